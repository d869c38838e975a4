/*
 * Loads one row of the LITM item list into the TMP editing fields when the event carries a
 * D_Licence document. The row comes from the selection in the table on the current page of the
 * selected form. LIC.UPD is then set to "Y", so that R_ItemUpdate will later accept the edit and
 * write TMP back into the same row. With no selection the user only sees a message and nothing
 * changes.
 */
package un.licence.plant.client.rules;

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

public class R_ItemRetrieve extends Rule implements C_Licence
{
	private VD_Licence vd;
	
	public R_ItemRetrieve(VD_Licence vd)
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
			if (selectedRows != null && selectedRows.length > 0)
			{
				// When several rows are selected, the last entry of the selection array is used;
				// with selected rows {2, 5}, row 5 is loaded.
				int update_row = selectedRows.length - 1;

				SubDataSet itm_sds = (SubDataSet) doc.ds("LITM");
				DataSet item = (DataSet) itm_sds.getAllAt(selectedRows[update_row]);
								
				doc.ds("TMP").de("TAR").tryToSetContent(item.ds("normal").de("TAR").getContent());
				doc.ds("TMP").de("SPC").tryToSetContent(item.ds("normal").de("SPC").getContent());
				doc.ds("TMP").de("UOM").tryToSetContent(item.ds("normal").de("UOM").getContent());
				doc.ds("TMP").de("ORG").tryToSetContent(item.ds("normal").de("ORG").getContent());
				// The three quantity fields are copied as doubles, while every other field is
				// copied as its raw content.
				doc.ds("TMP").de("QTY_BEG").tryToSetContent(item.ds("normal").de("QTY_BEG").getContentDouble());
				doc.ds("TMP").de("QTY_OUT").tryToSetContent(item.ds("normal").de("QTY_OUT").getContentDouble());
				doc.ds("TMP").de("QTY_REQ").tryToSetContent(item.ds("normal").de("QTY_REQ").getContentDouble());
				doc.ds("TMP").de("VAL_BEG").tryToSetContent(item.ds("normal").de("VAL_BEG").getContent());
				doc.ds("TMP").de("VAL_OUT").tryToSetContent(item.ds("normal").de("VAL_OUT").getContent());
				doc.ds("TMP").de("DSC").tryToSetContent(item.ds("normal").de("DSC").getContent());
				doc.ds("TMP").de("DSC2").tryToSetContent(item.ds("normal").de("DSC2").getContent());
				// The flag is set only after TMP is filled; R_ItemUpdate consumes its event
				// without saving while UPD is empty.
				doc.ds("LIC").de("UPD").tryToSetContent("Y");
			}
			else
			{
				KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), lng("No item was selected."));
			}
		}
	}
	
	private static String lng(String property)
	{
		return IntlObj.createMessage("un.licence", property);
	}
}
