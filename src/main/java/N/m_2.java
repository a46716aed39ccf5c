package N;

/** Option keys of a target config. */
public interface m_2 {
    /** Option key: the target class. */
    Object J = new Object();
    /** Option key: the target name. */
    Object I_3 = new Object();
}
