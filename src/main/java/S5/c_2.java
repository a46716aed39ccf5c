package S5;

import java.util.Random;

/** A random source over the java.util.Random behind it. */
public final class c_2 {
    private final Random random;

    public c_2(Random random) {
        this.random = random;
    }

    /** The java.util.Random behind this source. */
    public Random a() {
        return random;
    }
}
