package z5;

/** A lazily built value. */
public interface b_2 {
    Object getValue();
}
