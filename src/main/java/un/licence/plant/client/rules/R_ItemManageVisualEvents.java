/*
 * Handles a form focus-gain event by casting it and reading its source document and form; an event
 * of any other type raises ClassCastException.
 */
package un.licence.plant.client.rules;

import so.kernel.core.Document;

import un.licence.plant.C_Licence;

public class R_ItemManageVisualEvents
    extends so.kernel.core.Rule
    implements C_Licence {
    
    public void apply(so.kernel.core.KernelEvent e) {
        so.kernel.core.events.client.GUIFormGainFocusEvent ev =
            (so.kernel.core.events.client.GUIFormGainFocusEvent) e;
        Document doc = (Document)ev.getSource();
        ev.getForm();
    }

}
