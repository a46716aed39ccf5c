package quirks;

import java.util.HashMap;
import java.util.Map;

/** The device's quirks. */
public final class DeviceQuirks {
    /** The device's quirks by class: get(class) gives the quirk, or null when the device lacks it. */
    public static final Map<Class<?>, Object> quirks = new HashMap<>();
}
