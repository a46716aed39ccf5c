/*
 * A bare mutable count, starting at zero, with no bounds or locking.
 */
package transitions;

public final class RefCounter {
    public int count;
}
