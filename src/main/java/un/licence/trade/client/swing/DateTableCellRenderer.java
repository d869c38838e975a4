/*
 * Renders date cells through the pattern renderer. Its Format is the DateFormat unwrapped from the
 * DateFormatProxy that the shared FormatDictionary returns for the pattern.
 */
package un.licence.trade.client.swing;

import java.text.Format;

import javax.swing.SwingConstants;

import so.kernel.client.FormatDictionary;
import so.swing.i18n.format.DateFormatProxy;

public class DateTableCellRenderer extends PatternTableCellRenderer {

  public DateTableCellRenderer(String pattern) {
    super(pattern);
  }

  public DateTableCellRenderer(RendererModifier modifier, String pattern) {
    super(modifier, pattern);
    // Only this constructor right-aligns the text; the single-argument one keeps the default
    // alignment.
    setHorizontalAlignment(SwingConstants.RIGHT);
  }

  protected Format getFormat(String pattern) {
    return ((DateFormatProxy)FormatDictionary.getInstance().getDateFormat(pattern)).getDateFormat();
  }

}
