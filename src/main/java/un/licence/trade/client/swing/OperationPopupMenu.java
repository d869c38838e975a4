/*
 * Offers the operations allowed on the clicked row of a document table as menu entries, and runs
 * the chosen one. addMenuItem selects the row and fetches its keys and class from the
 * DocumentHelper. It then picks a shortcut and wraps each valid operation in an OperationAction. A
 * chosen action starts a user-transaction visual binder on a new thread. The helper's refresh runs
 * when that binder fires event 82, or at once if no binder is returned.
 */
package un.licence.trade.client.swing;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import so.kernel.client.VisualBinder;
import so.kernel.client.VisualBinderManager;
import so.kernel.core.AbstractOperation;
import so.kernel.core.BinderShortcut;
import so.kernel.core.ClientBinderInfo;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Operation;
import so.kernel.core.OperationClass;
import so.kernel.core.Operations;
import so.kernel.core.RuleInterface;
import so.kernel.core.search.ResultItem;
import so.swing.IconResourcer;

public class OperationPopupMenu extends AbstractPopupMenu {
  private DocumentHelper documentHelper;

  /**
   * Holds the operation, the shortcut built for the row and the row's result item; the label and
   * icon come from the operation.
   */
  private class OperationAction extends AbstractAction {
    private transient AbstractOperation operation = null;
    private transient BinderShortcut bs;
    private transient ResultItem item;

    public void actionPerformed(ActionEvent evt) {
      performOperation(operation, bs, item);
    }

    protected OperationAction(AbstractOperation operation, BinderShortcut bs, ResultItem item) {
      super(operation.toString(), IconResourcer.getIcon(operation.getIcon(), bs.getVisualBinderClass()));
      this.operation = operation;
      this.bs = bs;
      this.item = item;
    }
  }

  public OperationPopupMenu(DocumentHelper documentHelper) {
    super();
    this.documentHelper = documentHelper;
  }

  protected void addMenuItem(MouseEvent evt, JPopupMenu popupMenu) {
    // The row under the mouse is selected first, so the menu matches the visible selection.
    int row = ( (JTable) evt.getSource()).rowAtPoint(evt.getPoint());
    ( (JTable) evt.getSource()).setRowSelectionInterval(row, row);
    DataSet keys = documentHelper.getKeys(row);
    String docClass = documentHelper.getDocumentClass(row);
    if(keys != null){
      // use the first shortcut of the document class that offers operations
      int shortcutId = 0;
      Enumeration enume = ClientBinderInfo.getAllShortcutIdsForClass(docClass);
      // Ids are tried in order until one yields a non-empty list. If none does, the last id tried
      // is kept, or 0 when the class has no shortcut ids.
      while(enume.hasMoreElements()){
        shortcutId = ((Integer)enume.nextElement()).intValue();
        if(!getValidOperations(documentHelper, shortcutId, row).isEmpty())break;
      }

        BinderShortcut shortcut = ClientBinderInfo.createBinderShortcut(shortcutId, keys);
        for (Iterator i = getValidOperations(documentHelper, shortcutId, row).iterator(); i.hasNext(); ) {
          AbstractOperation op = (AbstractOperation) i.next();
          popupMenu.add(new JMenuItem(new OperationAction(op, shortcut, documentHelper.getResultItem(row))));
      }
    }
  }

  /**
   * Keeps an operation only if the helper grants access on the row, the operation is flagged for
   * find, it has at least one event and the shortcut grants the right. A matching OperationClass
   * replaces the bare operation. A null Operations gives an empty set.
   */
  private static Collection getValidOperations(DocumentHelper dh, int shortcutid, int row) {
    Operations ops = ClientBinderInfo.getValidOperations(shortcutid);
    Collection out = new LinkedHashSet();
    if (ops != null) {
      Operation[] operations = ops.getOperations();
      for (int i = 0; i < operations.length; i++) {
        final Operation op = operations[i];
        if (dh.hasAccess(row,op)&& op.inFind() &&( op.eventsNumber() > 0) &&
            ClientBinderInfo.checkAccessRight(shortcutid, op.getID())) {
          OperationClass oc = ops.findOperation(op.getID());
          if (oc != null)
            out.add(oc);
          else
          out.add(op);
        }
      }
    }
    return out;
  }

  private void performOperation(final AbstractOperation op,final BinderShortcut shortcut, final ResultItem item) {
    Runnable r = new Runnable() {
      public void run() {
        VisualBinder vb = VisualBinderManager.startUserTransactionVisualBinder(shortcut, op, item);
        if (vb != null) {
            // refresh the list once the binder raises event 82
            vb.getBinder().addRule(new RuleInterface() {
            public void execute(KernelEvent event) {
              documentHelper.refresh();
            }
          }, 82);
        } else
          documentHelper.refresh();
      }
    };
    // Runs off the calling thread, so starting the binder does not block the Swing event thread.
    new Thread(r).start();
  }

}
