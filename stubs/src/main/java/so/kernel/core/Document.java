// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import so.kernel.core.interfaces.DocumentInterface;
import so.kernel.server.MiddleServer;

/**
 * A data set with rules by event id, the operation it was opened with and its status.
 */
public class Document extends DataSet implements DocumentInterface {
    private final Map<Integer, List<RuleInterface>> rules = new HashMap<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private AbstractOperation startedOperation;
    private String documentStatus;
    private Object key;

    @Override
    public Document getDocument() {
        return parent == null ? this : parent.getDocument();
    }

    public void addRule(RuleInterface rule, int eventId) {
        rules.computeIfAbsent(eventId, id -> new ArrayList<>()).add(rule);
    }

    /** Runs the rules of the event's id in turn, up to the first that consumes it. */
    public void fire(KernelEvent e) {
        for (RuleInterface rule : new ArrayList<>(rules.getOrDefault(e.getID(), List.of()))) {
            rule.execute(e);
            if (e.isConsumed())
                return;
        }
    }

    public TransactionEvent applyMiddleEvent(int id, DataSet source) {
        return MiddleServer.get().middle(id, source);
    }

    /** The values of one column of a server table, to pick from. */
    public HtModel htModel(String table, int column) {
        return new HtModel(MiddleServer.read(table), column);
    }

    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    @Override
    protected void changed() {
        for (Runnable listener : new ArrayList<>(changeListeners))
            listener.run();
        super.changed();
    }

    public AbstractOperation getStartedOperation() {
        return startedOperation;
    }

    public void setStartedOperation(AbstractOperation operation) {
        startedOperation = operation;
    }

    public String getOperationClassName() {
        return startedOperation == null ? null : startedOperation.getName();
    }

    public String getDocumentStatus() {
        return documentStatus;
    }

    public void setDocumentStatus(String status) {
        documentStatus = status;
    }

    /** The server's key of a stored document, null until it is first sent. */
    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }
}
