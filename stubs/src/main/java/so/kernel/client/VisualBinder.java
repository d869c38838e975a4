// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.client;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import so.kernel.core.Document;
import so.kernel.core.events.client.GUIFormGainFocusEvent;

/**
 * A visual document: the forms that show one document, one tab each. Selecting a form fires
 * GUIFormGainFocusEvent on the document.
 */
public class VisualBinder extends JPanel {
    private final transient Document document;
    private final JTabbedPane tabs = new JTabbedPane();
    private final List<VisualForm> forms = new ArrayList<>();

    public VisualBinder(Document document) {
        super(new BorderLayout());
        this.document = document;
        add(tabs);
        tabs.addChangeListener(e -> {
            if (getSelectedForm() != null)
                document.fire(new GUIFormGainFocusEvent(document, getSelectedForm()));
        });
    }

    public Document getDocument() {
        return document;
    }

    public Document getBinder() {
        return document;
    }

    /** Adds the form and binds its pages to the document. */
    public void addForm(VisualForm form) {
        forms.add(form);
        form.bind(document);
        tabs.addTab(form.getTitle(), form);
    }

    public VisualForm getForm(String title) {
        for (VisualForm form : forms)
            if (form.getTitle().equals(title))
                return form;
        return null;
    }

    public void setFormVisible(String title, boolean visible) {
        VisualForm form = getForm(title);
        int index = tabs.indexOfComponent(form);
        if (!visible && index >= 0)
            tabs.remove(index);
        else if (visible && index < 0)
            tabs.addTab(title, form);
    }

    public VisualForm getSelectedForm() {
        return (VisualForm) tabs.getSelectedComponent();
    }
}
