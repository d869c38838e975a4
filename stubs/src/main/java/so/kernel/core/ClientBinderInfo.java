// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.core;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The host's configuration: the shortcuts by id. Access rights are not rebuilt: all are granted.
 */
public class ClientBinderInfo {
    private static final Map<Integer, BinderShortcut> shortcuts = new LinkedHashMap<>();

    public static void register(BinderShortcut shortcut) {
        shortcuts.put(shortcut.getId(), shortcut);
    }

    public static Enumeration getAllShortcutIdsForClass(String documentClass) {
        Vector<Integer> ids = new Vector<>();
        for (BinderShortcut bs : shortcuts.values())
            if (bs.getDocumentClass().equals(documentClass))
                ids.add(bs.getId());
        return ids.elements();
    }

    public static BinderShortcut createBinderShortcut(int id, DataSet keys) {
        BinderShortcut bs = shortcuts.get(id);
        return new BinderShortcut(id, bs.getDocumentClass(), bs.getVisualBinderClass(), bs.getOperations(), keys);
    }

    public static Operations getValidOperations(int id) {
        BinderShortcut bs = shortcuts.get(id);
        return bs == null ? null : bs.getOperations();
    }

    public static boolean checkAccessRight(int id, int operationId) {
        return true;
    }
}
