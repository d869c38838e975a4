/*
 * Adds the item staged in TMP to the LITM list, and runs only while LIC UPD is empty. It checks in
 * order that tariff, origin, common name, botanical name and requested quantity are given, and
 * that QTY_BEG does not exceed QTY_REQ. It then refuses a tariff and origin pair already in the
 * list. Each failure shows an error dialog and consumes the event, while success appends a new
 * item filled from TMP.
 */
package un.licence.plant.client.rules;

import javax.swing.JOptionPane;

import un.licence.plant.C_Licence;
import un.licence.plant.DS_LicenceItem;
import un.licence.plant.D_Licence;

public class R_ItemNew extends so.kernel.core.Rule implements C_Licence {

    /**
     * Licence document holding the TMP staging set, the LITM list and LIC.
     */
    private D_Licence doc;


    public R_ItemNew(D_Licence doc) {
        this.doc = doc;
    }


    public void apply(so.kernel.core.KernelEvent e) {
        // When UPD holds a value, the whole block is skipped and the event is consumed at the end.
        if (doc.ds("LIC").de("UPD").getContent() == null && doc.ds("LIC").de("UPD").getString("").equals("")) {

            if (doc.ds("TMP").de("TAR").getContent() == null || doc.ds("TMP").de("TAR").getString("").equals("")) {
                so.swing.KOptionPane.showConfirmDialog(so.kernel.client.DesktopMain.sharedInstance(), "Tariff number required", lng("Item List"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

                e.consume();
                return;
            }

            if (doc.ds("TMP").de("ORG").getContent() == null || doc.ds("TMP").de("ORG").getString("").equals("")) {
                so.swing.KOptionPane.showConfirmDialog(so.kernel.client.DesktopMain.sharedInstance(), "Origin required", lng("Item List"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

                e.consume();
                return;
            }

            if (doc.ds("TMP").de("DSC").getContent() == null || doc.ds("TMP").de("DSC").getString("").equals("")) {
                so.swing.KOptionPane.showConfirmDialog(so.kernel.client.DesktopMain.sharedInstance(), "Common name required", lng("Item List"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

                e.consume();
                return;
            }

            if (doc.ds("TMP").de("DSC2").getContent() == null || doc.ds("TMP").de("DSC2").getString("").equals("")) {
                so.swing.KOptionPane.showConfirmDialog(so.kernel.client.DesktopMain.sharedInstance(), "Botanical name required", lng("Item List"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

                e.consume();
                return;
            }

            // In OC_NEW and OC_UPDATE operations QTY_BEG is cleared first, so when the clear takes
            // effect the check below fills it from QTY_REQ.
            if (doc.getOperationClassName().equals("OC_NEW") || doc.getOperationClassName().equals("OC_UPDATE")) {
                doc.ds("TMP").de("QTY_BEG").tryToSetContent(null);
            }

            if (doc.ds("TMP").de("QTY_REQ").getContent() == null || doc.ds("TMP").de("QTY_REQ").getString("").equals(""))
            {
                so.swing.KOptionPane.showConfirmDialog(so.kernel.client.DesktopMain.sharedInstance(), "Quantity requested required", lng("Item List"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

                e.consume();
                return;
            }
            else
            {
                if (doc.ds("TMP").de("QTY_BEG").getContent() == null || doc.ds("TMP").de("QTY_BEG").getString("").equals(""))
                {
                    // An empty QTY_BEG defaults to the requested quantity.
                    doc.ds("TMP").de("QTY_BEG").tryToSetContent(doc.ds("TMP").de("QTY_REQ").getContent());
                }
                else
                {
                    // Both quantities are parsed from their content strings, so a value that is
                    // not a number raises NumberFormatException. Example: QTY_REQ 10 with QTY_BEG
                    // 12 is refused, while QTY_BEG 10 or 8 is kept.
                    double qty_req = Double.parseDouble(doc.ds("TMP").de("QTY_REQ").getContentString());
                    double qty_beg = Double.parseDouble(doc.ds("TMP").de("QTY_BEG").getContentString());

                    if (qty_beg > qty_req) {
                        so.swing.KOptionPane.showConfirmDialog(so.kernel.client.DesktopMain.sharedInstance(), "Quantity to approve cannot be greater than qunatity requested!", lng("Item List"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

                        e.consume();
                        return;
                    }
                }
            }

            so.kernel.core.DataSet tmp_itm = doc.ds("TMP");
            so.kernel.core.SubDataSet sds_itm = (so.kernel.core.SubDataSet) doc.ds("LITM");

            // This runs after the required-field checks because check() calls equals on the TAR
            // and ORG contents, which those checks have made non-null.
            Object message = check(sds_itm, tmp_itm);

            if (message != null) {
                so.swing.KOptionPane.showConfirmDialog(so.kernel.client.DesktopMain.sharedInstance(), message, lng("Item List"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

                e.consume();
                return;
            }

            // The new item is created by the list and filled from TMP, and only then added.
            DS_LicenceItem new_itm = (DS_LicenceItem) sds_itm.createDocument();

            D_Licence.fillItem(tmp_itm, new_itm);

            sds_itm.addDocument(new_itm);
            D_Licence.fillItem(null, tmp_itm);
            return;

        }
        e.consume();
    }


    /**
     * Returns the duplicate message for the first LITM item whose TAR and ORG both equal the
     * staged values, or null when none does. Example: the same tariff with a different origin is
     * not a duplicate.
     */
    protected String check(so.kernel.core.SubDataSet sds_itm, so.kernel.core.DataSet tmp_itm) {
        String message = null;

        Object tar = tmp_itm.de("TAR").getContent();
        Object org = tmp_itm.de("ORG").getContent();
 
        for (java.util.Enumeration enume = sds_itm.getAllElements(); enume.hasMoreElements();) {
            so.kernel.core.DataSet lic_itm = (so.kernel.core.DataSet) enume.nextElement();

            if (tar.equals(lic_itm.de("TAR").getContent()) && org.equals(lic_itm.de("ORG").getContent())) {
                message = lng("This item already exists in the list");
                break;
            }

        }
        return message;
    }


    private static String lng(String property) {
        return so.i18n.IntlObj.createMessage("un.licence", property);
    }

}
