/*
 * Drives the permit window through its Store and Submit buttons and checks three things: the
 * dialog texts gathered in messages, the size of the server's list and the rows of the permit
 * list. Each test reads the newest permit from the last row of that list.
 */
package un.licence.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Test;

import so.kernel.server.MiddleServer;
import un.licence.plant.client.VD_Licence;

/**
 * The send checks, Store and Submit, and the list of stored permits with its popup.
 */
public class SendTest extends PermitTestBase {

	@Test
	public void aCompletePermitIsSubmittedOnceConfirmedAndListedAsPending() throws Exception {
		VD_Licence vd = completePermit();
		send(vd, "Submit");
		// The confirmation is the only text expected here, so a complete permit passes every send
		// check before it is sent.
		assertEquals(Arrays.asList("Do you really want to Submit the permit?"), messages);
		// The window is expected to close once the send goes through.
		assertFalse(vd.isShowing());
		JTable list = permitList();
		// The new permit is taken to be the last row; column 2 holds the importer and column 3 the
		// status.
		int last = list.getRowCount() - 1;
		assertEquals("GREEN LEAF IMPORTS LTD", list.getValueAt(last, 2));
		assertEquals("Permit Pending", list.getValueAt(last, 3));
	}

	@Test
	public void eachSendCheckStopsAnIncompletePermit() {
		// This count is taken first so that the end can prove that none of the four Store attempts
		// reached the server.
		int stored = MiddleServer.get().list().size();
		VD_Licence vd = newPermit("AGENT1");
		type(vd, "Importer Cell #", "555-0101");
		type(vd, "Supplier Telephone #", "555-0202");
		// The contacts are filled but there are no items yet, so only the no-items check fires.
		send(vd, "Store");
		addItem(vd, "ROSA CANINA", "DOG ROSE", "06029000", "10", "FR");
		// A single space still counts as no contact number.
		type(vd, "Importer Cell #", " ");
		send(vd, "Store");
		type(vd, "Importer Cell #", "555-0101");
		// An empty supplier telephone gives the same message, so either missing contact stops the
		// send.
		type(vd, "Supplier Telephone #", "");
		send(vd, "Store");
		type(vd, "Supplier Telephone #", "555-0202");
		// Ticking Other without its description trips the last check.
		find(vd, JCheckBox.class, c -> "Other".equals(c.getText())).doClick();
		send(vd, "Store");
		// There is one message per attempt and they come in order, so each attempt stops at
		// exactly one check.
		assertEquals(Arrays.asList("No items have been added to the permit!", "A contact number must be provided",
				"A contact number must be provided", "A description is required for \"Other\" usage"), messages);
		assertEquals(stored, MiddleServer.get().list().size());
		assertTrue(vd.isShowing());
	}

	@Test
	public void aDeclinedConfirmationLeavesThePermitUnsent() {
		int stored = MiddleServer.get().list().size();
		VD_Licence vd = completePermit();
		// Answers No to the confirmation dialog.
		answer = JOptionPane.NO_OPTION;
		send(vd, "Submit");
		// Declining still shows "Permit Saved", yet the server's list keeps its size.
		assertEquals(Arrays.asList("Do you really want to Submit the permit?", "Permit Saved"), messages);
		assertEquals(stored, MiddleServer.get().list().size());
	}

	@Test
	public void aStoredPermitIsOfferedForUpdateAndOpensWithItsItemsInApplicantMode() throws Exception {
		// Storing leaves the status "Permit Stored", one of the states that Update is valid on.
		send(completePermit(), "Store");
		JTable list = permitList();
		int last = list.getRowCount() - 1;
		assertEquals("Permit Stored", list.getValueAt(last, 3));

		VD_Licence vd = startFromList(last, "Update");
		// The stored permit's single item comes back as one row of the item table.
		assertEquals(1, find(vd, un.licence.trade.client.swing.KTable.class, t -> true).getRowCount());
		assertEquals("555-0101", field(vd, "Importer Telephone #").getText());
		// A null parent means the reply form has been taken out of the window's tabs for the
		// applicant.
		assertNull(vd.getForm("Plant Quarantine Reply").getParent());
		send(vd, "Submit");
		list = permitList();
		// The row count is unchanged, so submitting updates the same row instead of adding one.
		assertEquals(last + 1, list.getRowCount());
		assertEquals("Permit Pending", list.getValueAt(last, 3));
	}
}
