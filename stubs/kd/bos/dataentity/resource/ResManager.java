/*
 * Stand-in for the host's resource manager: loadKDString returns the given default text.
 */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String id, String system, Object... args) {
        return text;
    }
}
