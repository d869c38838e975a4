// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core.events.client;

import so.kernel.client.VisualForm;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;

/**
 * Fired on a document when one of its forms is selected.
 */
public class GUIFormGainFocusEvent extends KernelEvent {
    public static final int ID = 55;
    private final VisualForm form;

    public GUIFormGainFocusEvent(Document doc, VisualForm form) {
        super(doc, ID);
        this.form = form;
    }

    public VisualForm getForm() {
        return form;
    }
}
