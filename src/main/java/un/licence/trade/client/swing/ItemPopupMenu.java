/*
 * Builds a popup menu from a fixed array of items, and a MenuHelper decides on each click which of
 * them appear.
 */
package un.licence.trade.client.swing;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ItemPopupMenu extends AbstractPopupMenu {
  private JMenuItem[] items;
  private MenuHelper helper;

  public ItemPopupMenu(MenuHelper helper, JMenuItem[] items) {
    super();
    this.items = items;
    this.helper = helper;
  }

  /**
   * Each item is offered to the helper together with its array index. Only the items it approves
   * are added, in array order.
   */
  protected void addMenuItem(MouseEvent evt, JPopupMenu popupMenu) {
    for (int cpt = 0; cpt < items.length; cpt++) {
      if (helper.addMenuItem(evt, items[cpt], cpt)) {
        popupMenu.add(items[cpt]);
      }
    }
  }

  protected boolean showMenu(MouseEvent e) {
    // Also suppresses the menu when the clicked component is disabled.
    return super.showMenu(e) && ((Component)e.getSource()).isEnabled();
  }

}
