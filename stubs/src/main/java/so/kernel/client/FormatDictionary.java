// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.client;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

import so.swing.i18n.format.DateFormatProxy;

/**
 * Formats by pattern name. The stand-in has one number format and one date format.
 */
public class FormatDictionary {
    private static final FormatDictionary INSTANCE = new FormatDictionary();

    public static FormatDictionary getInstance() {
        return INSTANCE;
    }

    public Format getNumericFormat(String pattern) {
        return new DecimalFormat("#,##0.00");
    }

    public Object getDateFormat(String pattern) {
        return new DateFormatProxy(new SimpleDateFormat("yyyy-MM-dd"));
    }
}
