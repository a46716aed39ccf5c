package I;

/** Option keys of an image input config. */
public interface r0_2 {
    /** Option key: the input format. */
    Object f = new Object();
}
