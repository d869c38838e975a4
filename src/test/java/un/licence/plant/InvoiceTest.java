/*
 * Tests attaching an invoice through the licence page's button. When chosen holds a file, the file
 * chooser opened by the click is approved. The file must then land in LIC as a zip with one entry
 * named after the file. When chosen is left null the chooser is cancelled and nothing changes.
 */
package un.licence.plant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

import so.kernel.core.DataSet;
import un.licence.plant.client.VD_Licence;

/**
 * Attaching the invoice PDF from the licence page.
 */
public class InvoiceTest extends PermitTestBase {

	@Test
	public void theChosenPdfIsZippedIntoTheLicenceUnderItsName() throws Exception {
		File pdf = File.createTempFile("invoice", ".pdf");
		pdf.deleteOnExit();
		// Known bytes, so the unzipped content can be compared exactly.
		byte[] bytes = "%PDF-1.4 an invoice".getBytes(StandardCharsets.US_ASCII);
		Files.write(pdf.toPath(), bytes);
		VD_Licence vd = newPermit("AGENT1");
		// PermitTestBase's answering thread selects this file in whatever chooser the click opens.
		chosen = pdf;
		click(vd, "Attach Invoice");

		DataSet lic = vd.getDocument().ds("LIC");
		assertEquals(pdf.getName(), field(vd, "Invoice File").getText());
		assertEquals(pdf.getName(), lic.de("INV_FIL").getContent());
		// INV holds the zip bytes; the stream must yield exactly one entry, with the file's name
		// and its bytes, then null.
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream((byte[]) lic.de("INV").getContent()))) {
			ZipEntry entry = zip.getNextEntry();
			assertEquals(pdf.getName(), entry.getName());
			assertArrayEquals(bytes, zip.readAllBytes());
			assertNull(zip.getNextEntry());
		}
	}

	@Test
	public void aCancelledChoiceChangesNothing() {
		VD_Licence vd = newPermit("AGENT1");
		// chosen stays null here, so the chooser is cancelled.
		click(vd, "Attach Invoice");
		assertNull(vd.getDocument().ds("LIC").de("INV_FIL").getContent());
		assertNull(vd.getDocument().ds("LIC").de("INV").getContent());
		// The visible field shows an empty string while both data fields stay null.
		assertEquals("", field(vd, "Invoice File").getText());
	}
}
