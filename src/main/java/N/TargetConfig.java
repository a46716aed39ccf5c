package N;

/** Option keys of a target config. */
public interface TargetConfig {
    /** Option key: the target class. */
    Object TARGET_CLASS = new Object();
    /** Option key: the target name. */
    Object TARGET_NAME = new Object();
}
