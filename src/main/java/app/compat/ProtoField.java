package app.compat;

/** The property type of a field description: its tag and number encoding. */
public interface ProtoField {
}
