/*
 * A checked exception carrying nothing but its type.
 */
package scanner;

public final class NoCameraException extends Exception {
}
