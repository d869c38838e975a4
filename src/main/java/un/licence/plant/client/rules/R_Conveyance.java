/*
 * Finds the licence document for the event, taking it from the event's data field when one is
 * attached and otherwise from the event data itself.
 */
package un.licence.plant.client.rules;

import un.licence.plant.C_Licence;
import un.licence.plant.D_Licence;

/**
 ************************************************************************
 * Conveyance rule.
 * <br><br><font color="red">Is run on client side.</font>
 */
public class R_Conveyance
     extends so.kernel.core.Rule
     implements C_Licence {
    

    /**
     ************************************************************************
     * Applies the rule.
     */
    public void apply(so.kernel.core.KernelEvent e) {
        D_Licence dom;
        // Either source is cast to D_Licence, so any other document type raises
        // ClassCastException.
        if (e.getDataField() != null)
            dom = (D_Licence) e.getDataField().getDocument();
        else
            dom = (D_Licence) e.getData();
    }

    private static String lng(String property) {
        return so.i18n.IntlObj.createMessage("un.licence", property);
    }
}
