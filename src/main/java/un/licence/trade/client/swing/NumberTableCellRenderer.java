/*
 * Formats numeric cell values through the pattern renderer, taking its Format from the shared
 * FormatDictionary. The constructor that takes a RendererModifier also right-aligns the text.
 */
package un.licence.trade.client.swing;

import java.text.Format;

import javax.swing.SwingConstants;

import so.kernel.client.FormatDictionary;

public class NumberTableCellRenderer
    extends PatternTableCellRenderer {

  public NumberTableCellRenderer(String pattern) {
    super(pattern);
  }

  public NumberTableCellRenderer(RendererModifier modifier, String pattern) {
    super(modifier, pattern);
    setHorizontalAlignment(SwingConstants.RIGHT);
  }

  protected Format getFormat(String pattern) {
    return FormatDictionary.getInstance().getNumericFormat(pattern);
  }
}
