// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core.events;

import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Operation;
import so.kernel.core.TransactionEvent;

/**
 * Fired on a document once the server has carried out its operation.
 */
public class OperationDoneEvent extends KernelEvent {
    public static final int ID = 54;
    private final Operation finalAction;
    private final TransactionEvent serverEvent;

    public OperationDoneEvent(Document doc, Operation finalAction, TransactionEvent serverEvent) {
        super(doc, ID);
        this.finalAction = finalAction;
        this.serverEvent = serverEvent;
    }

    public Operation getFinalAction() {
        return finalAction;
    }

    public TransactionEvent getServerEvent() {
        return serverEvent;
    }
}
