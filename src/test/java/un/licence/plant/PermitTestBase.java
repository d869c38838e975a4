package un.licence.plant;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;

import so.kernel.client.DesktopMain;
import so.kernel.client.VisualBinder;
import un.licence.plant.client.VD_Licence;

/**
 * Opens permits as the desktop does and answers the dialogs from the test side: every option
 * pane is recorded and answered with {@link #answer}, every file chooser takes {@link #chosen}
 * or is cancelled when it is null.
 */
public abstract class PermitTestBase {
	protected static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
	protected static volatile int answer = JOptionPane.OK_OPTION;
	protected static volatile File chosen;
	private static final Map<JDialog, Long> shown = Collections.synchronizedMap(new WeakHashMap<>());

	static {
		Thread answering = new Thread(() -> {
			while (true) {
				try {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing())
							answer((JDialog) w);
					Thread.sleep(30);
				} catch (InterruptedException e) {
					return;
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		});
		answering.setDaemon(true);
		answering.start();
	}

	/**
	 * Answers once the dialog has shown for a while, so that its modal loop has started, and on
	 * every pass after, since a pane resets its value once shown.
	 */
	private static void answer(JDialog dialog) {
		JOptionPane pane = find(dialog, JOptionPane.class, c -> true);
		JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
		if (shown.putIfAbsent(dialog, System.currentTimeMillis()) == null && pane != null)
			messages.add(String.valueOf(pane.getMessage()));
		if (System.currentTimeMillis() - shown.get(dialog) < 150)
			return;
		int value = answer;
		File file = chosen;
		SwingUtilities.invokeLater(() -> {
			if (pane != null)
				pane.setValue(value);
			else if (chooser != null && file != null) {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			} else if (chooser != null)
				chooser.cancelSelection();
		});
	}

	protected DesktopMain desktop;

	@After
	public void closeWindows() {
		for (Window w : Window.getWindows())
			w.dispose();
		messages.clear();
		answer = JOptionPane.OK_OPTION;
		chosen = null;
	}

	/** Signs in and opens a new permit with the desktop's "New permit". */
	protected VD_Licence newPermit(String user) {
		desktop = DesktopMain.start(user);
		return (VD_Licence) desktop.newPermit();
	}

	protected static <T> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The text field of that name, as the page names its controls. */
	protected static JTextField field(VisualBinder vb, String name) {
		return find(vb, JTextField.class, f -> name.equals(f.getName()));
	}

	/** Types into the field and presses Enter. */
	protected static void type(VisualBinder vb, String name, String text) {
		JTextField field = field(vb, name);
		field.setText(text);
		field.postActionEvent();
	}

	/** Enters an item in the page's entry row. */
	protected static void enter(VisualBinder vb, String botanical, String common, String tariff, String qty,
			String origin) {
		type(vb, "Botanical name", botanical);
		type(vb, "Common name", common);
		type(vb, "Tariff", tariff);
		type(vb, "Qty Requested", qty);
		type(vb, "Origin", origin);
	}

	protected static void addItem(VisualBinder vb, String botanical, String common, String tariff, String qty,
			String origin) {
		enter(vb, botanical, common, tariff, qty, origin);
		click(vb, "Add Item");
	}

	/** A new permit with an item and both contacts, ready to be sent. */
	protected VD_Licence completePermit() {
		VD_Licence vd = newPermit("AGENT1");
		type(vd, "Importer Code", "C1001");
		type(vd, "Importer Telephone #", "555-0101");
		type(vd, "Supplier Name", "JARDINS DU SUD");
		type(vd, "Supplier Cell #", "555-0202");
		addItem(vd, "ROSA CANINA", "DOG ROSE", "06029000", "10", "FR");
		return vd;
	}

	/** Clicks the send button of that operation in the permit's window. */
	protected static void send(VisualBinder vb, String operation) {
		click(SwingUtilities.getWindowAncestor(vb), operation);
	}

	/** The desktop's list of stored permits, once it has been refreshed. */
	protected JTable permitList() throws Exception {
		flushEvents();
		return find(desktop.getContentPane(), JTable.class, t -> true);
	}

	/** Right-clicks a permit of the desktop's list and returns the items of its popup. */
	protected List<JMenuItem> listPopup(int row) throws Exception {
		JTable list = permitList();
		java.awt.Rectangle cell = list.getCellRect(row, 0, true);
		return popup(list, cell.x + 2, cell.y + 2);
	}

	/** Chooses the operation on a permit of the desktop's list and finds its new window. */
	protected VD_Licence startFromList(int row, String operation) throws Exception {
		List<JMenuItem> items = listPopup(row);
		List<Window> before = Arrays.asList(Window.getWindows());
		choose(items, operation);
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && !before.contains(w) && find((Container) w, VD_Licence.class, v -> true) != null) {
					// the popup's thread adds its refresh rule once the window shows
					Thread.sleep(200);
					return find((Container) w, VD_Licence.class, v -> true);
				}
			Thread.sleep(25);
		}
		return null;
	}

	/** Clicks the button of that name or text in the container. */
	protected static void click(Container root, String name) {
		find(root, AbstractButton.class, b -> name.equals(b.getName()) || name.equals(b.getText())).doClick();
	}

	/** Right-clicks the component and returns the items of the popup that shows. */
	protected static List<JMenuItem> popup(Component c, int x, int y) {
		MenuSelectionManager.defaultManager().clearSelectedPath();
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, true,
				MouseEvent.BUTTON3));
		List<JMenuItem> items = new ArrayList<>();
		for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath())
			if (e instanceof JPopupMenu)
				for (MenuElement item : e.getSubElements())
					items.add((JMenuItem) item);
		return items;
	}

	protected static List<String> texts(List<JMenuItem> items) {
		List<String> texts = new ArrayList<>();
		for (JMenuItem item : items)
			texts.add(item.getText());
		return texts;
	}

	/** Chooses the popup item of that text. */
	protected static void choose(List<JMenuItem> items, String text) {
		for (JMenuItem item : items)
			if (text.equals(item.getText()))
				item.doClick();
	}

	protected static void flushEvents() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
		});
	}
}
