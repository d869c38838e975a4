// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core.client.facets;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import so.kernel.core.DataField;
import so.kernel.core.VisualFacet;

/**
 * Binds a table to the data set held by a field, through a table controller.
 */
public class VisualFacetJTable implements VisualFacet {
    /** The table model that shows the facet's data. */
    public interface Controller extends TableModel {
        boolean supportData(Object data);

        void setCurrentData(Object data);

        void fireTableDataChanged();

        void fireTableRowsUpdated(int firstRow, int lastRow);
    }

    private final Controller controller;
    private int shownRows;

    public VisualFacetJTable(DataField field, JTable table, Controller controller, boolean fillsViewportHeight) {
        this.controller = controller;
        if (controller.supportData(field.getContent()))
            controller.setCurrentData(field.getContent());
        table.setModel(controller);
        shownRows = controller.getRowCount();
        table.setFillsViewportHeight(fillsViewportHeight);
    }

    /** Redraws the rows; the selection stays while the number of rows shown at the last refresh does. */
    public void refresh() {
        int rows = controller.getRowCount();
        if (rows > 0 && rows == shownRows)
            controller.fireTableRowsUpdated(0, rows - 1);
        else
            controller.fireTableDataChanged();
        shownRows = rows;
    }
}
