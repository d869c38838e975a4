// Stand-in for the host framework's data model, written for this module's tests and start; not the real framework.
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A named value with its rules, its enabled flag and its error message.
 */
public class DataField extends Data implements MessageDestination {
    /** The id of the event that a field's rules get when its content is set. */
    public static final int CHANGED = 1;

    private Object content;
    private Object originalContent;
    private boolean enabled = true;
    private String error;
    private final List<RuleInterface> rules = new ArrayList<>();

    public DataField(String name, Object content) {
        this.name = name;
        this.content = content;
    }

    public void addRule(RuleInterface rule) {
        rules.add(rule);
    }

    public Object getContent() {
        return content;
    }

    public String getContentString() {
        return content == null ? null : content.toString();
    }

    public String getString(String defaultValue) {
        return content == null ? defaultValue : content.toString();
    }

    public int getInt(int defaultValue) {
        if (content == null)
            return defaultValue;
        return content instanceof Number ? ((Number) content).intValue() : Integer.parseInt(content.toString().trim());
    }

    public Double getContentDouble() {
        if (content == null)
            return null;
        return content instanceof Number ? ((Number) content).doubleValue() : Double.valueOf(content.toString());
    }

    public Boolean getContentBoolean() {
        return content == null ? null : Boolean.valueOf(content.toString());
    }

    /**
     * Sets the content and runs the field's rules; a rule that consumes the event keeps the old
     * content. Returns whether the new content stayed.
     */
    public boolean tryToSetContent(Object value) {
        Object old = content;
        content = value;
        error = null;
        KernelEvent e = new KernelEvent(this, CHANGED);
        for (RuleInterface rule : rules) {
            rule.execute(e);
            if (e.isConsumed()) {
                content = old;
                break;
            }
        }
        changed();
        return !e.isConsumed();
    }

    public void tryToSetContentNull() {
        tryToSetContent(null);
    }

    public void setString(String value) {
        tryToSetContent(value);
    }

    /** Sets the content without running the rules, as the host does when it loads a document. */
    public void setContent(Object value) {
        content = value;
        changed();
    }

    /** Makes the current content the one the field started with. */
    public void changeOriginalContent() {
        originalContent = content;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        changed();
    }

    public void setError(String message) {
        error = message;
        changed();
    }

    public String getError() {
        return error;
    }
}
