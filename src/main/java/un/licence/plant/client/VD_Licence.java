/*
 * Builds the permit's screens on top of D_Licence. It adds two forms: the licence form, with the
 * application page and a scanned documents page, and the reply form. FieldPage turns a table of
 * label and path rows into a page. It lays each row out, binds its control to the document node
 * the path names and disables marked rows. The constructor then registers the client rules on the
 * document, each under its event id, so the screens react to document events.
 */
package un.licence.plant.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualBinder;
import so.kernel.client.VisualForm;
import so.kernel.client.elf.ElfField;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.events.client.GUIFormGainFocusEvent;

import un.adtcommons.client.visual.AWVisualTemplate;
import un.licence.plant.D_Licence;
import un.licence.plant.client.rules.R_ItemClear;
import un.licence.plant.client.rules.R_ItemDelete;
import un.licence.plant.client.rules.R_ItemManageVisualEvents;
import un.licence.plant.client.rules.R_ItemRetrieve;
import un.licence.plant.client.rules.R_ItemUpdate;
import un.licence.plant.client.rules.R_Licence_Init;
import un.licence.plant.client.rules.R_LoadPDF;

/**
 * The visual document of the permit: the licence form with its page and the scanned documents
 * page, and the reply form.
 */
public class VD_Licence extends VisualBinder
{
	private static final long serialVersionUID = 1L;

	public VD_Licence(D_Licence doc)
	{
		super(doc);
		// Every visible title passes through lng, so labels come from the un.licence message
		// bundle.
		VisualForm licence = new VisualForm(lng("Plant Import Permit"));
		licence.addPage(lng("Application"), new VP_Licence());
		// Each row is a label, a dotted path and an optional third element that makes the field
		// read-only; only the reference and date rows of each scan segment can be typed into.
		licence.addPage(lng("Scanned Documents"), new FieldPage(new String[][] {
				{ lng("Scanned reference"), "SCNTMP.REF" }, { lng("Scan date"), "SCNTMP.DAT" },
				{ lng("Instance"), "SCNTMP.instanceId", "ro" }, { lng("Document code"), "SCNTMP.DOC.COD", "ro" },
				{ lng("Document name"), "SCNTMP.DOC.NAM", "ro" }, { lng("Owner"), "SCNTMP.OWN", "ro" },
				{ lng("Item Scanned reference"), "SCNITMTMP.REF" }, { lng("Item Scan date"), "SCNITMTMP.DAT" },
				{ lng("Item instance"), "SCNITMTMP.instanceId", "ro" },
				{ lng("Item document code"), "SCNITMTMP.DOC.COD", "ro" },
				{ lng("Item document name"), "SCNITMTMP.DOC.NAM", "ro" }, { lng("Item owner"), "SCNITMTMP.OWN", "ro" } }));
		addForm(licence);
		addForm(new VF_PermitReply());

		// Rules go on the document rather than the binder, keyed by event id; R_ItemDelete sits
		// under 1081, the id the items test fires directly.
		doc.addRule(new R_Licence_Init(doc, this), KernelEvent.OPERATION_START);
		doc.addRule(new R_ItemRetrieve(this), 1029);
		doc.addRule(new R_ItemUpdate(this), 1030);
		doc.addRule(new R_ItemClear(this), 1031);
		doc.addRule(new R_ItemDelete(this), 1081);
		doc.addRule(new R_ItemManageVisualEvents(), GUIFormGainFocusEvent.ID);
		doc.addRule(new R_LoadPDF(this), 1082);
	}

	/**
	 * A plain page: one labelled field a row, bound by its path from the document. A path ending
	 * in DAT is a date; a row marked "ro" only shows its field.
	 */
	static class FieldPage extends AWVisualTemplate
	{
		private static final long serialVersionUID = 1L;

		private final String[][] rows;
		/**
		 * One control per row, in row order; transient, so it is left out when the page is
		 * serialized.
		 */
		private final transient ElfField[] fields;

		FieldPage(String[][] rows)
		{
			// Height grows by 30 per row: the scanned documents page's twelve rows give 40 + 360 =
			// 400.
			super(560, 40 + 30 * rows.length);
			this.rows = rows;
			fields = new ElfField[rows.length];
			for (int i = 0; i < rows.length; i++)
				fields[i] = rows[i][1].endsWith("DAT") ? elfFieldPool.getKPopupBox() : elfFieldPool.getElfField();
			initVisualControlsI18n();
		}

		public void initVisualControls()
		{
			for (int i = 0; i < rows.length; i++)
			{
				// Label at x 20 and 170 wide, field at x 200 and 340 wide, both 24 high; row i
				// sits at y 20 + 30i.
				add(20, 20 + 30 * i, 170, 24, rows[i][0]);
				add(200, 20 + 30 * i, 340, 24, fields[i], rows[i][0]);
			}
		}

		public void initFacets()
		{
			for (int i = 0; i < rows.length; i++)
			{
				// Walks the path from the document: "SCNTMP.DOC.COD" splits into three parts,
				// descends into SCNTMP then DOC, and binds field COD.
				String[] path = rows[i][1].split("\\.");
				DataSet ds = getDocument();
				for (int j = 0; j < path.length - 1; j++)
					ds = ds.ds(path[j]);
				DataField field = ds.de(path[path.length - 1]);
				// The same DAT suffix test as in the constructor, so a date path gets both the
				// popup box and the Date facet; LIC.PMT_DAT, LIC.EXT_DAT and LIC.IMP_DAT on the
				// reply page qualify too.
				if (rows[i][1].endsWith("DAT"))
					addFacetDate(fields[i], field, "Date");
				else
					addFacetText(fields[i], field, "UX200");
			}
		}

		public void initRules()
		{
			// Any row with a third element is disabled, whatever that element says.
			for (int i = 0; i < rows.length; i++)
				fields[i].setEnabled(rows[i].length < 3);
		}
	}

	private static String lng(String property)
	{
		return IntlObj.createMessage("un.licence", property);
	}
}
