/*
 * Exercises item entry on a new permit through its controls. Each test starts from two items added
 * in open, with messages cleared. It then uses the entry fields, the Add, Update and Cancel
 * buttons and the table's popup to check validation, duplicates, retrieve and update, and removal.
 * Dialog texts are read from messages, which PermitTestBase fills as each option pane appears.
 */
package un.licence.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import so.kernel.core.DataSet;
import so.kernel.core.SubDataSet;
import un.licence.plant.client.VD_Licence;
import un.licence.trade.client.swing.KTable;
import un.licence.trade.client.swing.NumberTableCellRenderer;

/**
 * The item list of a new permit, through the page's fields, buttons, table and popup.
 */
public class ItemsTest extends PermitTestBase {
	private VD_Licence vd;
	private JTable table;
	private DataSet tmp;

	@Before
	public void open() {
		vd = newPermit("AGENT1");
		// The page's only KTable; the predicate accepts the first one found.
		table = find(vd, KTable.class, t -> true);
		tmp = vd.getDocument().ds("TMP");
		addItem(vd, "ROSA CANINA", "DOG ROSE", "06029000", "10", "FR");
		addItem(vd, "SOLANUM TUBEROSUM", "POTATO", "07019000", "200", "NL");
		// Clears the setup's messages so each test sees only its own.
		messages.clear();
	}

	private void retrieve(int row) {
		table.setRowSelectionInterval(row, row);
		// Right-clicks inside the table, which shows the popup for the selected row.
		choose(popup(table, 5, 5), "Retrieve");
	}

	@Test
	public void addedItemsShowAsRowsWithTheirQuantitiesAsNumbers() {
		assertEquals(2, table.getRowCount());
		assertEquals("ROSA CANINA", table.getValueAt(0, 0));
		assertEquals("POTATO", table.getValueAt(1, 1));
		// Quantities typed as text come back as Double: "200" is 200.0 in both column 3 and column
		// 6.
		assertEquals(200.0, table.getValueAt(1, 3));
		assertEquals(200.0, table.getValueAt(1, 6));
		assertTrue(table.getCellRenderer(1, 3) instanceof NumberTableCellRenderer);
		// The renderer formats 200.0 with two decimals as "200.00".
		assertEquals("200.00", ((JLabel) table.prepareRenderer(table.getCellRenderer(1, 3), 1, 3)).getText());
		// After an add, the entry fields and TMP are empty again.
		assertEquals("", field(vd, "Tariff").getText());
		assertNull(tmp.de("DSC2").getContent());
	}

	@Test
	public void anItemIsRefusedWithoutARequiredFieldOrAsADuplicate() {
		// Each case blanks one required field after a full entry and expects that field's message
		// alone; Cancel then resets the entry for the next case.
		String[][] cases = { { "Tariff", "Tariff number required" }, { "Origin", "Origin required" },
				{ "Common name", "Common name required" }, { "Botanical name", "Botanical name required" },
				{ "Qty Requested", "Quantity requested required" } };
		for (String[] c : cases) {
			messages.clear();
			enter(vd, "ABIES ALBA", "FIR", "06011000", "5", "US");
			type(vd, c[0], "");
			click(vd, "Add Item");
			assertEquals(Arrays.asList(c[1]), messages);
			click(vd, "Cancel");
		}
		messages.clear();
		// Same tariff 06029000 and origin FR as ROSA CANINA, so it is refused despite other names;
		// the table keeps two rows.
		addItem(vd, "ROSA GALLICA", "FRENCH ROSE", "06029000", "3", "FR");
		assertEquals(Arrays.asList("This item already exists in the list"), messages);
		assertEquals(2, table.getRowCount());
	}

	@Test
	public void retrieveUpdateAndCancelWorkOnTheSelectedRow() {
		// Entry 1 of LITM is the potato item; VAL_BEG is set straight in its normal data set, a
		// field the entry row does not show.
		DataSet potato = (DataSet) ((SubDataSet) vd.getDocument().ds("LITM")).getAllAt(1);
		potato.ds("normal").de("VAL_BEG").tryToSetContent(480.0);
		retrieve(1);
		assertEquals("SOLANUM TUBEROSUM", field(vd, "Botanical name").getText());
		// Retrieve marks the header with UPD "Y" while an item is being edited.
		assertEquals("Y", vd.getDocument().ds("LIC").de("UPD").getContent());

		type(vd, "Qty Requested", "150");
		click(vd, "Update Item");
		assertEquals(150.0, table.getValueAt(1, 3));
		// Updating the quantity leaves VAL_BEG as it was, then TMP and UPD are cleared.
		assertEquals(480.0, potato.ds("normal").de("VAL_BEG").getContent());
		assertNull(tmp.de("TAR").getContent());
		assertNull(vd.getDocument().ds("LIC").de("UPD").getContent());

		retrieve(0);
		click(vd, "Cancel");
		// Cancel after a retrieve empties the entry and clears UPD the same way.
		assertEquals("", field(vd, "Botanical name").getText());
		assertNull(tmp.de("DSC2").getContent());
		assertNull(vd.getDocument().ds("LIC").de("UPD").getContent());
	}

	@Test
	public void anUpdateOntoAnotherItemsTariffAndOriginIsRefused() {
		retrieve(1);
		// Moves the potato onto ROSA CANINA's tariff and origin; the update is refused and row 1
		// keeps 07019000.
		type(vd, "Tariff", "06029000");
		type(vd, "Origin", "FR");
		click(vd, "Update Item");
		assertEquals(Arrays.asList("This item already exists in the list"), messages);
		assertEquals("07019000", table.getValueAt(1, 2));
	}

	@Test
	public void thePopupOffersRemoveAndRetrieveForOneRowAndRemoveAloneForSeveral() {
		table.setRowSelectionInterval(0, 0);
		// One selected row gives Remove and Retrieve, in that order; two rows give Remove alone.
		assertEquals(Arrays.asList("Remove", "Retrieve"), texts(popup(table, 5, 5)));
		table.setRowSelectionInterval(0, 1);
		assertEquals(Arrays.asList("Remove"), texts(popup(table, 5, 5)));
	}

	@Test
	public void removeDeletesTheSelectedRowsOnlyOnceConfirmed() {
		table.setRowSelectionInterval(0, 1);
		// CANCEL at the confirmation leaves both rows.
		answer = JOptionPane.CANCEL_OPTION;
		choose(popup(table, 5, 5), "Remove");
		assertEquals(2, table.getRowCount());

		answer = JOptionPane.OK_OPTION;
		table.setRowSelectionInterval(0, 0);
		choose(popup(table, 5, 5), "Remove");
		assertEquals(1, table.getRowCount());
		assertEquals("SOLANUM TUBEROSUM", table.getValueAt(0, 0));
		// After a removal no row stays selected.
		assertEquals(-1, table.getSelectedRow());

		table.setRowSelectionInterval(0, 0);
		choose(popup(table, 5, 5), "Remove");
		// Each Remove asks once, confirmed or not, so there are three questions in all.
		assertEquals(Arrays.asList("Please confirm the delete!", "Please confirm the delete!",
				"Please confirm the delete!"), messages);
		assertEquals(0, table.getRowCount());

		// Fires the id R_ItemDelete is registered under with no row selected, which reports that
		// nothing was selected as the fourth message.
		vd.getDocument().fire(new so.kernel.core.KernelEvent(vd.getDocument(), 1081));
		assertEquals("No item was selected.", messages.get(3));
	}
}
