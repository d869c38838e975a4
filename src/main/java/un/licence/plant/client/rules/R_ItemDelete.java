/*
 * Deletes the rows selected in the licence item table from the LITM item list after the user
 * confirms. It acts only while the document is in an OC_NEW or OC_UPDATE operation. With no rows
 * selected it shows a message instead, and a cancelled confirmation changes nothing.
 */
package un.licence.plant.client.rules;

import javax.swing.JOptionPane;

import un.licence.plant.C_Licence;
import un.licence.plant.D_Licence;
import un.licence.plant.client.VD_Licence;
import un.licence.plant.client.VP_Licence;

public class R_ItemDelete
    extends so.kernel.core.Rule
    implements C_Licence {
    
    /**
     * View document whose selected form and page supply the item table.
     */
    private VD_Licence vd;
    
    public R_ItemDelete(VD_Licence vd) {
        this.vd = vd;
    }
    
    /**
     * Deletes the items selected in the table after confirmation.
     */
    public void apply(so.kernel.core.KernelEvent e) {
        
        if (e.getData() instanceof D_Licence) {
            D_Licence doc = (D_Licence) e.getData();
            // Other operation classes, and events whose data is not a D_Licence, fall through
            // without any dialog.
            if (doc.getOperationClassName().
                  equals("OC_NEW") ||
                doc.getOperationClassName().
                    equals("OC_UPDATE")) {
                so.kernel.client.VisualForm vf =
                    vd.getSelectedForm();
                // The selected page is cast to VP_Licence, so this rule must run only while such a
                // page is showing.
                VP_Licence vp =
                    (VP_Licence)vf.getSelectedPage();
                int[] selectedRows =
                    vp.getTable().getSelectedRows();
                if (selectedRows != null && selectedRows.length > 0) {
                    int i =
                        so.swing.KOptionPane.
                          showConfirmDialog(so.kernel.client.
                                              DesktopMain.sharedInstance(),
                                              lng("Please confirm the delete!"),
                                              "",
                                              JOptionPane.OK_CANCEL_OPTION,
                                              JOptionPane.PLAIN_MESSAGE);
                    // Only OK deletes. Any other answer leaves the list unchanged.
                    if (i == JOptionPane.OK_OPTION) {
                        // delete from the last row so the remaining indexes stay valid
                        for (int cpt =
                                 (selectedRows.length -
                                  1);
                             cpt >=
                               0;
                             cpt--) {
                            so.kernel.core.SubDataSet itm_sds =
                                (so.kernel.core.
                                  SubDataSet)doc.ds("LITM");
                            // Table row indexes are used directly as positions in LITM, so the
                            // table must list items in LITM order. Example: with rows 1 and 3
                            // selected, index 3 is deleted first and then 1, and both removals hit
                            // the intended items.
                            itm_sds.
                              deleteDocument((so.kernel.core.interfaces.DocumentInterface) itm_sds.
                                               getAllAt(selectedRows[cpt]));
                        }
                    }
                } else {
                    so.swing.
                      KOptionPane.showMessageDialog(so.kernel.client.
                                                      DesktopMain.sharedInstance(),
                                                      lng("No item was selected."));
                }
            }
        }
    }

    private static String lng(String property) {
        return so.i18n.IntlObj.createMessage("un.licence", property);
    }

}
