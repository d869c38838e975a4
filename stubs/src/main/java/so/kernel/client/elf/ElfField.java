// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.client.elf;

import java.awt.KeyboardFocusManager;

import javax.swing.JTextField;

/**
 * An entry field. It is enabled while both the page and its bound data allow it.
 */
public class ElfField extends JTextField {
    private boolean pageEnabled = true;
    private boolean dataEnabled = true;

    /** Hands out the fields of a page. */
    public static class Pool {
        public ElfField getElfField() {
            return new ElfField();
        }

        /** A date field; the stand-in's has no calendar popup. */
        public ElfField getKPopupBox() {
            return new ElfField();
        }
    }

    /**
     * Commits what is being typed in the focused field, as Enter does, so that a button acts on
     * it even when the field's focus-lost comes after the button's click.
     */
    public static void commitFocused() {
        if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof ElfField)
            ((ElfField) KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner()).postActionEvent();
    }

    @Override
    public void setEnabled(boolean enabled) {
        pageEnabled = enabled;
        super.setEnabled(enabled && dataEnabled);
    }

    /** Follows the enabled flag of the bound data. */
    public void follow(boolean enabled) {
        dataEnabled = enabled;
        super.setEnabled(pageEnabled && enabled);
    }
}
