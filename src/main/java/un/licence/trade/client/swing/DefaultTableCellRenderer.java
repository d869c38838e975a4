/*
 * Extends Swing's default cell renderer with an optional hook: the component is prepared as usual,
 * then a RendererModifier may change it before it is returned.
 */
package un.licence.trade.client.swing;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Swing's cell renderer, handing each rendered cell to the modifier when there is one.
 */
public class DefaultTableCellRenderer extends javax.swing.table.DefaultTableCellRenderer {
  private RendererModifier modifier;

  public DefaultTableCellRenderer(RendererModifier modifier) {
    this.modifier = modifier;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
    // The superclass sets text and colours first, so the modifier sees them and can override them.
    Component component = super.getTableCellRendererComponent(table, value, selected, hasFocus, row, column);
    // With a null modifier the renderer behaves as Swing's own.
    if (modifier != null) {
      modifier.modify(component, table, value, selected, hasFocus, row, column);
    }
    return component;
  }
}
