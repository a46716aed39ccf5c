/*
 * Defers the lookup until the first read; Kotlin's lazy is synchronized by default, so the factory
 * runs only once.
 */
package x2;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.ServiceFactory;

public final class DatabaseMethods {
    /** SQLiteDatabase's getThreadSession Method, looked up on the first read. */
    public static final Lazy<Object> threadSessionMethod = LazyKt.lazy(new ServiceFactory(28));
}
