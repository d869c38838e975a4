/*
 * Tests what a new permit holds when opened from the desktop. For a known user the header gets the
 * plant type, the user's declarant code and name, and today's date. Fields show in applicant mode,
 * with lookup-filled and officer fields disabled, and the reply form is not placed in any
 * container. An unknown user yields no permit.
 */
package un.licence.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import so.kernel.core.DataSet;
import un.licence.plant.client.VD_Licence;

/**
 * Opening a new permit from the desktop.
 */
public class LicenceInitTest extends PermitTestBase {

	@Test
	public void newPermitIsFilledForTheSignedInUserAndInApplicantMode() {
		VD_Licence vd = newPermit("AGENT1");
		DataSet lic = vd.getDocument().ds("LIC");
		// Compared as yyyy-MM-dd only, so the time part of APP_DAT does not matter.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		assertEquals("PLANT", lic.de("TYP").getContent());
		assertEquals("D200", lic.de("DEC_COD").getContent());
		assertEquals("AGENT1", lic.de("DEC_USR").getContent());
		assertEquals(today, new SimpleDateFormat("yyyy-MM-dd").format(lic.de("APP_DAT").getContent()));
		assertEquals("D200", field(vd, "Agent Code").getText());
		assertEquals(today, field(vd, "Date").getText());
		// Fields filled by lookups or by the officer are locked; the importer code stays open for
		// entry.
		assertFalse(field(vd, "Importer Name").isEnabled());
		assertFalse(field(vd, "Agent Username").isEnabled());
		assertFalse(field(vd, "Qty to Approve").isEnabled());
		assertFalse(field(vd, "Permit Number").isEnabled());
		assertTrue(field(vd, "Importer Code").isEnabled());
		// A null parent shows the reply form was built but not added in applicant mode.
		assertNull(vd.getForm("Plant Quarantine Reply").getParent());
	}

	@Test
	public void aUserTheServerDoesNotKnowGetsNoPermit() {
		// newPermit returns null when the desktop gives no permit for this user.
		assertNull(newPermit("STRANGER"));
	}
}
