/*
 * Checks a licence document before it is sent, using the document given at construction rather
 * than the event data. Any event is consumed when the LITM item list is missing or empty. Events
 * with ID 53 are treated as PrepareDocumentToSendEvent and checked by operation ID, and consuming
 * the event stops the operation. Operation 269 needs the type PLANT, and operations 270 and 260
 * need an import date before their own confirmation.
 */
package un.licence.plant.client.rules;

import javax.swing.JOptionPane;

import so.kernel.client.DesktopMain;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.PrepareDocumentToSendEvent;
import so.swing.KOptionPane;

import un.licence.plant.C_Licence;
import un.licence.plant.D_Licence;

public class R_LicenceCheck extends Rule implements C_Licence
{
	private D_Licence doc;

	public R_LicenceCheck(D_Licence doc)
	{
		this.doc = doc;
	}

	public void apply(KernelEvent e)
	{
		KNumberedSubDataSet knsds_items = (KNumberedSubDataSet) doc.ds("LITM");
		if (knsds_items == null || knsds_items.countDocuments() == 0)
		{
			KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), "No items have been added to the permit!");
			e.consume();
			return;
		}
		// Only ID 53 is cast to PrepareDocumentToSendEvent; any other event that passes the item
		// check returns with no further checks.
		if (e.getID() == 53)
		{
			PrepareDocumentToSendEvent ev = (PrepareDocumentToSendEvent) e;
			int op_id = ev.getOperation().getID();
			if (op_id == 269 && !doc.ds("LIC").de("TYP").getContentString().equals("PLANT"))
			{
				KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
						"Invalid submit type chosen for " + doc.ds("LIC").de("TYP").getContentString() + " permit!");
				e.consume();
				return;
			}
			// Operations other than 270 and 260 get a plain confirmation. Any answer other than Yes
			// consumes the event.
			if (op_id != 270 && op_id != 260)
			{
				int check = KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(),
						"Do you really want to " + ev.getOperation().getHumanName() + " the permit?");
				if (check != JOptionPane.YES_OPTION)
				{
					KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), "Permit Saved");
					e.consume();
					return;
				}
			}
			// Operations 270 and 260 skip the generic prompt above and check LIC.IMP_DAT first, so
			// a missing import date stops them before any question is asked.
			if (op_id == 270)
			{
				if (doc.ds("LIC").de("IMP_DAT").getContent() == null)
				{
					KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
							"PLANT REPLY - Import date required before permit approval!");
					e.consume();
					return;
				}
				int check = KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(),
						"Do you really want to " + ev.getOperation().getHumanName() + " the permit?");
				if (check != JOptionPane.YES_OPTION)
				{
					KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), "Permit Extended");
					e.consume();
					return;
				}
			}
			if (op_id == 260)
			{
				if (doc.ds("LIC").de("IMP_DAT").getContent() == null)
				{
					KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
							"PLANT REPLY - Import date required before permit approval!");
					e.consume();
					return;
				}
				int check = KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(),
						"Do you really want to " + ev.getOperation().getHumanName() + " the Permit?");
				// Unlike the other two refusals, declining here consumes the event without an
				// extra message.
				if (check != JOptionPane.YES_OPTION)
				{
					e.consume();
					return;
				}
			}
		}
	}
}
