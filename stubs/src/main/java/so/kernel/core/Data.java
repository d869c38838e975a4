// Stand-in for the host framework's data model, written for this module's tests and start; not the real framework.
package so.kernel.core;

/**
 * A named part of a document: a field or a data set, held by its parent data set.
 */
public abstract class Data {
    String name;
    DataSet parent;

    public String getName() {
        return name;
    }

    public DataSet getParent() {
        return parent;
    }

    /** The top document this part belongs to, or null when it stands alone. */
    public Document getDocument() {
        return parent == null ? null : parent.getDocument();
    }

    /** Tells the parents, up to the document, that the content changed. */
    protected void changed() {
        if (parent != null)
            parent.changed();
    }

    public abstract void setEnabled(boolean enabled);
}
