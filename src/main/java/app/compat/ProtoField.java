package app.compat;

/** The property type of a field description; ProtoFieldInfo holds its tag and number encoding. */
public interface ProtoField {
}
