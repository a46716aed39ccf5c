/*
 * Wraps one Runnable as an entry in a TaskQueue's list.
 */
package items;

public final class QueuedTask {
    public final Runnable runnable;

    public QueuedTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
