/*
 * Casts first and second by index only when run, so a mismatched pair fails with
 * ClassCastException at run time. Index 6 stores the token; every other index, not only 7, takes
 * the unregister branch.
 */
package dispatch;

import android.app.Application;

import recreate.LifecycleWatcher;

/**
 * A task posted around a relaunch, chosen by index: 6 hands the watcher (first) its token
 * (second); 7 unregisters the watcher (second) from the application (first).
 */
public final class IndexedTask implements Runnable {
    public final int index;
    public final Object first;
    public final Object second;

    public IndexedTask(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (index) {
            case 6:
                ((LifecycleWatcher) first).token = second;
                break;
            default:
                ((Application) first).unregisterActivityLifecycleCallbacks((LifecycleWatcher) second);
                break;
        }
    }
}
