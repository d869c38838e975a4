// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

/**
 * What the desktop opens: a kind of document, its visual document and its operations, with the
 * keys of a stored document or none for a new one.
 */
public class BinderShortcut {
    private final int id;
    private final String documentClass;
    private final Class<?> visualBinderClass;
    private final Operations operations;
    private final DataSet keys;

    public BinderShortcut(int id, String documentClass, Class<?> visualBinderClass, Operations operations, DataSet keys) {
        this.id = id;
        this.documentClass = documentClass;
        this.visualBinderClass = visualBinderClass;
        this.operations = operations;
        this.keys = keys;
    }

    public int getId() {
        return id;
    }

    public String getDocumentClass() {
        return documentClass;
    }

    public Class<?> getVisualBinderClass() {
        return visualBinderClass;
    }

    public Operations getOperations() {
        return operations;
    }

    public DataSet getKeys() {
        return keys;
    }
}
