package camera;

/** The capture-config adapter that DefaultCameraConfig stores in its config. */
public final class CaptureConfigAdapter {
}
