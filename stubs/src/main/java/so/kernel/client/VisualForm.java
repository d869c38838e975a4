// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.client;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import so.kernel.core.Document;
import un.adtcommons.client.visual.AWVisualTemplate;

/**
 * A form of a visual document: its pages, one tab each.
 */
public class VisualForm extends JTabbedPane {
    private final String title;
    private final List<AWVisualTemplate> pages = new ArrayList<>();

    public VisualForm(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void addPage(String pageTitle, AWVisualTemplate page) {
        pages.add(page);
        JScrollPane scroll = new JScrollPane(page);
        scroll.getVerticalScrollBar().setUnitIncrement(16);
        addTab(pageTitle, scroll);
    }

    public AWVisualTemplate getSelectedPage() {
        return pages.get(getSelectedIndex());
    }

    void bind(Document document) {
        for (AWVisualTemplate page : pages)
            page.setDocument(document);
    }
}
