/*
 * Reacts when an operation finishes. For the final action 260 it reads a map from the server data
 * set's HASHMAP, writes its NBR and YER into LIC and shows them in a dialog. Other events and
 * actions pass through untouched.
 */
package un.licence.plant.client.rules;

import un.licence.plant.D_Licence;

public class R_EndOfTransaction
    extends so.kernel.core.Rule {
    
    /**
     * Licence document that receives the permit number and year.
     */
    private D_Licence doc;
    
    public R_EndOfTransaction(D_Licence doc) {
        this.doc = doc;
    }
    
    /**
     * Applies the rule.
     */
    protected void apply(so.kernel.core.KernelEvent e) {
        
        if (e instanceof
                so.kernel.core.events.OperationDoneEvent) {
            so.kernel.core.events.OperationDoneEvent event =
                (so.kernel.core.events.OperationDoneEvent) e;
            int op_id = event.getFinalAction().getID();
            // action 260 returns the assigned permit number and year
            if (op_id == 260) {
                so.kernel.core.DataSet result =
                    event.getServerEvent().getDataSet();
                // A null map means no number was assigned, so the user is told and the event is
                // consumed.
                if(result.de("HASHMAP").getContent() == null)
                {
                    so.swing.
                    KOptionPane.
                    showMessageDialog(so.kernel.client.
                                                            DesktopMain.sharedInstance(),
                                                        "Unable to assign a permit number");
                    e.consume();
                    return;
                }
                java.util.HashMap hm = (java.util.HashMap)result.de("HASHMAP").
                                                              getContent();
                // Both entries are unboxed from Integer, so a missing entry raises
                // NullPointerException and a non-Integer entry raises ClassCastException.
                int lic_number = (Integer)hm.get("NBR");
                int lic_year = (Integer)hm.get("YER");
                doc.ds("LIC").de("NBR").tryToSetContent(lic_number);
                doc.ds("LIC").de("YER").tryToSetContent(lic_year);
                // The dialog reads the values back from LIC, so it shows what the document holds
                // after tryToSetContent.
                so.swing.
                  KOptionPane.showMessageDialog(so.kernel.client.
                                                   DesktopMain.sharedInstance(),
                                                   "Permit#  " + doc.ds("LIC").de("NBR").getContent() + " - " + doc.ds("LIC").de("YER").getContent() );
            }
        }
    }

}
