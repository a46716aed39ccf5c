package x2;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.ServiceFactory;

public final class a_2 {
    /** SQLiteDatabase's getThreadSession Method, looked up on the first read. */
    public static final Lazy<Object> m = LazyKt.lazy(new ServiceFactory(28));
}
