package I;

/** The kind of capture a use case does. */
public enum n1_2 {
    VIDEO_CAPTURE,
    IMAGE_CAPTURE,
    METERING_REPEATING
}
