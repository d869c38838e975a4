/*
 * Validates a company code when its field is checked, by sending the code and the document's WDE
 * value to the server through middle event 1034. A reply carrying CMP_NAM fills the company name
 * and address beside the code and locks them. A reply without CMP_NAM marks the field in error,
 * and an exception or an empty reply gives a system error.
 */
package un.licence.plant.client.rules;

import un.licence.plant.C_Licence;
import un.licence.plant.D_Licence;

/**
 * Checks the company code against the server and fills in the company name and address.
 */
public class R_ChkCmp
    extends so.kernel.core.Rule
    implements C_Licence {
    
    /**
     * Licence document used to send the server request and to read WDE.
     */
    private D_Licence doc;
    
    public R_ChkCmp(D_Licence doc) {
        this.doc = doc;
    }
    
    /**
     * Applies the rule.
     */
    protected void apply(so.kernel.core.KernelEvent e) {
        
        so.kernel.core.DataField d = e.getDataField();
        so.kernel.core.DataSet ds = d.getParent();
        
        // Disabled fields are skipped, and a null or blank code is accepted without a server call.
        if (!d.isEnabled())
            return;
        else if (d.getContent() == null ||
                 d.getContentString().trim().equals(""))
            ; // nothing to check for an empty code
        else {
            so.kernel.core.DataSet source = new so.kernel.core.DataSet();
            
            source.add("CMP_COD");
            // The code is read from the field's parent data set, which is the same set whose
            // CMP_NAM and CMP_ADD are filled below.
            source.de("CMP_COD").tryToSetContent(ds.de("CMP_COD").
                                                 getContent());
            
            source.add("DAT");
            source.de("DAT").tryToSetContent(doc.de("WDE").getContent());

            so.kernel.core.TransactionEvent te =
                doc.applyMiddleEvent(1034, source);
            if (te.getException() == null && te.getResult() != null)
                if (te.getResult().de("CMP_NAM") == null)
                    setError(d,
                             lng("Company code incorrect"));
                else {
                    so.kernel.core.DataSet result = te.getResult();
                    // Each fetched value is also made the original content, and then the field is
                    // disabled. A missing value is written as an empty string through the
                    // getString default.
                    ds.de("CMP_NAM").tryToSetContent(result.de("CMP_NAM").getString(""));
                    ds.de("CMP_NAM").changeOriginalContent();
                    ds.de("CMP_NAM").setEnabled(false);
                    ds.de("CMP_ADD").tryToSetContent(result.de("CMP_ADD").getString(""));
                    ds.de("CMP_ADD").changeOriginalContent();
                    ds.de("CMP_ADD").setEnabled(false);
                }
            else
                setError(d,
                         lng("System error: Server exception in rule un.licence.R_ChkCmp"),
                         e);
        }
    }
    
    private static String lng(String property) {
        return so.i18n.IntlObj.createMessage("un.licence", property);
    }

}
