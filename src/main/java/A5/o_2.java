package A5;

import java.util.Collections;
import java.util.List;

public final class o_2 {

    /** A list holding only value. */
    public static <T> List<T> f(T value) {
        return Collections.singletonList(value);
    }
}
