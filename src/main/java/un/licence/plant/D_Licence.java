/*
 * Defines the permit document's data tree and the rules bound to it. The constructor builds
 * several parts: the LIC header segment with its fields and a REP child, a TMP entry item, the
 * LITM list of numbered items, two scan segments of the same shape, DEC.COD and WDE. It then
 * registers rules on the document and on single fields. Item data moves between TMP and list
 * entries through fillItem, which copies the eleven item fields by name.
 */
package un.licence.plant;

import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.events.OperationDoneEvent;

import un.licence.plant.client.rules.R_ChkCmp;
import un.licence.plant.client.rules.R_ChkScan;
import un.licence.plant.client.rules.R_ChkScanItm;
import un.licence.plant.client.rules.R_Conveyance;
import un.licence.plant.client.rules.R_EndOfTransaction;
import un.licence.plant.client.rules.R_ExporterContactNo;
import un.licence.plant.client.rules.R_ImporterContactNo;
import un.licence.plant.client.rules.R_ItemNew;
import un.licence.plant.client.rules.R_LicenceCheck;
import un.licence.plant.client.rules.R_OtherDescription;

/**
 * The application for a permit to import plants and plant products.
 */
public class D_Licence extends Document
{
	/**
	 * Header fields of the LIC segment, added in this order by the constructor; the reply form
	 * binds the PMT_, EXT_DAT and IMP_DAT ones.
	 */
	private static final String[] LIC_FIELDS = { "NBR", "YER", "TYP", "APP_DAT", "UPD", "CMP_COD", "CMP_NAM",
			"CMP_ADD", "CMP_CON", "CMP_TEL", "CMP_CEL", "CMP_EML", "SPL_NAM", "SPL_ADD", "SPL_CTY", "SPL_CTY_NAM",
			"SPL_TEL", "SPL_CEL", "SPL_EML", "USE_CON", "USE_PRO", "USE_SAL", "USE_SOW", "USE_OTH", "USE_DSC",
			"CNV_SEA", "CNV_AIR", "CNV_MAI", "CNV_BAG", "ARR_DAT", "DEC_COD", "DEC_USR", "INV", "INV_FIL", "PMT_STA",
			"PMT_OFF", "PMT_DAT", "PMT_QRY", "PMT_CDN", "PMT_ISP", "EXT_DAT", "IMP_DAT" };

	public D_Licence()
	{
		DataSet lic = seg("LIC");
		for (String name : LIC_FIELDS)
			lic.add(name);
		// REP is a child segment of LIC, not of the document.
		lic.seg("REP");
		// TMP holds the single item being typed or retrieved, with the same fields as a list
		// entry.
		seg("TMP", new DS_LicenceItem());
		// Each new LITM entry is built by the DS_LicenceItem constructor, so list entries and TMP
		// share field names and fillItem can copy between them.
		seg("LITM", new KNumberedSubDataSet(DS_LicenceItem::new));
		// SCNTMP serves the permit's scanned document and SCNITMTMP an item's; both get DAT, REF,
		// instanceId, OWN and a DOC child with COD and NAM.
		for (String name : new String[] { "SCNTMP", "SCNITMTMP" })
		{
			DataSet scan = seg(name);
			for (String field : new String[] { "DAT", "REF", "instanceId", "OWN" })
				scan.add(field);
			// seg creates the DOC child and adds COD; the next line fetches that same child with
			// ds to add NAM.
			scan.seg("DOC").add("COD");
			scan.ds("DOC").add("NAM");
		}
		seg("DEC").add("COD");
		add("WDE");

		addRule(new R_ItemNew(this), 1080);
		// The importer code field gets its own check, so a change of CMP_COD alone triggers it.
		ds("LIC").de("CMP_COD").addRule(new R_ChkCmp(this));
		// One rule instance is attached to both REF and DAT, so a change to either field reruns
		// the same scan check.
		R_ChkScan chkScan = new R_ChkScan(this);
		ds("SCNTMP").de("REF").addRule(chkScan);
		ds("SCNTMP").de("DAT").addRule(chkScan);
		// The item scan segment gets its own instance, attached to its REF and DAT the same way.
		R_ChkScanItm chkScanItm = new R_ChkScanItm(this);
		ds("SCNITMTMP").de("REF").addRule(chkScanItm);
		ds("SCNITMTMP").de("DAT").addRule(chkScanItm);
		// R_LicenceCheck comes last, so that its confirmation follows the other checks.
		addRule(new R_ImporterContactNo(), 53);
		addRule(new R_ExporterContactNo(), 53);
		addRule(new R_OtherDescription(), 53);
		addRule(new R_Conveyance(), 53);
		addRule(new R_LicenceCheck(this), 53);
		// Runs on OperationDoneEvent, the end of an operation, rather than on a numbered event.
		addRule(new R_EndOfTransaction(this), OperationDoneEvent.ID);
	}

	/**
	 * Copies the item fields of source into target, or clears target when source is null.
	 */
	public static void fillItem(DataSet source, DataSet target)
	{
		// Only the names in DS_LicenceItem.FIELDS are touched; for example fillItem(null, tmp)
		// sets all eleven fields of tmp to null, while fillItem(entry, tmp) copies TAR to TAR, ORG
		// to ORG and so on.
		for (String name : DS_LicenceItem.FIELDS)
			target.de(name).tryToSetContent(source == null ? null : source.de(name).getContent());
	}
}
