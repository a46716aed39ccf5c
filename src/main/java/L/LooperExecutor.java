/*
 * Runs every task on one background HandlerThread that the constructor starts and keeps running.
 * execute only posts, so tasks run one at a time, in the order they were posted.
 */
package L;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/** An Executor that runs each task on its own thread, through that thread's Looper. */
public final class LooperExecutor implements Executor {
    public final Handler handler;

    public LooperExecutor() {
        HandlerThread thread = new HandlerThread("LooperExecutor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
