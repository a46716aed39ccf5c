/*
 * Building a ReopenCallback registers it as its session's callback, replacing any callback built
 * earlier.
 */
package camera;

/** The callback that reopens its camera; whether it may do so at once is the caller's. */
public abstract class ReopenCallback {
    public final CameraSession camera;

    protected ReopenCallback(CameraSession camera) {
        this.camera = camera;
        camera.callback = this;
    }

    public abstract boolean canReopen();
}
