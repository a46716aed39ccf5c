/*
 * The values CameraSession.state takes; reopen sets OPENED.
 */
package camera;

public enum CameraState {
    REOPENING,
    REOPENING_QUIRK,
    OPENED
}
