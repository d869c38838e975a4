// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core.client.facets.table;

/**
 * A table column: its title and the position of its value in a row.
 */
public class ColumnInfo {
    private final String name;
    private final Object dataPosition;

    public ColumnInfo(String name, Object dataPosition) {
        this.name = name;
        this.dataPosition = dataPosition;
    }

    public String getName() {
        return name;
    }

    public Object getDataPosition() {
        return dataPosition;
    }
}
