package z5;

import kotlin.Unit;

public final class u_2 {
    /** The unit value. */
    public static final Unit a = Unit.INSTANCE;
}
