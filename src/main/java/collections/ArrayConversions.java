/*
 * Copies an array into a LinkedHashSet, keeping first-seen order and dropping duplicates.
 */
package collections;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ArrayConversions {

    public static <T> Set<T> toSet(T[] array) {
        return new LinkedHashSet<>(Arrays.asList(array));
    }
}
