// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.swing;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons from the class path; null where the image is not there (the stand-in ships none).
 */
public class IconResourcer {
    public static Icon getIcon(String name) {
        return getIcon(name, IconResourcer.class);
    }

    public static Icon getIcon(String name, Class<?> base) {
        URL url = name == null ? null : base.getResource("/" + name);
        return url == null ? null : new ImageIcon(url);
    }
}
