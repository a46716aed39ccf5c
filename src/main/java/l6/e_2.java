package l6;

import camera.B0_2;

import java.util.List;

/** A serial descriptor: holds what it is made from. */
public final class e_2 implements d_2 {
    public final String name;
    public final g_2 kind;
    public final int elementCount;
    public final List<d_2> typeParameters;
    public final B0_2 builder;

    public e_2(String name, g_2 kind, int elementCount, List<d_2> typeParameters, B0_2 builder) {
        this.name = name;
        this.kind = kind;
        this.elementCount = elementCount;
        this.typeParameters = typeParameters;
        this.builder = builder;
    }
}
