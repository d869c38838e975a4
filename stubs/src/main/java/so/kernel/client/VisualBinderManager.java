// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.client;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import so.kernel.client.elf.ElfField;
import so.kernel.core.AbstractOperation;
import so.kernel.core.BinderShortcut;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.Operation;
import so.kernel.core.OperationClass;
import so.kernel.core.TransactionEvent;
import so.kernel.core.events.OperationDoneEvent;
import so.kernel.core.events.PrepareDocumentToSendEvent;
import so.kernel.core.search.ResultItem;
import so.kernel.server.MiddleServer;

/**
 * Starts operations: opens a document in a window with a button per send operation.
 */
public class VisualBinderManager {
    /** The event raised on a document once it has been sent and its window closed. */
    public static final int SENT = 82;

    /**
     * Creates the document (loaded from the server when the shortcut has keys) and its visual
     * document, then fires the operation-start event. Returns null when a rule consumes it.
     */
    public static VisualBinder startUserTransactionVisualBinder(BinderShortcut shortcut, AbstractOperation operation,
            ResultItem item) {
        Document doc;
        VisualBinder vb;
        try {
            doc = (Document) Class.forName(shortcut.getDocumentClass()).getConstructor().newInstance();
            doc.setStartedOperation(operation);
            if (shortcut.getKeys() != null)
                MiddleServer.get().load(doc, shortcut.getKeys());
            vb = (VisualBinder) shortcut.getVisualBinderClass().getConstructor(doc.getClass()).newInstance(doc);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        KernelEvent start = new KernelEvent(doc, KernelEvent.OPERATION_START);
        doc.fire(start);
        if (start.isConsumed())
            return null;
        JFrame frame = new JFrame(operation.getHumanName() + (item == null ? "" : " - " + item));
        JPanel buttons = new JPanel();
        for (Operation send : ((OperationClass) operation).getEvents()) {
            JButton button = new JButton(send.getHumanName());
            button.addActionListener(a -> {
                ElfField.commitFocused();
                send(vb, send);
            });
            buttons.add(button);
        }
        frame.add(vb);
        frame.add(buttons, BorderLayout.SOUTH);
        frame.setSize(1000, 800);
        frame.setVisible(true);
        return vb;
    }

    /**
     * Fires PrepareDocumentToSendEvent; unless a rule consumes it, the server carries out the
     * operation, OperationDoneEvent is fired, the window closes and SENT is raised.
     */
    public static void send(VisualBinder vb, Operation operation) {
        Document doc = vb.getDocument();
        PrepareDocumentToSendEvent prepare = new PrepareDocumentToSendEvent(doc, operation);
        doc.fire(prepare);
        if (prepare.isConsumed())
            return;
        TransactionEvent done = MiddleServer.get().send(doc, operation);
        doc.fire(new OperationDoneEvent(doc, operation, done));
        Window window = SwingUtilities.getWindowAncestor(vb);
        if (window != null)
            window.dispose();
        doc.fire(new KernelEvent(doc, SENT));
    }
}
