/*
 * Sets TAR, SPC, UOM, ORG, QTY_BEG, QTY_OUT, QTY_REQ, VAL_BEG, VAL_OUT, DSC and DSC2 in TMP, and
 * UPD in LIC, to null, emptying the staged item.
 */
package un.licence.plant.client.rules;

import un.licence.plant.C_Licence;
import un.licence.plant.D_Licence;
import un.licence.plant.client.VD_Licence;

public class R_ItemClear extends so.kernel.core.Rule implements C_Licence {

    /**
     * View document handed in by the constructor; apply takes the licence from the event instead.
     */
    private VD_Licence vd;


    public R_ItemClear(VD_Licence vd) {
        this.vd = vd;
    }


    public void apply(so.kernel.core.KernelEvent e) {
        // The event data must be a D_Licence, or the cast raises ClassCastException.
        D_Licence doc = (D_Licence) e.getData();
        doc.ds("TMP")
                .de("TAR")
                .tryToSetContentNull();

        doc.ds("TMP")
                .de("SPC")
                .tryToSetContentNull();

        doc.ds("TMP")
                .de("UOM")
                .tryToSetContentNull();

        doc.ds("TMP")
                .de("ORG")
                .tryToSetContentNull();

        doc.ds("TMP")
                .de("QTY_BEG")
                .tryToSetContentNull();

        doc.ds("TMP")
                .de("QTY_OUT")
                .tryToSetContentNull();

        doc.ds("TMP")
                .de("QTY_REQ")
                .tryToSetContentNull();

        doc.ds("TMP")
                .de("VAL_BEG")
                .tryToSetContentNull();

        doc.ds("TMP")
                .de("VAL_OUT")
                .tryToSetContentNull();

        doc.ds("TMP")
                .de("DSC")
                .tryToSetContentNull();

        doc.ds("TMP")
                .de("DSC2")
                .tryToSetContentNull();
        // Clearing UPD matters to the add-item rule, which adds an item from TMP only while UPD is
        // empty and otherwise consumes the event.
        doc.ds("LIC")
                .de("UPD")
                .tryToSetContentNull();

    }


    private static String lng(String property) {
        return so.i18n.IntlObj.createMessage("un.licence", property);
    }

}
