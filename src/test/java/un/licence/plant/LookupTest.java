/*
 * Tests the server lookups behind the importer code and the two scan segments. Typing a code
 * either fills the importer fields or marks the code in error. The scan helper types a reference
 * and a date on the permit's or an item's scan page and returns the matching segment. That
 * segment's fields and errors show the lookup's outcome, including owner checks against the
 * importer code.
 */
package un.licence.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

import so.kernel.core.DataSet;
import un.licence.plant.client.VD_Licence;

/**
 * The importer code and the scanned documents, looked up on the server.
 */
public class LookupTest extends PermitTestBase {
	private VD_Licence vd;
	private DataSet doc;

	@Before
	public void open() {
		vd = newPermit("AGENT1");
		doc = vd.getDocument();
	}

	/** Clears both fields, then enters the reference and the date, as the scan page's user does. */
	private DataSet scan(String prefix, String ref, String date) {
		type(vd, prefix + "Scan date", "");
		type(vd, prefix + "Scanned reference", "");
		type(vd, prefix + "Scanned reference", ref);
		type(vd, prefix + "Scan date", date);
		// An empty prefix means the permit's labels and SCNTMP; "Item " means the item labels and
		// SCNITMTMP.
		return doc.ds(prefix.isEmpty() ? "SCNTMP" : "SCNITMTMP");
	}

	@Test
	public void aKnownImporterCodeFillsAndLocksNameAndAddress() {
		// Typed in lower case, yet the known code is found.
		type(vd, "Importer Code", "c1001");
		assertEquals("GREEN LEAF IMPORTS LTD", field(vd, "Importer Name").getText());
		assertEquals("12 HARBOUR ROAD, PORT CITY", doc.ds("LIC").de("CMP_ADD").getContent());
		assertFalse(field(vd, "Importer Address").isEnabled());
	}

	@Test
	public void anUnknownImporterCodeIsMarkedInError() {
		type(vd, "Importer Code", "C9999");
		// The error shows as the field's tooltip and the name stays unset.
		assertEquals("Company code incorrect", field(vd, "Importer Code").getToolTipText());
		assertNull(doc.ds("LIC").de("CMP_NAM").getContent());
	}

	@Test
	public void aScannedDocumentWithoutOwnerOrOwnedByTheImporterIsFilledIn() {
		// With no importer code yet, a document without an owner is accepted and OWN is the empty
		// string.
		DataSet scn = scan("", "SC100", "2026-01-15");
		assertEquals(501, scn.de("instanceId").getContent());
		assertEquals("COMMERCIAL INVOICE", field(vd, "Document name").getText());
		assertEquals("", scn.de("OWN").getContent());

		type(vd, "Importer Code", "C1001");
		// Once the importer is C1001, a document it owns is accepted and its owner shows.
		scn = scan("", "SC200", "2026-02-01");
		assertEquals("PHY", scn.ds("DOC").de("COD").getContent());
		assertEquals("C1001", field(vd, "Owner").getText());
	}

	@Test
	public void unknownNotFoundAndForeignScannedDocumentsAreMarkedInError() {
		type(vd, "Importer Code", "C1001");
		// An unknown reference fails on REF; a known one with the wrong date fails on DAT and sets
		// instanceId to -1.
		assertEquals("Scan document code incorrect", scan("", "SC999", "2026-01-15").de("REF").getError());
		DataSet scn = scan("", "SC100", "2026-01-16");
		assertEquals("Scanned document not found", scn.de("DAT").getError());
		assertEquals(-1, scn.de("instanceId").getContent());
		// A document owned by someone else is refused on REF, and the error also shows on the date
		// field's tooltip.
		scn = scan("", "SC300", "2026-03-10");
		assertEquals("Access denied ", scn.de("REF").getError());
		assertEquals("Access denied ", field(vd, "Scan date").getToolTipText());
	}

	@Test
	public void anItemsScannedDocumentIsOwnedThroughTheDeclarantNotTheImporter() {
		type(vd, "Importer Code", "C1001");
		// On the item page the importer's own document is refused, while SC100 is accepted with
		// code INV.
		assertEquals("Access denied ", scan("Item ", "SC200", "2026-02-01").de("REF").getError());
		DataSet scn = scan("Item ", "SC100", "2026-01-15");
		assertEquals("INV", scn.ds("DOC").de("COD").getContent());
	}
}
