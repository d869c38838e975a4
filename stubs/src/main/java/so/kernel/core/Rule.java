// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

/**
 * A rule runs apply for the events it is registered on.
 */
public abstract class Rule implements RuleInterface {
    protected abstract void apply(KernelEvent e);

    public void execute(KernelEvent e) {
        apply(e);
    }

    /** Marks the destination in error with the message. */
    protected void setError(MessageDestination md, String message) {
        md.setError(message);
    }

    /** Marks the destination in error and consumes the event. */
    protected void setError(MessageDestination md, String message, KernelEvent e) {
        setError(md, message);
        e.consume();
    }

    /** One destination standing for all of the given ones. */
    protected MessageDestination getList(MessageDestination[] destinations) {
        return message -> {
            for (MessageDestination md : destinations)
                md.setError(message);
        };
    }
}
