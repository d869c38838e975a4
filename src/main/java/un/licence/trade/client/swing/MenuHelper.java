/*
 * Decides, for each mouse event, whether the item at the given index is shown.
 */
package un.licence.trade.client.swing;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

public interface MenuHelper {
  public boolean addMenuItem(MouseEvent evt, JMenuItem item, int index);
}
