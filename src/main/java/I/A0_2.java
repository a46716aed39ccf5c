package I;

/** A mutable config. */
public final class A0_2 extends d0_2 {

    /** An empty config. */
    public static A0_2 u() {
        return new A0_2();
    }

    /** Stores value under key. */
    public void x(Object key, Object value) {
        options.put(key, value);
    }
}
