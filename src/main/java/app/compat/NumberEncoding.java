/*
 * Names the number encoding a ProtoFieldInfo carries; DEFAULT is the only value.
 */
package app.compat;

/** How a field's number is encoded. */
public enum NumberEncoding {
    DEFAULT
}
