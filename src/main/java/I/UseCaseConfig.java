/*
 * Gives a use case's config and capture kind; CAPTURE_CONFIG_ADAPTER is a plain Object key, so
 * lookups match by identity.
 */
package I;

import common.CaptureKind;

/** A use case's config. */
public interface UseCaseConfig {
    /** Option key: the capture-config adapter. */
    Object CAPTURE_CONFIG_ADAPTER = new Object();

    Config getConfig();

    /** The kind of capture the use case does. */
    CaptureKind getCaptureType();
}
