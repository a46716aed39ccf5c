/*
 * Delegates to String.startsWith; a null text throws NullPointerException.
 */
package text;

public final class TextPrefix {

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }
}
