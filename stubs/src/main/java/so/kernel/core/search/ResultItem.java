// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core.search;

import so.kernel.core.DataSet;

/**
 * One document found in a list: its keys and the values shown.
 */
public class ResultItem {
    private final DataSet keys;
    private final Object[] values;

    public ResultItem(DataSet keys, Object... values) {
        this.keys = keys;
        this.values = values;
    }

    public DataSet getKeys() {
        return keys;
    }

    public Object getValue(int column) {
        return values[column];
    }

    @Override
    public String toString() {
        return String.join(" ", java.util.Arrays.stream(values).map(String::valueOf).toArray(String[]::new));
    }
}
