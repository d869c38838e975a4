// Stand-in for the host framework's data model, written for this module's tests and start; not the real framework.
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An ordered set of named fields and child data sets.
 */
public class DataSet extends Data {
    final List<Data> children = new ArrayList<>();

    /** Adds an empty field. */
    public DataField add(String name) {
        return put(name, new DataField(name, null));
    }

    /** The child data set of that name, created empty when it is missing. */
    public DataSet seg(String name) {
        DataSet ds = ds(name);
        return ds != null ? ds : seg(name, new DataSet());
    }

    /** Adds the given data set as a child of that name. */
    public DataSet seg(String name, DataSet ds) {
        return put(name, ds);
    }

    <T extends Data> T put(String name, T child) {
        child.name = name;
        child.parent = this;
        children.add(child);
        changed();
        return child;
    }

    private Data find(String name) {
        for (Data d : children)
            if (Objects.equals(d.name, name))
                return d;
        return null;
    }

    /** The field of that name, or null. */
    public DataField de(String name) {
        Data d = find(name);
        return d instanceof DataField ? (DataField) d : null;
    }

    /** The child data set of that name, or null. */
    public DataSet ds(String name) {
        Data d = find(name);
        return d instanceof DataSet ? (DataSet) d : null;
    }

    public Object getDataPos(int pos) {
        return children.get(pos);
    }

    public int sizePos() {
        return children.size();
    }

    /** Enables or locks every field below this data set. */
    public void setEnabled(boolean enabled) {
        for (Data d : children)
            d.setEnabled(enabled);
    }
}
