// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.swing;

import javax.swing.JTable;

public class KTable extends JTable {
}
