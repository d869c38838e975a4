// Stand-in for the host's desktop, written for this module's tests and start; not the real desktop.
package so.kernel.client;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import so.kernel.core.BinderShortcut;
import so.kernel.core.ClientBinderInfo;
import so.kernel.core.DataSet;
import so.kernel.core.Operation;
import so.kernel.core.OperationClass;
import so.kernel.core.Operations;
import so.kernel.core.search.ResultItem;
import so.kernel.server.MiddleServer;
import un.licence.trade.client.swing.DocumentHelper;
import un.licence.trade.client.swing.OperationPopupMenu;

/**
 * The program's start: signs in as the user named on the command line, offers "New permit" and
 * lists the stored permits, with the operations valid for each on a right click. Sign-in and
 * access rights are not rebuilt: every user is taken at their word and every right is granted.
 */
public class DesktopMain extends JFrame {
    public static final int LICENCE = 1;
    public static final int OC_NEW = 1;
    public static final String LICENCE_CLASS = "un.licence.plant.D_Licence";
    private static final String[] COLUMNS = { "Id", "Permit #", "Importer", "Status" };

    private static DesktopMain instance;
    private final PermitList permits = new PermitList();

    public static DesktopMain sharedInstance() {
        return instance;
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> start(args.length > 0 ? args[0] : "").setDefaultCloseOperation(EXIT_ON_CLOSE));
    }

    /** Signs the user in, registers the licence's operations and shows the desktop. */
    public static DesktopMain start(String user) {
        MiddleServer.get().signIn(user);
        Operation store = new Operation(268, "Store", "Store", "Permit Stored");
        Operation submit = new Operation(269, "Submit", "Submit", "Permit Pending");
        Operations operations = new Operations(
                new OperationClass(OC_NEW, "OC_NEW", "New", new String[0], store, submit),
                new OperationClass(2, "OC_UPDATE", "Update", new String[] { "Permit Stored", "Permit Queried" },
                        store, submit),
                new OperationClass(3, "OC_APPROVE", "Approve", new String[] { "Permit Pending" },
                        new Operation(MiddleServer.APPROVE, "Approve", "Approve", "Permit Approved"),
                        new Operation(261, "Query", "Query", "Permit Queried"),
                        new Operation(270, "Extend", "Extend", "Permit Extended")));
        try {
            ClientBinderInfo.register(new BinderShortcut(LICENCE, LICENCE_CLASS,
                    Class.forName("un.licence.plant.client.VD_Licence"), operations, null));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (instance != null)
            instance.dispose();
        instance = new DesktopMain(user);
        instance.setVisible(true);
        return instance;
    }

    private DesktopMain(String user) {
        super("Plant import permits - " + user);
        JButton newPermit = new JButton("New permit");
        newPermit.addActionListener(a -> newPermit());
        JTable list = new JTable(permits);
        list.addMouseListener(new OperationPopupMenu(permits));
        add(newPermit, BorderLayout.NORTH);
        add(new JScrollPane(list));
        setSize(700, 400);
        permits.refresh();
    }

    /** Starts OC_NEW on a new permit; null when the permit does not open. */
    public VisualBinder newPermit() {
        BinderShortcut shortcut = ClientBinderInfo.createBinderShortcut(LICENCE, null);
        VisualBinder vb = VisualBinderManager.startUserTransactionVisualBinder(shortcut,
                shortcut.getOperations().findOperation(OC_NEW), null);
        if (vb != null)
            vb.getBinder().addRule(e -> permits.refresh(), VisualBinderManager.SENT);
        return vb;
    }

    /** The stored permits, read from the server. */
    private static class PermitList extends AbstractTableModel implements DocumentHelper {
        private List<ResultItem> items = List.of();

        public DataSet getKeys(int row) {
            return items.get(row).getKeys();
        }

        public String getDocumentClass(int row) {
            return LICENCE_CLASS;
        }

        public boolean hasAccess(int row, Operation operation) {
            return operation instanceof OperationClass
                    && ((OperationClass) operation).isValidOn((String) items.get(row).getValue(3));
        }

        public void refresh() {
            List<ResultItem> list = MiddleServer.get().list();
            SwingUtilities.invokeLater(() -> {
                items = list;
                fireTableDataChanged();
            });
        }

        public ResultItem getResultItem(int row) {
            return items.get(row);
        }

        public int getRowCount() {
            return items.size();
        }

        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return COLUMNS[column];
        }

        public Object getValueAt(int row, int column) {
            return items.get(row).getValue(column);
        }
    }
}
