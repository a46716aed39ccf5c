/*
 * The capture kinds that CameraStreamLimits maps to stream counts, as CompatTest checks.
 */
package common;

/** The kind of capture a use case does. */
public enum CaptureKind {
    VIDEO_CAPTURE,
    IMAGE_CAPTURE,
    METERING_REPEATING
}
