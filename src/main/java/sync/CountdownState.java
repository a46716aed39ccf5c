/*
 * release changes only released, under lock, and notifyAll wakes every thread waiting on lock.
 * count and failure are left for the caller to change.
 */
package sync;

/** A countdown guarded by lock: released when it reaches zero, or failed below it. */
public final class CountdownState {
    public final Object lock = new Object();
    public boolean released;
    public int count;
    public Throwable failure;

    public CountdownState(int count) {
        this.count = count;
    }

    /** Marks the countdown released and wakes whoever waits on the lock. */
    public void release() {
        synchronized (lock) {
            released = true;
            lock.notifyAll();
        }
    }
}
