/*
 * A checked exception with no message or fields, told apart by its type alone.
 */
package scanner;

public final class CameraOpenException extends Exception {
}
