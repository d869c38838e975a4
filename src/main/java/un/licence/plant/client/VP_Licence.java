/*
 * Builds the Swing form for an application to import plants and plant products, and binds every
 * on-screen control to a data element of its D_Licence document. Header, importer, exporter,
 * intended-use, conveyance, agent and invoice controls bind to the "LIC" data set. The single-item
 * entry row binds to "TMP", and the item table shows the "LITM" data set through a table facet
 * controller. Buttons and the table's popup menu do no work themselves: they fire numbered
 * KernelEvents on the document. getTable creates the table lazily and must run before
 * createTableFacets, which reads the item_table field directly.
 */
package un.licence.plant.client;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;
import so.kernel.core.AbstractOperation;
import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.VisualFacetJTable;
import so.swing.IconResourcer;
import so.swing.KButton;
import so.swing.KTable;

import un.adtcommons.client.visual.AWVisualTemplate;
import un.licence.plant.D_Licence;
import un.licence.trade.client.swing.DataSetTableFacetController;
import un.licence.trade.client.swing.ItemPopupMenu;
import un.licence.trade.client.swing.MenuHelper;
import un.licence.trade.client.swing.SubDataSetTableFacetController;

/**
 * Panel representing the application form for the importation of plants and plant products.
 * @see D_Licence
 *
 */
public class VP_Licence extends AWVisualTemplate implements MenuHelper {

	private static final long serialVersionUID = 1L;

	/**
	 * Importer fields, taken from the inherited field pool; each gets its data binding and format
	 * in initFacets and its position in initVisualControls.
	 */
	private transient ElfField fld_cmp_nam = elfFieldPool.getElfField(); // name
	private transient ElfField fld_cmp_cod = elfFieldPool.getElfField(); // code
	private transient ElfField fld_cmp_add = elfFieldPool.getElfField(); // address
	private transient ElfField fld_cmp_con = elfFieldPool.getElfField(); // contact
	private transient ElfField fld_cmp_tel = elfFieldPool.getElfField(); // tel
	private transient ElfField fld_cmp_cel = elfFieldPool.getElfField(); // cel
	private transient ElfField fld_cmp_eml = elfFieldPool.getElfField(); // e-mail

	private transient ElfField fld_nbr = elfFieldPool.getElfField(); // nbr
	private transient ElfField fld_yer = elfFieldPool.getElfField(); // yer
	/**
	 * Dates use a popup box instead of a plain field and are bound with addFacetDate rather than
	 * addFacetText.
	 */
	private transient ElfField fld_app_dat = elfFieldPool.getKPopupBox(); // application date

	/**
	 * Exporter (supplier) fields; country code and country name are each bound to a history-backed
	 * lookup in initFacets.
	 */
	private transient ElfField fld_spl_nam = elfFieldPool.getElfField(); // name
	private transient ElfField fld_spl_add = elfFieldPool.getElfField(); // address
	private transient ElfField fld_spl_cty = elfFieldPool.getElfField(); // country code
	private transient ElfField fld_spl_cty_nam = elfFieldPool.getElfField(); // country name
	private transient ElfField fld_spl_tel = elfFieldPool.getElfField(); // tel
	private transient ElfField fld_spl_cel = elfFieldPool.getElfField(); // cel
	private transient ElfField fld_spl_eml = elfFieldPool.getElfField(); // e-mail

	/**
	 * Entry row for one import item, bound to the "TMP" data set, not to "LITM", which feeds the
	 * table.
	 */
	private transient ElfField fld_dsc = elfFieldPool.getElfField(); // common name
	private transient ElfField fld_dsc2 = elfFieldPool.getElfField(); // botanical name
	private transient ElfField fld_tar = elfFieldPool.getElfField(); // tarif
	/**
	 * Bound in initFacets to TMP element SPC.
	 */
	private transient ElfField fld_spc = elfFieldPool.getElfField();
	private transient ElfField fld_uom = elfFieldPool.getElfField(); // unit of measure
	private transient ElfField fld_org = elfFieldPool.getElfField(); // origin 
	/**
	 * Shown under the label "Qty to Approve" and bound to QTY_BEG as a positive number with
	 * pattern "0.00".
	 */
	private transient ElfField fld_qty_beg = elfFieldPool.getElfField();
	private transient ElfField fld_arr_dat = elfFieldPool.getKPopupBox(); // approximate arrival date
	private transient ElfField fld_dec_usr = elfFieldPool.getElfField(); // Authorised agent username
	
