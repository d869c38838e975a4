/*
 * Blocks the event when the exporter has no contact number. SPL_TEL and SPL_CEL count as supplied
 * only when they are non-null and not blank after trimming. A count of zero shows an error dialog
 * and consumes the event.
 */
package un.licence.plant.client.rules;

import javax.swing.JOptionPane;

import un.licence.plant.C_Licence;
import un.licence.plant.D_Licence;

/**
 ************************************************************************
 * Requires at least one exporter contact number.
 * <br><br><font color="red">Is run on client side.</font>
 */
public class R_ExporterContactNo
     extends so.kernel.core.Rule
     implements C_Licence {
    

    /**
     ************************************************************************
     * Applies the rule.
     */
    public void apply(so.kernel.core.KernelEvent e) {
        D_Licence dom;
        if (e.getDataField() != null)
            dom = (D_Licence) e.getDataField().getDocument();
        else
            dom = (D_Licence) e.getData();

        int suppliedNos = 0;
        // Example: SPL_TEL holding only spaces counts as missing, so with SPL_CEL null the count
        // stays 0 and the error appears. Either field filled is enough.
        if(dom.ds("LIC").de("SPL_TEL").getContent() != null && !dom.ds("LIC").de("SPL_TEL").getContentString().trim().isEmpty()) ++suppliedNos;
        if(dom.ds("LIC").de("SPL_CEL").getContent() != null && !dom.ds("LIC").de("SPL_CEL").getContentString().trim().isEmpty()) ++suppliedNos;
        if(suppliedNos == 0){
            so.swing.KOptionPane.showConfirmDialog(so.kernel.client.DesktopMain.sharedInstance(), lng("A contact number must be provided"), lng("Exporter"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            e.consume();
        
        }
    }

    private static String lng(String property) {
        return so.i18n.IntlObj.createMessage("un.licence", property);
    }
}
