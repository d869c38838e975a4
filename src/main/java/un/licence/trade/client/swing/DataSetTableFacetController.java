/*
 * Adapts a table facet controller to data held in a DataSet. The current data, cast to DataSet,
 * supplies both the row count and each row's value. supportData admits only a DataSet or null. The
 * constructors pass their column settings to the parent controller unchanged.
 */
package un.licence.trade.client.swing;

import so.kernel.core.DataSet;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.table.ColumnInfo;

public class DataSetTableFacetController extends AbstractTableFacetController {
  public DataSetTableFacetController(ColumnInfo[] columns) {
    super(columns);
  }

  public DataSetTableFacetController(ColumnInfo[] columns, int defaultSize) {
    super(columns, defaultSize);
  }

  public DataSetTableFacetController(String[] columnsName, Object[] dataPosition) {
    super(columnsName, dataPosition);
  }

  public DataSetTableFacetController(String[] columnsName, Object[] dataPosition, VisualFacet[] visualFacets) {
    super(columnsName, dataPosition, visualFacets);
  }

  public DataSetTableFacetController(String[] columnsName, Object[] dataPosition, VisualFacet[] visualFacets, boolean editable, boolean addBindedValueMap) {
    super(columnsName, dataPosition, visualFacets, editable, addBindedValueMap);
  }

  public DataSetTableFacetController(String[] columnsName, Object[] dataPosition, VisualFacet[] visualFacets, boolean[] editables) {
    super(columnsName, dataPosition, visualFacets, editables);
  }

  public DataSetTableFacetController(String[] columnsName, Object[] dataPosition, VisualFacet[] visualFacets, boolean[] editables, boolean addBindedValueMap) {
    super(columnsName, dataPosition, visualFacets, editables, addBindedValueMap);
  }

  /**
   * Returns the row's entry from the current DataSet via getDataPos, or null when no data is set.
   * The row index is passed through without a range check.
   */
  public Object getValue(int row) {
    Object out = null;
    DataSet dataSet = (DataSet) getCurrentData();
    if (dataSet != null) {
      out = dataSet.getDataPos(row);
    }
    return out;
  }

  /**
   * Counts rows with sizePos, so a DataSet that is empty or absent yields zero rows.
   */
  public int getRowSize() {
    int out = 0;
    DataSet dataSet = (DataSet) getCurrentData();
    if (dataSet != null) {
      out = dataSet.sizePos();
    }
    return out;
  }

  /**
   * Null counts as supported, which is why getValue and getRowSize both guard against null current
   * data.
   */
  public boolean supportData(Object object) {
    return ( object == null ) || ( object instanceof DataSet );
  }

}
