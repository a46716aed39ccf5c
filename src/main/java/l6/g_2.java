package l6;

/** A serial descriptor's kind: b is the class kind, e the object kind. */
public enum g_2 {
    b, e
}
