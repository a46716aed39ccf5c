package X5;

public final class o_2 {

    /** Whether text is empty or only whitespace. */
    public static boolean w(String text) {
        return text.isBlank();
    }
}
