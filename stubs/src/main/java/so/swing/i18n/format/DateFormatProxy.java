// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.swing.i18n.format;

import java.text.DateFormat;

public class DateFormatProxy {
    private final DateFormat dateFormat;

    public DateFormatProxy(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }
}
