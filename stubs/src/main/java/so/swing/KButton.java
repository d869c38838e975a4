// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.swing;

import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import so.kernel.client.elf.ElfField;

/**
 * A small button named by its icon, acting through its own actionPerformed on what has been
 * typed. Without the icon's image it shows the icon's name.
 */
public abstract class KButton extends JButton implements ActionListener {
    public KButton(String icon, String toolTip) {
        super(IconResourcer.getIcon("img/" + icon + ".gif"));
        if (getIcon() == null)
            setText(icon);
        setToolTipText(toolTip);
        setName(toolTip);
        setMargin(new Insets(0, 0, 0, 0));
        setFont(getFont().deriveFont(9f));
        setSize(34, 24);
        addActionListener(e -> {
            ElfField.commitFocused();
            actionPerformed(e);
        });
    }
}
