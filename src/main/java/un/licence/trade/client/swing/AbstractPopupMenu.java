package un.licence.trade.client.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows a popup filled by addMenuItem on the platform's popup trigger, when showMenu allows it.
 */
public abstract class AbstractPopupMenu extends MouseAdapter {

  public void mousePressed(MouseEvent e) {
    popup(e);
  }

  public void mouseReleased(MouseEvent e) {
    popup(e);
  }

  private void popup(MouseEvent e) {
    if (showMenu(e)) {
      JPopupMenu popupMenu = new JPopupMenu();
      addMenuItem(e, popupMenu);
      // An empty menu is not shown.
      if (popupMenu.getComponentCount() > 0) {
        popupMenu.show(e.getComponent(), e.getX(), e.getY());
      }
    }
  }

  protected boolean showMenu(MouseEvent e) {
    return e.isPopupTrigger();
  }

  protected abstract void addMenuItem(MouseEvent evt, JPopupMenu popupMenu);
}
