/*
 * a is made once, when the class loads, and shared.
 */
package n6;

/** One shared object; no caller shows what it does. */
public final class a0_2 {
    public static final a0_2 a = new a0_2();
}
