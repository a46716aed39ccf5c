package z5;

import N5.a_2;

/** A lazy value that runs its function once, on the first getValue(), and then keeps what it gave. */
public final class j_2 implements b_2 {
    private a_2 initializer;
    private Object value;

    public j_2(a_2 initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
