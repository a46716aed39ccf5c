/*
 * A checked exception with no message or fields; only its type tells the failure.
 */
package scanner;

public final class AlreadyStartedException extends Exception {
}
