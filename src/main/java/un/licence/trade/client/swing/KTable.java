package un.licence.trade.client.swing;

import java.util.Date;

import javax.swing.table.TableCellRenderer;

/**
 * On ajoute les TableCellRenderer par defaut : numerique et date.
 */
public class KTable extends so.swing.KTable {

  public KTable() {
    this(null);
  }

  /**
   * A null modifier is allowed, as the no-argument constructor passes one.
   */
  public KTable(RendererModifier modifier) {
    //Formatage des nombres decimaux/numeriques
    TableCellRenderer trc = new NumberTableCellRenderer(modifier,"@#, ###..##");
    this.setDefaultRenderer(String.class, new DefaultTableCellRenderer(modifier));
    this.setDefaultRenderer(Double.class,trc );
    this.setDefaultRenderer(Float.class,trc);
    this.setDefaultRenderer(Integer.class, trc);
    //Formatage des dates.
    this.setDefaultRenderer(Date.class,new DateTableCellRenderer(modifier,"Date"));
  }
}
