/*
 * Builds the reply form as a single page of eight LIC fields, reusing VD_Licence.FieldPage for
 * layout and binding.
 */
package un.licence.plant.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

/**
 * The form "Plant Quarantine Reply": the officer's reply to a pending permit.
 */
public class VF_PermitReply extends VisualForm
{
	private static final long serialVersionUID = 1L;

	public VF_PermitReply()
	{
		super(lng("Plant Quarantine Reply"));
		// No row here has a third element, so the page leaves every field enabled; the three paths
		// ending in DAT get date popups.
		addPage(lng("Reply"), new VD_Licence.FieldPage(new String[][] { { lng("Permit Status"), "LIC.PMT_STA" },
				{ lng("Permit Officer"), "LIC.PMT_OFF" }, { lng("Reply Date"), "LIC.PMT_DAT" },
				{ lng("Query"), "LIC.PMT_QRY" }, { lng("Conditions"), "LIC.PMT_CDN" },
				{ lng("Inspection"), "LIC.PMT_ISP" }, { lng("Extension Date"), "LIC.EXT_DAT" },
				{ lng("Import Date"), "LIC.IMP_DAT" } }));
	}

	private static String lng(String property)
	{
		return IntlObj.createMessage("un.licence", property);
	}
}
