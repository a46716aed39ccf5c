/*
 * Carries a field's tag and number encoding as the ProtoField property of its description.
 */
package app.compat;

public final class ProtoFieldInfo implements ProtoField {
    public final int tag;
    public final NumberEncoding encoding;

    public ProtoFieldInfo(int tag, NumberEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
