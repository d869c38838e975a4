// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.util;

public class DebugOutput {
    public static void error(String message) {
        System.err.println(message);
    }
}
