/*
 * A callback taking a value and its context; the test's error subscribers throw the value they
 * get.
 */
package callbacks;

/** Takes a value with its context. */
public interface ValueAcceptor {
    void accept(Object value, Object context);
}
