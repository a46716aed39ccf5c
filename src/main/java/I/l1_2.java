package I;

/** A use case's config. */
public interface l1_2 {
    /** Option key: the capture-config adapter. */
    Object u = new Object();

    d0_2 getConfig();

    /** The kind of capture the use case does. */
    n1_2 m();
}
