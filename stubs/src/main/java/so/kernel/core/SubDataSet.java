// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Supplier;

import so.kernel.core.interfaces.DocumentInterface;

/**
 * Keeps sub-documents as rows; each row holds its item as the segment "normal".
 */
public class SubDataSet extends DataSet {
    private final Supplier<DataSet> itemFactory;

    public SubDataSet(Supplier<DataSet> itemFactory) {
        this.itemFactory = itemFactory;
    }

    /** A new, empty item, not yet in the list. */
    public DataSet createDocument() {
        return itemFactory.get();
    }

    public void addDocument(DataSet item) {
        Document row = new Document();
        row.seg("normal", item);
        put(null, row);
    }

    public void deleteDocument(DocumentInterface row) {
        children.remove(row);
        changed();
    }

    /** The row at that position. */
    public Object getAllAt(int pos) {
        return getDataPos(pos);
    }

    public Enumeration getAllElements() {
        return Collections.enumeration(items());
    }

    /** A data set of the items by position; the items stay in their rows. */
    public DataSet getAll() {
        DataSet all = new DataSet();
        all.children.addAll(items());
        return all;
    }

    private List<Data> items() {
        List<Data> items = new ArrayList<>();
        for (Data row : children)
            items.add(((DataSet) row).ds("normal"));
        return items;
    }
}