	private transient ElfField fld_qty_req = elfFieldPool.getElfField();
	private transient ElfField fld_dec_cod = elfFieldPool.getElfField(); // Declarator code
	/**
	 * Created in initVisualControls as a read-only text field, so its value comes only from the
	 * INV_FIL binding; the "Attach Invoice" button fires event 1082 on the document.
	 */
	private transient JTextField pdf_inv_field = null;
	private transient ElfField fld_use_dsc = elfFieldPool.getElfField(); // usage description
	
	/**
	 * Intended-use boxes, each bound to its own LIC element; grp_use makes them exclusive, so
	 * selecting one box clears the others.
	 */
	private transient JCheckBox cbx_use_con = new JCheckBox();
	private transient JCheckBox cbx_use_pro = new JCheckBox();
	private transient JCheckBox cbx_use_sal = new JCheckBox();
	private transient JCheckBox cbx_use_sow = new JCheckBox();
	private transient JCheckBox cbx_use_oth = new JCheckBox();
	
	private transient ButtonGroup grp_use = new ButtonGroup();
	
	/**
	 * Groups the four conveyance boxes so that at most one of CNV_SEA, CNV_AIR, CNV_MAI and
	 * CNV_BAG can be ticked from the form.
	 */
	private transient ButtonGroup grp_cnv_mns = new ButtonGroup();
	
	private transient JCheckBox  cbx_cnv_sea = new JCheckBox();
	private transient JCheckBox  cbx_cnv_air = new JCheckBox();
	private transient JCheckBox  cbx_cnv_mai = new JCheckBox();
	private transient JCheckBox  cbx_cnv_bag = new JCheckBox();

	/**
	 * Table column data elements, in the same order as the column titles built in initFacets:
	 * column 0 ("Botanical name") shows DSC2 and column 2 ("Tariff") shows TAR.
	 */
	private static final String[] DATA_NAMES = { "DSC2", "DSC", "TAR", "QTY_REQ", "ORG", "UOM", "QTY_BEG" };

	/**
	 * Stays null until getTable first runs; createTableFacets dereferences it without a null
	 * check.
	 */
	private transient KTable item_table;

	/**
	 * One field is reused for all three item buttons, so after initVisualControls it holds the
	 * "Cancel" button.
	 */
	private transient KButton Btn_add = null;

	/**
	 * Decides, item by item, which popup entries to show; cpt is the item's index in the array
	 * from createMenuItems. With exactly one selected row every item is shown; with several rows
	 * only index 0 is shown; with no selection nothing is shown. Example: in OC_UPDATE mode with
	 * three rows selected, only "Remove" (index 0) appears.
	 */
	@Override
	public boolean addMenuItem(MouseEvent event, JMenuItem item, int cpt) {
		boolean add = false;
		int[] rows = item_table.getSelectedRows();
		if ((rows != null) && (rows.length == 1)) {
			add = true;
		} else if ((rows != null) && (rows.length > 1)) {
			add = (cpt == 0);
		}
		return add;
	}

