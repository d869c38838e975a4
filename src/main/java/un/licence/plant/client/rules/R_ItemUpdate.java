/*
 * Writes the TMP editing fields back into the selected row of the LITM item list, then empties
 * TMP. The edit is accepted only when LIC.UPD is set, as R_ItemRetrieve does. It must also pass
 * the required-field checks, the rule on approved versus requested quantity and a duplicate
 * tariff/origin check, and each failure shows an error dialog and consumes the event. check scans
 * the whole list for a row with the same tariff and origin. After a successful write UPD is
 * cleared, so another update needs a fresh retrieve.
 */
package un.licence.plant.client.rules;

import java.util.Enumeration;

import javax.swing.JOptionPane;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.VisualForm;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.SubDataSet;
import so.swing.KOptionPane;

import un.licence.plant.C_Licence;
import un.licence.plant.D_Licence;
import un.licence.plant.client.VD_Licence;
import un.licence.plant.client.VP_Licence;

public class R_ItemUpdate extends Rule implements C_Licence
{
	private VD_Licence vd;
	
	public R_ItemUpdate(VD_Licence vd)
	{
		this.vd = vd;
	}
	
	public void apply(KernelEvent e)
	{
		if (e.getData() instanceof D_Licence)
		{
			D_Licence doc = (D_Licence) e.getData();
			VisualForm vf = vd.getSelectedForm();
			VP_Licence vp = (VP_Licence) vf.getSelectedPage();
			int[] selectedRows = vp.getTable().getSelectedRows();
			// Without the UPD flag there is no retrieved row to update, so the event is consumed
			// silently with no dialog.
			if (doc.ds("LIC").de("UPD").getContent() == null || doc.ds("LIC").de("UPD").getString("").equals(""))
			{
				e.consume();
				return;
			}
			// Required fields are checked in a fixed order (tariff, origin, common name, botanical
			// name), and only the first missing one is reported.
			if (doc.ds("TMP").de("TAR").getContent() == null || doc.ds("TMP").de("TAR").getString("").equals(""))
			{
				KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), "Tariff number required", lng("Item List"),
						JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
				e.consume();
				return;
			}
			if (doc.ds("TMP").de("ORG").getContent() == null || doc.ds("TMP").de("ORG").getString("").equals(""))
			{
				KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), "Origin required", lng("Item List"),
						JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
				e.consume();
				return;
			}
			if (doc.ds("TMP").de("DSC").getContent() == null || doc.ds("TMP").de("DSC").getString("").equals(""))
			{
				KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), "Common name required", lng("Item List"),
						JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
				e.consume();
				return;
			}
			if (doc.ds("TMP").de("DSC2").getContent() == null || doc.ds("TMP").de("DSC2").getString("").equals(""))
			{
				KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), "Botanical name required", lng("Item List"),
						JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
				e.consume();
				return;
			}
			
			// For the OC_NEW and OC_UPDATE operations the approved quantity is discarded, so the
			// branches below reset it to the requested quantity.
			if (doc.getOperationClassName().equals("OC_NEW") || doc.getOperationClassName().equals("OC_UPDATE"))
			{
				doc.ds("TMP").de("QTY_BEG").tryToSetContent(null);
			}
			
			if (doc.ds("TMP").de("QTY_REQ").getContent() == null || doc.ds("TMP").de("QTY_REQ").getString("").equals(""))
			{
				KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), "Quantity requested required", lng("Item List"),
						JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
				e.consume();
				return;
			}
			else if(!(doc.ds("TMP").de("QTY_BEG").getContent() == null || doc.ds("TMP").de("QTY_BEG").getString("").equals("")))
			{
				double qty_req = Double.parseDouble(doc.ds("TMP").de("QTY_REQ").getContentString());
				double qty_beg = Double.parseDouble(doc.ds("TMP").de("QTY_BEG").getContentString());
				if(qty_beg > qty_req)
				{
					KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), "Quantity to approve cannot be greater than qunatity requested!", lng("Item List"),
							JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
					e.consume();
					return;
				}
			}
			else
			{
				// With no approved quantity it defaults to the requested one, so QTY_REQ 10 gives
				// QTY_BEG 10.
				doc.ds("TMP").de("QTY_BEG").tryToSetContent(doc.ds("TMP").de("QTY_REQ").getContent());
			}
			
			if (selectedRows != null && selectedRows.length > 0)
			{
				int update_row = selectedRows.length - 1;

				SubDataSet itm_sds = (SubDataSet) doc.ds("LITM");
				DataSet item = (DataSet) itm_sds.getAllAt(selectedRows[update_row]);
				// The duplicate check runs only when the tariff or the origin differs from the
				// row's stored values. An edit that keeps both is not compared with the rest of
				// the list, and once one of them has changed the row itself cannot match.
				if (!item.ds("normal").de("TAR").getContent().equals(doc.ds("TMP").de("TAR").getContent())
						|| !item.ds("normal").de("ORG").getContent().equals(doc.ds("TMP").de("ORG").getContent()))
				{
					DataSet tmp_itm = doc.ds("TMP");
					Object message = check(itm_sds, tmp_itm);
					if (message != null)
					{
						KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), message, lng("Item List"),
								JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
						e.consume();
						return;
					}
				}
				// Every TMP field is copied to the row, including fields not validated above such
				// as SPC, UOM and the value fields.
				item.ds("normal").de("TAR").tryToSetContent(doc.ds("TMP").de("TAR").getContent());
				item.ds("normal").de("SPC").tryToSetContent(doc.ds("TMP").de("SPC").getContent());
				item.ds("normal").de("UOM").tryToSetContent(doc.ds("TMP").de("UOM").getContent());
				item.ds("normal").de("ORG").tryToSetContent(doc.ds("TMP").de("ORG").getContent());
				item.ds("normal").de("QTY_BEG").tryToSetContent(doc.ds("TMP").de("QTY_BEG").getContent());
				item.ds("normal").de("QTY_OUT").tryToSetContent(doc.ds("TMP").de("QTY_OUT").getContent());
				item.ds("normal").de("QTY_REQ").tryToSetContent(doc.ds("TMP").de("QTY_REQ").getContent());
				item.ds("normal").de("VAL_BEG").tryToSetContent(doc.ds("TMP").de("VAL_BEG").getContent());
				item.ds("normal").de("VAL_OUT").tryToSetContent(doc.ds("TMP").de("VAL_OUT").getContent());
				item.ds("normal").de("DSC").tryToSetContent(doc.ds("TMP").de("DSC").getContent());
				item.ds("normal").de("DSC2").tryToSetContent(doc.ds("TMP").de("DSC2").getContent());

				// Clearing TMP and UPD resets the editor, so the next update is ignored until
				// R_ItemRetrieve loads a row again.
				doc.ds("TMP").de("TAR").tryToSetContent(null);
				doc.ds("TMP").de("SPC").tryToSetContent(null);
				doc.ds("TMP").de("UOM").tryToSetContent(null);
				doc.ds("TMP").de("ORG").tryToSetContent(null);
				doc.ds("TMP").de("QTY_BEG").tryToSetContent(null);
				doc.ds("TMP").de("QTY_OUT").tryToSetContent(null);
				doc.ds("TMP").de("QTY_REQ").tryToSetContent(null);
				doc.ds("TMP").de("VAL_BEG").tryToSetContent(null);
				doc.ds("TMP").de("VAL_OUT").tryToSetContent(null);
				doc.ds("TMP").de("DSC").tryToSetContent(null);
				doc.ds("TMP").de("DSC2").tryToSetContent(null);
				doc.ds("LIC").de("UPD").tryToSetContent(null);
			}
			else
			{
				KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), lng("No item was selected."));
			}
		}
	}

	/**
	 * Returns the localized duplicate message for the first list entry whose TAR and ORG both
	 * equal those of tmp_itm, or null when none match or the list is empty. tar and org are
	 * non-null here because apply rejects empty values before calling.
	 */
	protected String check(SubDataSet sds_itm, DataSet tmp_itm)
	{
		String message = null;
		Object tar = tmp_itm.de("TAR").getContent();
		Object org = tmp_itm.de("ORG").getContent();
		Enumeration enume = sds_itm.getAllElements();
		while (enume.hasMoreElements())
		{
			DataSet lic_itm = (DataSet) enume.nextElement();
			if (tar.equals(lic_itm.de("TAR").getContent()) && org.equals(lic_itm.de("ORG").getContent()))
			{
				message = lng("This item already exists in the list");
				break;
			}
		}
		return message;
	}

	private static String lng(String property)
	{
		return IntlObj.createMessage("un.licence", property);
	}
}
