/*
 * The private constructor leaves b as the only way to make one; the list is stored as given.
 */
package n6;

import java.util.List;

/** Holds the list it is made from; no caller shows what it does. */
public final class N_2 {
    public final List<?> list;

    private N_2(List<?> list) {
        this.list = list;
    }

    public static N_2 b(List<?> list) {
        return new N_2(list);
    }
}
