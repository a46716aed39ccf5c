package C;

public final class m0_2 {

    /** a followed by b. */
    public static String C(String a, String b) {
        return a + b;
    }
}