	/**
	 * Builds the popup entries from the document's operation class name, which must not be null.
	 * Under "OC_NEW" or "OC_UPDATE" it returns Remove (event 1081) and Retrieve (event 1029);
	 * otherwise it returns only Retrieve.
	 */
	private JMenuItem[] createMenuItems() {
		D_Licence doc = (D_Licence) this.getDocument();
		JMenuItem[] items = new JMenuItem[2];

		// The two-slot array made above is replaced by one slot, so no null entry reaches the
		// popup menu.
		if (!doc.getOperationClassName().equals("OC_NEW") && !doc.getOperationClassName().equals("OC_UPDATE")) {
			items = new JMenuItem[1];

			items[0] = new JMenuItem(lng("Retrieve"),IconResourcer.getIcon("img/Icon_Edit.gif"));

			items[0].addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					VP_Licence.this.getDocument().fire(new KernelEvent(VP_Licence.this.getDocument(), 1029));
				}
			});
		} else {

			items[0] = new JMenuItem(lng("Remove"),IconResourcer.getIcon("img/Delete_Operation.gif"));

			items[0].addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					VP_Licence.this.getDocument().fire(new KernelEvent(VP_Licence.this.getDocument(), 1081));
				}
			});

			items[1] = new JMenuItem(lng("Retrieve"),IconResourcer.getIcon("img/Icon_Edit.gif"));

			items[1].addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					VP_Licence.this.getDocument().fire(new KernelEvent(VP_Licence.this.getDocument(), 1029));
				}
			});
		}
		return items;
	}

    /**
     * The coordinates used in initVisualControls all fall within 950 by 1300; the widest reach is
     * x 931 and the lowest is y 1235.
     */
    public VP_Licence() {
    	super(950, 1300);
    	initVisualControlsI18n();
    }

    /**
     * Places every control at absolute x, y, width and height. Labels come first, then the bound
     * fields on the same y, so each label and its field line up in a row.
     */
    public void initVisualControls() {
	addTitleStripeAndFlag(0, 5, 950, 40, lng("Application for the Importation of Plants, Plant Products and Other Regulated Articles"));
	
	// An untitled border framing the permit number, year and application date row.
	addTitledBorder(9, 80, 922, 50, "");
	
	add(20, 95, 150, 24,  lng("Permit Number:"));
	add(310, 95, 150, 24,  lng("Permit Year:"));
	add(620,95, 300, 24, lng("Application Date:"));
	
	addTitledBorder(9, 161, 922, 180, "Importer");
	
	add(20, 198, 101, 24,  lng("Code:"));
	add(20, 226, 101, 24,  lng("Name:"));
	add(20, 254, 101, 24,  lng("Address:"));
	
	add(554, 198, 101, 24,  lng("Contact:"));
	add(554, 226, 101, 24,  lng("Tel. #:"));
	add(554, 254, 101, 24,  lng("Cell. #:"));
	add(554, 282, 101, 24,  lng("E-mail:"));
	
	addTitledBorder(9, 368, 922, 180, "Exporter");
	
	add(20, 403, 101, 24,  lng("Name:"));
	add(20, 431, 101, 24,  lng("Address:"));
	add(20, 507, 101, 24,  lng("Country:"));
	
	add(554, 451, 101, 24,  lng("Tel. #:"));
	add(554, 479, 101, 24,  lng("Cell. #:"));
	add(554, 507, 101, 24,  lng("E-mail:"));
	
	// The item section holds the entry row at y 622, the item buttons at y 720, and the table's
	// scroll pane, which getTable places at y 750.
	addTitledBorder(9, 568, 922, 315, "Items to be Imported");

	add(20, 598, 140, 24,  lng("Botanical name"));
	add(231, 598, 140, 24,  lng("Common name"));	
	add(442, 598, 72, 24,  lng("Tariff"));
	add(554, 598, 100, 24,  lng("Qty Requested"));
	add(656, 598, 59, 24,  lng("Origin"));
	add(732, 598, 64, 24,  lng("UOM"));
	add(819, 598, 100, 24,  lng("Qty to Approve"));
	
	addTitledBorder(9, 900, 922, 95, "Intended Use");
	
	addTitledBorder(9, 1015, 922, 60, "Means of Conveyance");
	
	addTitledBorder(9, 1138, 922, 97, "");

	add(20, 1160, 200, 24,  lng("Approximate Date of Arrival:"));
	add(523, 1160, 120, 24, lng("Authorized Agent:"));
	add(523, 1190, 113, 24, lng("Agent Username:"));

	add(190, 95, 100, 24, fld_nbr, lng("Permit Number"));		
	add(480, 95, 100, 24, fld_yer, lng("Permit Year"));
	add(810,95, 100, 24, fld_app_dat,lng("Date"));
	
	add(139, 198, 230, 24,  fld_cmp_cod, lng("Importer Code"));
	add(139, 226, 360, 24,  fld_cmp_nam, lng("Importer Name"));
	add(139, 254, 360, 72,  fld_cmp_add, lng("Importer Address"));
	
	add(620, 198, 290, 24,  fld_cmp_con, lng("Importer Contact"));
	add(620, 226, 200, 24,  fld_cmp_tel, lng("Importer Telephone #"));
	add(620, 254, 200, 24,  fld_cmp_cel, lng("Importer Cell #"));
	add(620, 282, 290, 24,  fld_cmp_eml, lng("Importer E-mail Address"));
	
	add(139, 403, 601, 24,  fld_spl_nam, lng("Supplier Name"));
	add(139, 431, 360, 72,  fld_spl_add, lng("Supplier Address"));
	
	add(139, 507, 50, 24,  fld_spl_cty, lng("Supplier Country"));
	add(190, 507, 309, 24,  fld_spl_cty_nam, lng("Supplier Country Name"));
	
	add(620, 451, 200, 24,  fld_spl_tel, lng("Supplier Telephone #"));    
	add(620, 479, 200, 24,  fld_spl_cel, lng("Supplier Cell #"));
	add(620, 507, 290, 24,  fld_spl_eml, lng("Supplier E-mail Address"));

	add(20, 622, 209, 24,  fld_dsc2, lng("Botanical name"));
	add(231, 622, 209, 24,  fld_dsc, lng("Common name"));
	add(442, 622, 110, 24,  fld_tar, lng("Tariff"));
	add(554, 622, 100, 24,  fld_qty_req, lng("Qty Requested"));
	add(656, 622, 74, 24,  fld_org, lng("Origin"));
	add(732, 622, 85, 24,  fld_uom, lng("Unit of measure"));
	add(819, 622, 100, 24,  fld_qty_beg, lng("Qty to Approve"));	

	// Add Item fires event 1080 on the document; the entry fields themselves are read through the
	// document's TMP bindings, not by this panel.
	add(Btn_add = new KButton("New", lng("Add Item")) {
	    private static final long serialVersionUID = 1L;
	
	    public void actionPerformed(ActionEvent e) {
			D_Licence doc = (D_Licence) VP_Licence.this.getDocument();
			doc.fire(new KernelEvent(doc, 1080));
	    }
	});
	// The three item buttons sit side by side at x 20, 55 and 91 on y 720.
	Btn_add.setLocation(20, 720);
	
	add(Btn_add = new KButton("Forward", lng("Update Item")) {
	    private static final long serialVersionUID = 1L;
	
	    public void actionPerformed(ActionEvent e) {
			D_Licence doc = (D_Licence) VP_Licence.this.getDocument();
			doc.fire(new KernelEvent(doc, 1030));
	    }
	});
	Btn_add.setLocation(55, 720);
	
	add(Btn_add = new KButton("Cancel", lng("Cancel")) {
	    private static final long serialVersionUID = 1L;
	
	    public void actionPerformed(ActionEvent e) {
			D_Licence doc = (D_Licence) VP_Licence.this.getDocument();
			doc.fire(new KernelEvent(doc, 1031));
	    }
	}); 
	Btn_add.setLocation(91, 720);
	
	// The first call creates the table and adds its scroll pane to the panel; the later call in
	// initFacets gets the same instance back.
	getTable();
	
	add(20, 925, 200, 24 ,cbx_use_con, lng("Consumption"));
	add(220, 925, 200, 24 ,cbx_use_pro, lng("Processing"));
	add(420, 925, 200, 24 ,cbx_use_sal, lng("Sale/Distribution"));
	add(620, 925, 200, 24 ,cbx_use_sow, lng("Sowing/Propagation"));
	add(20, 953, 80, 24 ,cbx_use_oth, lng("Other"));
	add(120, 953, 800, 24 ,fld_use_dsc, lng("Other Description")); 
			
	// Grouping comes after placement; the group governs selection only, not layout.
	grp_use.add(cbx_use_con);
	grp_use.add(cbx_use_pro);
	grp_use.add(cbx_use_sal);
	grp_use.add(cbx_use_sow);
	grp_use.add(cbx_use_oth);
	
	add(20, 1040, 100, 24 ,cbx_cnv_sea, lng("Sea"));
	add(120, 1040, 100, 24 ,cbx_cnv_air, lng("Air"));
	add(220, 1040, 100, 24 ,cbx_cnv_mai, lng("Mail"));
	add(320, 1040, 200, 24 ,cbx_cnv_bag, lng("Personal Baggage"));
	
	grp_cnv_mns.add(cbx_cnv_sea);
	grp_cnv_mns.add(cbx_cnv_air);
	grp_cnv_mns.add(cbx_cnv_mai);
	grp_cnv_mns.add(cbx_cnv_bag);
	
	add(220, 1160, 200, 24, fld_arr_dat, lng("Approximate arrival date"));
	
	add(659, 1160, 200, 24, fld_dec_cod, lng("Agent Code"));
	add(659, 1190, 200, 24, fld_dec_usr, lng("Agent Username")); 

	// Shares row y 1190 with the agent username field on the right half of the panel.
	add(20, 1190, 200, 24, lng("Invoice (PDF):"));
	pdf_inv_field = new JTextField();
	pdf_inv_field.setEditable(false);
	add(220, 1190, 200, 24, pdf_inv_field, lng("Invoice File"));
	KButton btn_inv = new KButton("Open", lng("Attach Invoice")) {
	    private static final long serialVersionUID = 1L;

	    public void actionPerformed(ActionEvent e) {
			D_Licence doc = (D_Licence) VP_Licence.this.getDocument();
			doc.fire(new KernelEvent(doc, 1082));
	    }
	};
	add(btn_inv);
	btn_inv.setLocation(425, 1190);
	 
    }

    /**
     * Binds each control to a data element through the inherited addFacet* helpers. The format
     * strings are passed through as written. Header, party, use, conveyance and agent controls use
     * "LIC"; the item entry row uses "TMP".
     */
    public void initFacets() {
	D_Licence doc = (D_Licence) this.getDocument();

	addFacetText(fld_nbr, ds("LIC").de("NBR"),"UN7");
	addFacetText(fld_yer, ds("LIC").de("YER"),"UN4");
	
	addFacetText(fld_cmp_cod, ds("LIC").de("CMP_COD"),"UX17");
	addFacetText(fld_cmp_nam, ds("LIC").de("CMP_NAM"),"UX100");
	addFacetMemo(fld_cmp_add, ds("LIC").de("CMP_ADD"),"UX179*5*35");
	addFacetText(fld_cmp_con, ds("LIC").de("CMP_CON"),"UX35");
	addFacetText(fld_cmp_tel, ds("LIC").de("CMP_TEL"),"UX35");
	addFacetText(fld_cmp_cel, ds("LIC").de("CMP_CEL"),"UX35");
	addFacetText(fld_cmp_eml, ds("LIC").de("CMP_EML"),"X100");
	addFacetDate(fld_app_dat, ds("LIC").de("APP_DAT"), "Date");

	addFacetText(fld_spl_nam, ds("LIC").de("SPL_NAM"),"UX100");
	addFacetMemo(fld_spl_add, ds("LIC").de("SPL_ADD"),"X179*5*35");

	// Country code and country name both look up the "UN_CTY_TAB" history model, at indexes 0 and
	// 3 respectively, each with its own display key.
	addFacetHistorize(fld_spl_cty,
		  doc.ds("LIC").de("SPL_CTY"), // $NON-NLS-1$
		  doc.htModel("UN_CTY_TAB", 0), "CTY_CODNAM");
 	
	addFacetHistorize(fld_spl_cty_nam,
		doc.ds("LIC").de("SPL_CTY_NAM"), // $NON-NLS-1$
			  doc.htModel("UN_CTY_TAB", 3), "CTY_NAM");

	addFacetText(fld_spl_tel, ds("LIC").de("SPL_TEL"),"UX35");
	addFacetText(fld_spl_cel, ds("LIC").de("SPL_CEL"),"UX35");
	addFacetText(fld_spl_eml, ds("LIC").de("SPL_EML"),"X100");

	addFacetText(fld_dsc2, ds("TMP").de("DSC2"), "UX35");
	addFacetText(fld_dsc, ds("TMP").de("DSC"),"UX35");

	// The tariff lookup is restricted by the value of LIC element TYP, so its choices depend on
	// the licence type held in the document.
	addFacetHistorizeRestricted(fld_tar, 
				doc.ds("TMP").de("TAR"),
				doc.htModel("HT_LIC_SCH_TAB", 0),
				"LIC_TARNAM", 
				ds("LIC").de("TYP")); 

	// Both quantity fields accept only positive numbers and use the "0.00" pattern.
	addFacetNumericPositive(fld_qty_req, ds("TMP").de("QTY_REQ"), "0.00");
	
	addFacetHistorize(fld_org,
		doc.ds("TMP").de("ORG"), // $NON-NLS-1$
			  doc.htModel("UN_CTY_TAB", 0), "CTY_CODNAM");

	addFacetText(fld_uom, ds("TMP").de("UOM"),"U3");
	addFacetText(fld_spc, ds("TMP").de("SPC"),"UX35");
	addFacetNumericPositive(fld_qty_beg, ds("TMP").de("QTY_BEG"), "0.00");

	// Table facets	    
	String[] columnNames = new String[] { lng("Botanical name"), lng("Common name"), lng("Tariff"),
											lng("Qty Requested"), lng("Origin"), lng("UOM"), lng("Qty to Approve") };
	
	// getTable returns the table created in initVisualControls; no extra visual facets are passed.
	createTableFacets(getTable(), columnNames, VP_Licence.DATA_NAMES, "LITM", null);

	addFacetCheck(cbx_use_con,ds("LIC").de("USE_CON"));
	addFacetCheck(cbx_use_pro,ds("LIC").de("USE_PRO"));
	addFacetCheck(cbx_use_sal,ds("LIC").de("USE_SAL"));
	addFacetCheck(cbx_use_sow,ds("LIC").de("USE_SOW"));
	addFacetCheck(cbx_use_oth,ds("LIC").de("USE_OTH"));
	addFacetText(fld_use_dsc,ds("LIC").de("USE_DSC"),"UX200");

	addFacetCheck(cbx_cnv_sea,ds("LIC").de("CNV_SEA"));
	addFacetCheck(cbx_cnv_air,ds("LIC").de("CNV_AIR"));
	addFacetCheck(cbx_cnv_mai,ds("LIC").de("CNV_MAI"));
	addFacetCheck(cbx_cnv_bag,ds("LIC").de("CNV_BAG"));

	addFacetDate(fld_arr_dat, ds("LIC").de("ARR_DAT"), "Date");

	addFacetText(fld_dec_cod, ds("LIC").de("DEC_COD"),"UX17");
	addFacetText(fld_dec_usr, ds("LIC").de("DEC_USR"),"UX35");
	addFacetText(pdf_inv_field, ds("LIC").de("INV_FIL"),"X100");
    }

    /**
     * Permit number and year are shown but disabled, so the user cannot edit them on this form.
     */
    public void initRules() {
	fld_nbr.setEnabled(false);
	fld_yer.setEnabled(false);
    }

    /**
     * Wraps the named data set in a DataField called "ITEM" and binds it to the table through a
     * SubDataSetTableFacetController. The popup menu is attached only when the document has a
     * started operation. Its items are built once, here, so they reflect the operation class name
     * at this moment.
     */
    private void createTableFacets(JTable table, String[] columnNames, String[] dataNames, String dataSetName,
    		VisualFacet[] visualFacet) {

	DataField d = new DataField("ITEM", getDocument().ds(dataSetName));
	DataSetTableFacetController controller = new SubDataSetTableFacetController(columnNames, dataNames, visualFacet,
							  false, false);

	this.addVisualFacet(new VisualFacetJTable(d, table, controller, true));
	final AbstractOperation started_operation = ((D_Licence) getDocument()).getStartedOperation();

	if (started_operation != null) {
	    // Uses the item_table field rather than the table parameter; with a null field this line
	    // would fail, which is why getTable must already have run.
	    item_table.addMouseListener(new ItemPopupMenu(this, createMenuItems()));
	}
    }
    
	/**
	 * Lazily creates the item table with multi-row selection, which addMenuItem relies on to tell
	 * one selected row from many.
	 */
	public JTable getTable() {
	    if (item_table == null) {
	    	item_table = new un.licence.trade.client.swing.KTable(); 
	    	item_table.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			// Alpha 0 and a non-opaque table let the viewport colour from getBackgroundFilter show
			// through the rows.
			item_table.setBackground(new Color(255, 255, 255, 0));
			item_table.setOpaque(false);

			JScrollPane sp = new JScrollPane(item_table);
			sp.setLocation(20, 750);
			sp.setSize(900, 180);
			sp.getViewport().setBackground(getBackgroundFilter());
			add(sp);
	    }
	    return item_table;
	}
	
	/**
	 * Looks up the display text for a key in the "un.licence" message bundle; static, so the
	 * anonymous buttons and the menu builder can call it directly.
	 */
	public static String lng(String property) {
	    return IntlObj.createMessage("un.licence", property);
	}
}
