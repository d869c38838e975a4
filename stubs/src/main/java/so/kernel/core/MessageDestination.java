// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

/**
 * Where a rule's message is shown to the user.
 */
public interface MessageDestination {
    void setError(String message);
}
