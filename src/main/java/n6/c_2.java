/*
 * Keeps its a0_2 in a final field, as E_2 does.
 */
package n6;

/** Holds what it is made from; no caller shows what it does. */
public final class c_2 {
    public final a0_2 value;

    public c_2(a0_2 value) {
        this.value = value;
    }
}
