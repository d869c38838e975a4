// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core.events;

import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Operation;

/**
 * Fired on a document before it is sent with an operation; a rule that consumes it stops the send.
 */
public class PrepareDocumentToSendEvent extends KernelEvent {
    public static final int ID = 53;
    private final Operation operation;

    public PrepareDocumentToSendEvent(Document doc, Operation operation) {
        super(doc, ID);
        this.operation = operation;
    }

    public Operation getOperation() {
        return operation;
    }
}
