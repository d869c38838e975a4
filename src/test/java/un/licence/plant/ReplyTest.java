/*
 * Tests the officer's reply to a submitted permit. pendingPermit sends a complete permit as
 * AGENT1, restarts the desktop as OFFICER1 and opens the last permit of the list with Approve. The
 * tests then read the reply fields, edit approved quantities, and send Approve, Extend or Query.
 * They check the list's status and number columns and the dialog messages.
 */
package un.licence.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.time.Year;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Test;

import so.kernel.client.DesktopMain;
import un.licence.plant.client.VD_Licence;
import un.licence.trade.client.swing.KTable;

/**
 * The reply mode: an officer opens a pending permit with Approve and replies.
 */
public class ReplyTest extends PermitTestBase {
	/**
	 * The list row of the permit under test, set by pendingPermit and read again after each send.
	 */
	private int row;

	/** Submits a complete permit, then opens it with Approve as the officer. */
	private VD_Licence pendingPermit() throws Exception {
		send(completePermit(), "Submit");
		desktop = DesktopMain.start("OFFICER1");
		// The newly submitted permit is taken to be the last row.
		row = permitList().getRowCount() - 1;
		VD_Licence vd = startFromList(row, "Approve");
		// Drops earlier dialogs so each test counts only its own messages.
		messages.clear();
		return vd;
	}

	private String approve() throws Exception {
		VD_Licence vd = pendingPermit();
		type(vd, "Import Date", "2027-01-31");
		send(vd, "Approve");
		assertEquals("Permit Approved", permitList().getValueAt(row, 3));
		// Index 0 is the Approve confirmation, so index 1 is the message carrying the permit
		// number.
		return messages.get(1);
	}

	@Test
	public void aPendingPermitOpensInReplyModeForTheOfficer() throws Exception {
		VD_Licence vd = pendingPermit();
		assertNotNull(vd.getForm("Plant Quarantine Reply").getParent());
		assertEquals("OFFICER1", field(vd, "Permit Officer").getText());
		assertEquals("Permit Pending", field(vd, "Permit Status").getText());
		assertTrue(field(vd, "Import Date").isEnabled());
		assertTrue(field(vd, "Extension Date").isEnabled());
		assertTrue(field(vd, "Qty to Approve").isEnabled());
		assertFalse(field(vd, "Tariff").isEnabled());
		assertFalse(field(vd, "Importer Code").isEnabled());

		JTable table = find(vd, KTable.class, t -> true);
		table.setRowSelectionInterval(0, 0);
		// In reply mode the popup offers Retrieve only.
		assertEquals(Arrays.asList("Retrieve"), texts(popup(table, 5, 5)));
		choose(popup(table, 5, 5), "Retrieve");
		// 20 exceeds the 10 requested for ROSA CANINA and is refused; 8 is accepted and shows in
		// column 6.
		type(vd, "Qty to Approve", "20");
		click(vd, "Update Item");
		assertEquals(Arrays.asList("Quantity to approve cannot be greater than qunatity requested!"), messages);
		type(vd, "Qty to Approve", "8");
		click(vd, "Update Item");
		assertEquals(8.0, table.getValueAt(0, 6));
	}

	@Test
	public void approveNumbersThePermitsOfTheYearInTurn() throws Exception {
		String first = approve();
		String year = " - " + Year.now().getValue();
		assertTrue(first, first.startsWith("Permit#  ") && first.endsWith(year));
		// "Permit#  " is nine characters, so a message "Permit#  7" followed by the year suffix
		// parses to 7, and the next approval must then give 8 with the same suffix.
		int number = Integer.parseInt(first.substring(9, first.length() - year.length()));
		assertEquals("Permit#  " + (number + 1) + year, approve());
		// The list's column 1 shows the number and year without the prefix.
		assertEquals((number + 1) + year, permitList().getValueAt(row, 1));
	}

	@Test
	public void approveAndExtendNeedTheImportDateAndApproveItsConfirmation() throws Exception {
		VD_Licence vd = pendingPermit();
		// Without an import date, Approve and Extend are both refused with the same message.
		send(vd, "Approve");
		send(vd, "Extend");
		type(vd, "Import Date", "2027-01-31");
		// With the date set, NO at the confirmation keeps the permit pending.
		answer = JOptionPane.NO_OPTION;
		send(vd, "Approve");
		String refused = "PLANT REPLY - Import date required before permit approval!";
		assertEquals(Arrays.asList(refused, refused, "Do you really want to Approve the Permit?"), messages);
		assertEquals("Permit Pending", permitList().getValueAt(row, 3));
	}

	@Test
	public void aQueriedPermitGoesBackToTheApplicantForUpdate() throws Exception {
		send(pendingPermit(), "Query");
		assertEquals(Arrays.asList("Do you really want to Query the permit?"), messages);
		assertEquals("Permit Queried", permitList().getValueAt(row, 3));
		// A queried permit's list popup offers only Update.
		assertEquals(Arrays.asList("Update"), texts(listPopup(row)));
	}
}
