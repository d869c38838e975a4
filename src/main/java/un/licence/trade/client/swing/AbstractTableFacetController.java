/*
 * Adapts a row source to a Swing table model. Subclasses supply the row count and each row's data
 * set. A cell is read by looking up, in that row, the field named by the column's data position,
 * and a column reports the class of its first non-null value. The other constructors all end in
 * the ColumnInfo array one, which pairs names with positions. setCurrentData keeps the data the
 * controller was given, for subclasses to read through getCurrentData.
 */
package un.licence.trade.client.swing;

import javax.swing.table.AbstractTableModel;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.VisualFacetJTable;
import so.kernel.core.client.facets.table.ColumnInfo;

/**
 * Table model over columns with data positions: a cell holds the row's field named by its
 * column's position, and a column's class is that of its values.
 */
public abstract class AbstractTableFacetController extends AbstractTableModel implements VisualFacetJTable.Controller {
  /**
   * One entry per column, fixed at construction; its length is the column count.
   */
  private ColumnInfo[] columns;
  /**
   * Held as Data, so setCurrentData throws ClassCastException for an object of another type.
   */
  private Data currentData;

  public AbstractTableFacetController(ColumnInfo[] columns) {
    this.columns = columns;
  }

  /**
   * The stand-in's tables take no default row count.
   */
  public AbstractTableFacetController(ColumnInfo[] columns, int defaultSize) {
    this(columns);
  }

  public AbstractTableFacetController(String[] columnsName, Object[] dataPosition) {
    this(columnsName, dataPosition, null);
  }

  public AbstractTableFacetController(String[] columnsName, Object[] dataPosition, VisualFacet[] visualFacets) {
    this(columnsName, dataPosition, visualFacets, false, false);
  }

  public AbstractTableFacetController(String[] columnsName, Object[] dataPosition, VisualFacet[] visualFacets, boolean editable, boolean addBindedValueMap) {
    this(columnsName, dataPosition, visualFacets, new boolean[columnsName.length], addBindedValueMap);
  }

  public AbstractTableFacetController(String[] columnsName, Object[] dataPosition, VisualFacet[] visualFacets, boolean[] editables) {
    this(columnsName, dataPosition, visualFacets, editables, false);
  }

  /**
   * Cells are shown, not edited, so the facets, editables and value map are not used.
   */
  public AbstractTableFacetController(String[] columnsName, Object[] dataPosition, VisualFacet[] visualFacets, boolean[] editables, boolean addBindedValueMap) {
    // Builds the array first and fills it in place; column i pairs columnsName[i] with
    // dataPosition[i], so dataPosition must be at least as long as columnsName.
    this(new ColumnInfo[columnsName.length]);
    for (int i = 0; i < columnsName.length; i++) {
      columns[i] = new ColumnInfo(columnsName[i], dataPosition[i]);
    }
  }

  /** The row's data set. */
  public abstract Object getValue(int row);

  /**
   * Backs getRowCount.
   */
  public abstract int getRowSize();

  public abstract boolean supportData(Object object);

  protected Data getCurrentData() {
    return currentData;
  }

  public void setCurrentData(Object data) {
    currentData = (Data) data;
  }

  public int getRowCount() {
    return getRowSize();
  }

  public int getColumnCount() {
    return columns.length;
  }

  public String getColumnName(int column) {
    return columns[column].getName();
  }

  public Object getValueAt(int row, int column) {
    DataSet rowData = (DataSet) getValue(row);
    // The data position becomes a field name through String.valueOf, so a position of "QTY_REQ"
    // reads that field; a null row or a null field gives a null cell.
    DataField field = (rowData == null) ? null : rowData.de(String.valueOf(columns[column].getDataPosition()));
    return (field == null) ? null : field.getContent();
  }

  public Class getColumnClass(int column) {
    // Scans down the column for the first non-null value: a column of Double values reports
    // Double, and an empty or all-null column reports Object. Each call reads the rows again, so
    // its cost grows with the row count.
    for (int row = 0; row < getRowCount(); row++) {
      Object value = getValueAt(row, column);
      if (value != null) {
        return value.getClass();
      }
    }
    return Object.class;
  }
}
