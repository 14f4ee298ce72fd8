/*
 * Stand-in for the host's string helpers.
 */
package kd.ebg.egf.common.utils.string;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return null == str || str.isEmpty();
    }
}
