package S5;

import java.util.Random;

public final class d_2 {
    /** The default random source. */
    public static final c_2 k = new c_2(new Random());
    /** The same source under the name its callers read it by. */
    public static final c_2 j = k;
}
