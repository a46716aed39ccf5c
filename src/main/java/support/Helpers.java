/*
 * Builds field descriptions as maps from property type to property. describe starts a mutable
 * one-entry map, and build freezes it with Map.copyOf, which rejects null keys and values.
 * castError throws any Throwable without a checked-exception declaration, because the cast to T is
 * erased and never checked.
 */
package support;

import java.util.HashMap;
import java.util.Map;

public final class Helpers {

    /** A field description under way: property, by its type. */
    public static <T> Map<Class<?>, Object> describe(Class<T> type, T property) {
        Map<Class<?>, Object> description = new HashMap<>();
        description.put(type, property);
        return description;
    }

    /** The built, unchangeable field description. */
    public static Map<Class<?>, Object> build(Map<Class<?>, Object> description) {
        return Map.copyOf(description);
    }

    /**
     * Throws value itself: it is cast to a Throwable, so a value that is none fails with a
     * ClassCastException. Declared to return one so that callers can write "throw castError(v)".
     */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException castError(Object value) throws T {
        throw (T) value;
    }
}
