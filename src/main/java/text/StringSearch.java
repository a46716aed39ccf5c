/*
 * Thin wrappers over String.contains and String.indexOf. A null text throws NullPointerException,
 * and a negative start searches from index zero.
 */
package text;

public final class StringSearch {

    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    /**
     * The first index of term at or after start, or -1. mask is the default-argument mask that
     * callers pass; it changes nothing.
     */
    public static int indexOf(String text, String term, int start, int mask) {
        return text.indexOf(term, start);
    }
}
