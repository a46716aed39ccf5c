/*
 * reopen sets the state to OPENED at once, on the calling thread. scheduleReopen posts an
 * ExecutorTask, built from the current callback and this session's executor, to the executor's own
 * looper thread, where it runs after the delay. callback changes whenever a new ReopenCallback is
 * built on this session, so a scheduled reopen takes whichever callback was built last.
 */
package camera;

/**
 * A camera that is opened again either at once (reopen) or later (scheduleReopen): after
 * REOPEN_DELAY_MS an ExecutorTask for its callback hands the reopen to the executor.
 */
public final class CameraSession {
    /**
     * Milliseconds that scheduleReopen passes to postDelayed.
     */
    public static final long REOPEN_DELAY_MS = 700;

    public final L.LooperExecutor executor;
    public final CloseListener closeListener;
    /** Set by whoever drives the camera; a reopen leaves it OPENED. */
    public volatile CameraState state;
    /** The callback whose canReopen decides each reopen; set when it is made. */
    ReopenCallback callback;

    public CameraSession(L.LooperExecutor executor, CloseListener closeListener) {
        this.executor = executor;
        this.closeListener = closeListener;
    }

    public void reopen(boolean retry) {
        state = CameraState.OPENED;
    }

    public void scheduleReopen(boolean retry) {
        executor.handler.postDelayed(new ExecutorTask(callback, executor), REOPEN_DELAY_MS);
    }

    /** Told when the camera has closed. */
    public interface CloseListener {
        void notifyClosed();
    }
}
