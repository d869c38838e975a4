// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

/**
 * A send operation, and the status that the stored document gets from it.
 */
public class Operation extends AbstractOperation {
    private final String status;

    public Operation(int id, String name, String humanName, String status) {
        super(id, name, humanName);
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /** Whether the operation is offered on a document found in a list. */
    public boolean inFind() {
        return false;
    }

    public int eventsNumber() {
        return 0;
    }
}
