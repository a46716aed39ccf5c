/*
 * create gives an empty config and insertOption fills its inherited options map, where a repeated
 * key overwrites the earlier value.
 */
package I;

/** A mutable config. */
public final class MutableConfig extends Config {

    /** An empty config. */
    public static MutableConfig create() {
        return new MutableConfig();
    }

    /** Stores value under key. */
    public void insertOption(Object key, Object value) {
        options.put(key, value);
    }
}
