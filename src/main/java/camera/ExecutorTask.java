package camera;

import java.util.concurrent.Executor;

import camera.B_2;

final public class ExecutorTask implements Runnable {
    public final Executor executor;
    public final B_2 target;
    public boolean scheduled;

    public ExecutorTask(B_2 task, L.k exec) {
        this.target = task;
        this.scheduled = false;
        this.executor = exec;
    }

    /**
     * The target is not run here. A wrapper with selector 18 is handed to the executor, so the
     * work happens on the executor's thread.
     */
    @Override
    public void run() {
        var descriptor = new com.valsaza.webrtc.utils.ActionRunnable(18, this);
        executor.execute(descriptor);
    }
}
