/*
 * Prepares a plant licence document for editing by fixing its type to PLANT, fetching user data
 * through middle event 1039, and enabling or disabling fields according to the document status.
 * The result must carry a HashMap under HASHMAP, whose OWN, DAT and USR entries supply the
 * declarant code, the dates and the user name. If the call fails or returns no map, the event is
 * consumed and nothing but the type is changed. New, queried and stored permits keep the applicant
 * fields editable and hide the reply form, while any other status locks the applicant data.
 */
package un.licence.plant.client.rules;

import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.licence.plant.C_Licence;
import un.licence.plant.D_Licence;
import un.licence.plant.client.VD_Licence;
import un.licence.plant.client.VF_PermitReply;

public class R_Licence_Init extends Rule implements C_Licence
{
	private D_Licence doc;
	private VD_Licence vd;

	public R_Licence_Init(D_Licence doc, VD_Licence vd)
	{
		this.doc = doc;
		this.vd = vd;
	}

	public void apply(KernelEvent e)
	{

		// The form is looked up before any change so that it can be hidden below; a null result
		// just skips the hiding.
		VF_PermitReply vf_PermitReply = (VF_PermitReply) vd.getForm(lng("Plant Quarantine Reply"));
		doc.ds("LIC").de("TYP").tryToSetContent("PLANT");
		TransactionEvent te = doc.applyMiddleEvent(1039, new DataSet());
		if (te.getException() == null && te.getResult().de("HASHMAP") != null
				&& te.getResult().de("HASHMAP").getContent() != null)
		{
			HashMap hm = (HashMap) te.getResult().de("HASHMAP").getContent();
			String usrOwners = (String) hm.get("OWN");
			if (usrOwners != null)
			{
				// OWN is a comma-separated list and each trimmed token overwrites DEC_COD, so the
				// last one wins: "A, B" leaves B.
				StringTokenizer st = new StringTokenizer(usrOwners, ",");
				while (st.hasMoreTokens())
				{
					String usrAuthorizedDec = st.nextToken().trim();
					doc.ds("LIC").de("DEC_COD").tryToSetContent(usrAuthorizedDec);
				}
			}

			doc.de("WDE").tryToSetContent((Date) hm.get("DAT"));
			doc.ds("LIC").de("DEC_USR").setEnabled(false);
			doc.ds("LIC").de("APP_DAT").setEnabled(false);
			doc.ds("LIC").de("CMP_NAM").setEnabled(false);
			doc.ds("LIC").de("CMP_ADD").setEnabled(false);
			doc.ds("LIC").de("PMT_OFF").setEnabled(false);
			doc.ds("LIC").de("PMT_STA").setEnabled(false);
			doc.ds("LIC").de("PMT_DAT").setEnabled(false);
			doc.ds("TMP").de("UOM").setEnabled(false);
			// PMT_STA mirrors the document status. A null or empty status marks a new permit,
			// which gets the DAT date as its application date.
			doc.ds("LIC").de("PMT_STA").tryToSetContent(doc.getDocumentStatus());
			if (doc.getDocumentStatus() == null || doc.getDocumentStatus().equals(""))
				doc.ds("LIC").de("APP_DAT").tryToSetContent((Date) hm.get("DAT"));
			// For these statuses the reply fields stay locked and DEC_USR is filled with the
			// current user.
			if (doc.getDocumentStatus() == null || doc.getDocumentStatus().equals("")
					|| doc.getDocumentStatus().equals("Permit Queried")
					|| doc.getDocumentStatus().equals("Permit Stored"))
			{
				if (vf_PermitReply != null)
				{
					vd.setFormVisible(lng("Plant Quarantine Reply"), false);
				}
				doc.ds("TMP").de("QTY_BEG").setEnabled(false);
				doc.ds("LIC").de("PMT_QRY").setEnabled(false);
				doc.ds("LIC").de("PMT_CDN").setEnabled(false);
				doc.ds("LIC").de("PMT_ISP").setEnabled(false);
				doc.ds("LIC").de("EXT_DAT").setEnabled(false);
				doc.ds("LIC").de("IMP_DAT").setEnabled(false);
				doc.ds("LIC").de("DEC_USR").tryToSetContent((String) hm.get("USR"));
				doc.ds("LIC").ds("REP").setEnabled(false);
			}
			else
			{
				doc.ds("TMP").de("QTY_BEG").setEnabled(true);
				doc.ds("LIC").de("CMP_COD").setEnabled(false);
				doc.ds("LIC").de("CMP_CON").setEnabled(false);
				doc.ds("LIC").de("CMP_TEL").setEnabled(false);
				doc.ds("LIC").de("CMP_CEL").setEnabled(false);
				doc.ds("LIC").de("CMP_EML").setEnabled(false);
				doc.ds("TMP").de("ORG").setEnabled(false);
				doc.ds("TMP").de("DSC").setEnabled(false);
				doc.ds("TMP").de("DSC2").setEnabled(false);
				doc.ds("TMP").de("UOM").setEnabled(false);
				doc.ds("TMP").de("QTY_REQ").setEnabled(false);
				doc.ds("TMP").de("VAL_BEG").setEnabled(false);
				doc.ds("TMP").de("TAR").setEnabled(false);
				doc.ds("LIC").de("INV_FIL").setEnabled(false);
				doc.ds("LIC").de("ARR_DAT").setEnabled(false);
				doc.ds("LIC").de("SPL_NAM").setEnabled(false);
				doc.ds("LIC").de("SPL_CTY").setEnabled(false);
				doc.ds("LIC").de("SPL_CTY_NAM").setEnabled(false);
				doc.ds("LIC").de("SPL_ADD").setEnabled(false);
				doc.ds("LIC").de("SPL_TEL").setEnabled(false);
				doc.ds("LIC").de("SPL_CEL").setEnabled(false);
				doc.ds("LIC").de("SPL_EML").setEnabled(false);
				doc.ds("LIC").de("TYP").setEnabled(false);
				doc.ds("LIC").de("USE_CON").setEnabled(false);
				doc.ds("LIC").de("USE_PRO").setEnabled(false);
				doc.ds("LIC").de("USE_SAL").setEnabled(false);
				doc.ds("LIC").de("USE_SOW").setEnabled(false);
				doc.ds("LIC").de("USE_OTH").setEnabled(false);
				doc.ds("LIC").de("USE_DSC").setEnabled(false);
				doc.ds("LIC").de("CNV_SEA").setEnabled(false);
				doc.ds("LIC").de("CNV_AIR").setEnabled(false);
				doc.ds("LIC").de("CNV_MAI").setEnabled(false);
				doc.ds("LIC").de("CNV_BAG").setEnabled(false);
				doc.ds("LIC").de("DEC_COD").setEnabled(false);
				// The status cannot be null here, because the branch above takes null and empty
				// values. Only a pending permit reopens the extension and import dates, which
				// R_LicenceCheck requires for operations 270 and 260, and it records the current
				// user as permit officer.
				if (doc.getDocumentStatus().equals("Permit Pending"))
				{
					doc.ds("LIC").de("EXT_DAT").setEnabled(true);
					doc.ds("LIC").de("IMP_DAT").setEnabled(true);
					doc.ds("LIC").de("PMT_OFF").tryToSetContent((String) hm.get("USR"));
				}
			}

		}
		else
		{
			e.consume();
			return;
		}
	}

	private static String lng(String property)
	{
		return IntlObj.createMessage("un.licence", property);
	}
}
