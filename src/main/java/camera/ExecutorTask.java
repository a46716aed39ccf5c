/*
 * Pairs a ReopenCallback with an executor; run does not act on the callback itself but submits a
 * new ActionRunnable, carrying this task, to that executor.
 */
package camera;

import java.util.concurrent.Executor;

final public class ExecutorTask implements Runnable {
    public final Executor executor;
    public final ReopenCallback target;
    public boolean scheduled;

    public ExecutorTask(ReopenCallback task, L.LooperExecutor exec) {
        this.target = task;
        this.executor = exec;
    }

    @Override
    public void run() {
        executor.execute(new com.valsaza.webrtc.utils.ActionRunnable(18, this));
    }
}
