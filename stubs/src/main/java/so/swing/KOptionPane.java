// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.swing;

import javax.swing.JOptionPane;

/**
 * The host's message dialogs: Swing's option pane.
 */
public class KOptionPane extends JOptionPane {
}
