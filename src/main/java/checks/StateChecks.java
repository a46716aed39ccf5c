/*
 * The caller builds message before the call, even when the condition holds and nothing is thrown.
 */
package checks;

/** State checks: check throws IllegalStateException, with the message, when the condition is false. */
public final class StateChecks {

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
