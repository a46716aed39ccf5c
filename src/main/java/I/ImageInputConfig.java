package I;

/** Option keys of an image input config. */
public interface ImageInputConfig {
    /** Option key: the input format. */
    Object INPUT_FORMAT = new Object();
}
