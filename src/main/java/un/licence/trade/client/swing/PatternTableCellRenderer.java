/*
 * Serves as the base for renderers that format a cell value with a Format the subclass derives
 * from the stored pattern.
 */
package un.licence.trade.client.swing;

import java.text.Format;

public abstract class PatternTableCellRenderer
    extends DefaultTableCellRenderer {
  private String pattern = null;

  public PatternTableCellRenderer(String pattern) {
    this(null, pattern);
  }

  public PatternTableCellRenderer(RendererModifier rm, String pattern) {
    super(rm);
    this.pattern = pattern;
  }

  public void setValue(Object value) {
    // Null values and blank strings such as " " render as empty text and never reach the Format.
    if (value != null && !(value instanceof String && ( (String) value).trim().length() == 0)) {
      setText(getFormat(pattern).format(value));
    }
    else
      setText("");
  }

  protected abstract Format getFormat(String pattern);
}
