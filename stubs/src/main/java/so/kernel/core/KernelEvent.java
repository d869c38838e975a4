// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

/**
 * An event on a document or on one of its fields.
 */
public class KernelEvent {
    /** The event that the host fires on a document once its operation has started. */
    public static final int OPERATION_START = 50;

    private final Object source;
    private final int id;
    private boolean consumed;

    public KernelEvent(Object source, int id) {
        this.source = source;
        this.id = id;
    }

    public Object getSource() {
        return source;
    }

    public Object getData() {
        return source;
    }

    /** The field whose change fired the event, or null. */
    public DataField getDataField() {
        return source instanceof DataField ? (DataField) source : null;
    }

    public int getID() {
        return id;
    }

    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
