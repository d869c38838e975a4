// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package un.adtcommons.client.visual;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import so.kernel.client.elf.ElfField;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.HtModel;
import so.kernel.core.VisualFacet;

/**
 * A page: controls laid out at the given bounds, bound to the document's fields through facets
 * that work both ways, follow each field's enabled flag and redraw when the data change.
 */
public abstract class AWVisualTemplate extends JPanel {
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    protected final transient ElfField.Pool elfFieldPool = new ElfField.Pool();
    private final Map<Rectangle, Border> borders = new LinkedHashMap<>();
    private final List<VisualFacet> facets = new ArrayList<>();
    private transient Document document;
    private boolean refreshing;

    public AWVisualTemplate(int width, int height) {
        super(null);
        setPreferredSize(new Dimension(width, height));
    }

    public abstract void initVisualControls();

    public abstract void initFacets();

    /** Locks the controls that the page itself keeps read-only; none by default. */
    public void initRules() {
    }

    protected void initVisualControlsI18n() {
        initVisualControls();
    }

    /** Binds the page to the document: its facets, its rules, and a redraw on every change. */
    public void setDocument(Document document) {
        this.document = document;
        initFacets();
        initRules();
        document.addChangeListener(this::refresh);
        refresh();
    }

    public Document getDocument() {
        return document;
    }

    public DataSet ds(String name) {
        return document.ds(name);
    }

    public Color getBackgroundFilter() {
        return new Color(236, 242, 236);
    }

    public void addVisualFacet(VisualFacet facet) {
        facets.add(facet);
    }

    private void refresh() {
        refreshing = true;
        try {
            for (VisualFacet facet : facets)
                facet.refresh();
        } finally {
            refreshing = false;
        }
    }

    protected void addTitleStripeAndFlag(int x, int y, int width, int height, String title) {
        JLabel stripe = new JLabel(title, JLabel.CENTER);
        stripe.setOpaque(true);
        stripe.setBackground(new Color(40, 90, 50));
        stripe.setForeground(Color.WHITE);
        stripe.setFont(stripe.getFont().deriveFont(Font.BOLD, 14f));
        stripe.setBounds(x, y, width, height);
        add(stripe);
    }

    protected void addTitledBorder(int x, int y, int width, int height, String title) {
        borders.put(new Rectangle(x, y, width, height), new TitledBorder(title));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        borders.forEach((r, border) -> border.paintBorder(this, g, r.x, r.y, r.width, r.height));
    }

    public void add(int x, int y, int width, int height, String text) {
        add(x, y, width, height, new JLabel(text), text);
    }

    /** Adds a control; the text is a button's label, or another control's name and tooltip. */
    public void add(int x, int y, int width, int height, Component control, String text) {
        control.setBounds(x, y, width, height);
        control.setName(text);
        if (control instanceof AbstractButton)
            ((AbstractButton) control).setText(text);
        else if (control instanceof JTextField)
            ((JComponent) control).setToolTipText(text);
        add(control);
    }

    public void addFacetText(JTextField control, DataField field, String format) {
        bind(control, field, format.startsWith("U") ? String::toUpperCase : text -> text, Object::toString);
    }

    public void addFacetMemo(JTextField control, DataField field, String format) {
        addFacetText(control, field, format);
    }

    public void addFacetDate(JTextField control, DataField field, String format) {
        bind(control, field, text -> {
            SimpleDateFormat parser = new SimpleDateFormat(DATE_PATTERN);
            parser.setLenient(false);
            try {
                return parser.parse(text);
            } catch (java.text.ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }, value -> new SimpleDateFormat(DATE_PATTERN).format(value));
    }

    public void addFacetNumericPositive(JTextField control, DataField field, String format) {
        bind(control, field, text -> {
            Double value = Double.valueOf(text);
            if (value < 0)
                throw new IllegalArgumentException(text);
            return value;
        }, value -> value instanceof Number ? new DecimalFormat(format).format(value) : value.toString());
    }

    public void addFacetHistorize(JTextField control, DataField field, HtModel model, String name) {
        addFacetHistorizeRestricted(control, field, model, name, null);
    }

    /** A text binding that also offers, on a double click, the model's values to pick from. */
    public void addFacetHistorizeRestricted(JTextField control, DataField field, HtModel model, String name,
            DataField restriction) {
        bind(control, field, text -> text, Object::toString);
        control.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() < 2 || !control.isEnabled())
                    return;
                JPopupMenu values = new JPopupMenu(name);
                for (String value : model.values(restriction == null ? null : restriction.getContent()))
                    values.add(value).addActionListener(a -> {
                        control.setText(value);
                        control.postActionEvent();
                    });
                values.show(control, 0, control.getHeight());
            }
        });
    }

    public void addFacetCheck(JCheckBox control, DataField field) {
        control.addItemListener(e -> {
            if (!refreshing && control.isSelected() != Boolean.TRUE.equals(field.getContentBoolean()))
                field.tryToSetContent(control.isSelected());
        });
        addVisualFacet(() -> {
            boolean selected = Boolean.TRUE.equals(field.getContentBoolean());
            if (control.isSelected() != selected)
                control.setSelected(selected);
            control.setEnabled(field.isEnabled());
        });
    }

    /**
     * Sets the field from the control on Enter and when the control loses the focus, and redraws
     * the control from the field. Text that does not parse is dropped for the field's content.
     */
    private void bind(JTextField control, DataField field, Function<String, Object> parse,
            Function<Object, String> format) {
        Runnable commit = () -> {
            if (refreshing || !control.isEnabled() || !control.isEditable())
                return;
            String text = control.getText().trim();
            Object value;
            try {
                value = text.isEmpty() ? null : parse.apply(text);
            } catch (RuntimeException e) {
                refresh();
                return;
            }
            if (!Objects.equals(value, field.getContent()))
                field.tryToSetContent(value);
        };
        control.addActionListener(a -> commit.run());
        control.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commit.run();
            }
        });
        addVisualFacet(() -> {
            String text = field.getContent() == null ? "" : format.apply(field.getContent());
            if (!text.equals(control.getText()))
                control.setText(text);
            if (control instanceof ElfField)
                ((ElfField) control).follow(field.isEnabled());
            else
                control.setEnabled(field.isEnabled());
            control.setBackground(field.getError() != null ? Color.PINK : UIManager.getColor("TextField.background"));
            control.setToolTipText(field.getError() != null ? field.getError() : control.getName());
        });
    }
}
