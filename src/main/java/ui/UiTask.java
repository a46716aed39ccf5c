/*
 * dispatch runs the task at once, on the calling thread.
 */
package ui;

/** A task for the UI; what it does is the caller's. */
public interface UiTask extends Runnable {

    static void dispatch(UiTask task) {
        task.run();
    }
}
