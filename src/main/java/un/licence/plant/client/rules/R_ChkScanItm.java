/*
 * Looks up a scanned document for the SCNITMTMP set, sending its REF and DAT under SCN through
 * middle event 21117. It writes back the instance id, document code, document name and owner. It
 * runs the same lookup as the SCNTMP check, but the owner must be empty or match the COD of the
 * DEC set rather than the licence's company code. Nothing is sent during a View operation or while
 * REF or DAT is null, and every error is attached to both fields.
 */
package un.licence.plant.client.rules;

import un.licence.plant.D_Licence;

public class R_ChkScanItm
    extends so.kernel.core.Rule {
    
    /**
     * Licence document holding SCNITMTMP and the DEC set.
     */
    private D_Licence doc;
    
    public R_ChkScanItm(D_Licence doc) {
        this.doc = doc;
    }
    
    /*
     * Applies the rule.
     */
    protected void apply(so.kernel.core.KernelEvent e) {
        
        so.kernel.core.DataField d = e.getDataField();
        // No lookup is made and no error is raised while the started operation is View.
        if ("View".equals(d.getDocument().getStartedOperation().getName()))
            return;
        
        if (doc.ds("SCNITMTMP").de("DAT").getContent() == null ||
            doc.ds("SCNITMTMP").de("REF").getContent() == null)
            ; // nothing to check until both values are given
        else {
            so.kernel.core.DataSet source = new so.kernel.core.DataSet();
            so.kernel.core.MessageDestination md;
            source.seg("SCN").add("REF");
            source.ds("SCN").add("DAT");
            
            source.ds("SCN").de("REF").tryToSetContent(doc.ds("SCNITMTMP").
                                                      de("REF").getContent());
            source.ds("SCN").de("DAT").tryToSetContent(doc.ds("SCNITMTMP").
                                                      de("DAT").getContent());
            md = getList(new so.kernel.core.MessageDestination[] { doc.ds("SCNITMTMP").
                                                                       de("DAT"),
                                                                       doc.ds("SCNITMTMP").
                                                                           de("REF") });
            // Resetting instanceId to -1 first means that a refused, failed or missing reply
            // leaves no earlier id behind.
            doc.ds("SCNITMTMP").de("instanceId").tryToSetContent(-1);
            so.kernel.core.TransactionEvent te =
                doc.applyMiddleEvent(21117, source);
            if (te.getException() == null && te.getResult() != null)
                if (te.getResult().de("instanceId") == null)
                    setError(md,
                             lng("Scan document code incorrect"),
                             e);
                else {
                    so.kernel.core.DataSet result = te.getResult();
                    // getInt(-1) also yields -1 when the reply's instanceId is empty, which
                    // reports the document as not found.
                    if(result.de("instanceId").getInt(-1) == -1 )
                        setError(md,
                                 lng("Scanned document not found"),
                                 e);
                    
                    // An empty owner is accepted, and an owner equal to DEC COD is accepted. Any
                    // other owner is refused with Access denied, and SCNITMTMP keeps instanceId
                    // -1.
                    if(result.de("DEC").getString("").equals("") || result.de("DEC").getString("").equals(doc.ds("DEC").de("COD").getString("")))
                    {
                        doc.ds("SCNITMTMP").de("instanceId"). tryToSetContent(result.de("instanceId").getInt(-1));
                        doc.ds("SCNITMTMP").ds("DOC").de("COD").tryToSetContent(result.ds("DOC").de("COD").getString(""));
                        doc.ds("SCNITMTMP").ds("DOC").de("NAM").tryToSetContent(result.ds("DOC").de("NAM").getString(""));
                        doc.ds("SCNITMTMP").de("OWN").tryToSetContent(result.de("DEC").getString(""));
                    }
                    else
                    {
                        setError(md,
                                 lng("Access denied "),
                                 e);
                    }
                    
                }
            else
                setError(md,
                         lng("System error: Server exception in rule un.licence."+
                             "plant.client.rules.R_ChkScan"),
                         e);
        }
    }
    private static String lng(String property) {
        return so.i18n.IntlObj.createMessage("un.licence", property);
    }

}
