/*
 * Controls a table whose data is held in a SubDataSet. It admits only a SubDataSet or null. The
 * inherited row methods receive the set returned by getAll rather than the SubDataSet itself. The
 * constructors forward their arguments to the DataSet controller unchanged.
 */
package un.licence.trade.client.swing;

import so.kernel.core.Data;
import so.kernel.core.SubDataSet;
import so.kernel.core.VisualFacet;
import so.kernel.core.client.facets.table.ColumnInfo;

public class SubDataSetTableFacetController
    extends DataSetTableFacetController {
  public SubDataSetTableFacetController(String[] columnsName, Object[] dataPosition) {
    super(columnsName, dataPosition);
  }

  public SubDataSetTableFacetController(String[] columnsName, Object[] dataPosition,
                                        VisualFacet[] visualFacets) {
    super(columnsName, dataPosition, visualFacets);
  }

  public SubDataSetTableFacetController(String[] columnsName, Object[] dataPosition,
                                        VisualFacet[] visualFacets, boolean[] editables) {
    super(columnsName, dataPosition, visualFacets, editables);
  }

  public SubDataSetTableFacetController(String[] columnsName, Object[] dataPosition,
                                        VisualFacet[] visualFacets, boolean[] editables,
                                        boolean addBindedValueMap) {
    super(columnsName, dataPosition, visualFacets, editables, addBindedValueMap);
  }

  public SubDataSetTableFacetController(String[] columnsName, Object[] dataPosition,
                                        VisualFacet[] visualFacets, boolean editable,
                                        boolean addBindedValueMap) {
    super(columnsName, dataPosition, visualFacets, editable, addBindedValueMap);
  }

  public SubDataSetTableFacetController(ColumnInfo[] column) {
    super(column);
  }

  public SubDataSetTableFacetController(ColumnInfo[] column, int defaultValue) {
    super(column, defaultValue);
  }


  /**
   * Null is allowed, matching the null check in getCurrentData.
   */
  public boolean supportData(Object object) {
    return ( object instanceof SubDataSet ) || ( object == null );
  }

  /**
   * The parent's getValue and getRowSize call this override and cast its result to DataSet, so
   * they read the object from getAll. A null current data stays null, which gives zero rows.
   */
  protected Data getCurrentData() {
    SubDataSet out = (SubDataSet) super.getCurrentData();
    return ( out != null ) ? out.getAll() : null;
  }
}
