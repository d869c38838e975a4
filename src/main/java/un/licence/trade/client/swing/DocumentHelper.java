/*
 * Gives per-row access to the documents behind a table: their keys, class, access rights and
 * result item, plus a refresh of the list.
 */
package un.licence.trade.client.swing;

import so.kernel.core.DataSet;
import so.kernel.core.Operation;
import so.kernel.core.search.ResultItem;

public interface DocumentHelper {
  public DataSet getKeys(int row);
  public String getDocumentClass(int row);
  public boolean hasAccess(int row, Operation operation);
  public void refresh();
  public ResultItem getResultItem(int row);
}
