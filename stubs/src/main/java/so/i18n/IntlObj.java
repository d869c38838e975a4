// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.i18n;

/**
 * Messages by set and key. The stand-in has no translations: a key is its own message.
 */
public class IntlObj {
    public static String createMessage(String messageSet, String key) {
        return key;
    }
}
