/*
 * Holds the listener it tells to update; the field is final, so the listener is never replaced.
 */
package transitions;

public final class TransitionController {
    public final Listener listener;

    public TransitionController(Listener listener) {
        this.listener = listener;
    }

    /** Told to update; what that does is the caller's. */
    public interface Listener {
        void update();
    }
}
