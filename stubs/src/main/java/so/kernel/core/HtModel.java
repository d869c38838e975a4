// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One column of a server table, offered by a historize facet.
 */
public class HtModel {
    private final List<String[]> rows;
    private final int column;

    public HtModel(List<String[]> rows, int column) {
        this.rows = rows;
        this.column = column;
    }

    /** The column's values, of the rows holding the restriction when one is given. */
    public List<String> values(Object restriction) {
        List<String> values = new ArrayList<>();
        for (String[] row : rows)
            if (restriction == null || Arrays.asList(row).contains(restriction.toString()))
                values.add(row[column]);
        return values;
    }
}
