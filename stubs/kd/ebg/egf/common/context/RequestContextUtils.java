/*
 * Stand-in for the host's request context: the request charset is UTF-8.
 */
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    public static String getCharset() {
        return "UTF-8";
    }
}
