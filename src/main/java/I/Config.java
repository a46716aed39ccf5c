/*
 * Option values live in one mutable HashMap, keyed by option key.
 */
package I;

import java.util.HashMap;
import java.util.Map;

/** A config: its option values, by option key. */
public class Config {
    public final Map<Object, Object> options = new HashMap<>();
}
