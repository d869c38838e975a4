/*
 * Requires a description whenever the Other usage option is chosen. When LIC.USE_OTH is true and
 * USE_DSC is null or blank, an error dialog is shown and the event is consumed. When Other is off,
 * the description is cleared. The document comes from the event's data field when there is one,
 * and from the event data otherwise.
 */
package un.licence.plant.client.rules;

import javax.swing.JOptionPane;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.swing.KOptionPane;

import un.licence.plant.C_Licence;
import un.licence.plant.D_Licence;

public class R_OtherDescription extends Rule implements C_Licence
{

	public void apply(KernelEvent e)
	{
		D_Licence dom;
		if (e.getDataField() != null)
		{
			dom = (D_Licence) e.getDataField().getDocument();
		}
		else
			dom = (D_Licence) e.getData();

		Boolean selected_oth = dom.ds("LIC").de("USE_OTH").getContentBoolean();
		if (selected_oth != null && selected_oth)
		{
			if (dom.ds("LIC").de("USE_DSC").getContent() == null
					|| dom.ds("LIC").de("USE_DSC").getContentString().trim().isEmpty())
			{
				KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(),
						lng("A description is required for \"Other\" usage"), lng("Usage Other"),
						JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
				e.consume();
			}
		}
		else
		{
			dom.ds("LIC").de("USE_DSC").setString(null);
		}
	}

	private static String lng(String property)
	{
		return IntlObj.createMessage("un.licence", property);
	}
}
