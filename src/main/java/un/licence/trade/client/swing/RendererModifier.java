/*
 * Callback that may adjust a rendered cell component, given the table, value, selection, focus and
 * cell position.
 */
package un.licence.trade.client.swing;

import java.awt.Component;

import javax.swing.JTable;

public interface RendererModifier {
  public void modify(
      Component component,
      JTable table,
      Object value, boolean selected,
      boolean hasFocus, int row, int column);
}
