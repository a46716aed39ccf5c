/*
 * ActionRunnable takes an integer kind and a target object, and the kind selects what run does to
 * that target. Each test builds a target, runs the matching kind, and checks the state or events
 * the action leaves behind. seen gathers events from sinks and callbacks and is shared by
 * everything within one test.
 */
package com.valsaza.webrtc.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import camera.ReopenCallback;
import camera.CameraSession;
import camera.CameraState;
import camera.ExecutorTask;
import camera.RequestBatcher;
import connectivity.NetworkStateNotifier;
import io.flutter.plugin.common.EventChannel;
import items.QueuedTask;
import monitor.InactivityMonitor;
import monitor.MonitorTarget;
import queue.TaskQueue;
import sync.CountdownState;
import transitions.RefCounter;
import ui.PendingRunnableHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    private final List<Object> seen = new ArrayList<>();

    /**
     * The sink records events in order and stores endOfStream as the string "end".
     */
    private EventChannel.EventSink sink() {
        return new EventChannel.EventSink() {
            public void success(Object event) { seen.add(event); }
            public void endOfStream() { seen.add("end"); }
        };
    }

    @Test
    public void eventsAndNetworkState() {
        new ActionRunnable(0, sink()).run();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Kind 13 reports the active network's transports as names in the order they were added,
        // here wifi then vpn.
        new ActionRunnable(13, new NetworkStateNotifier(sink(), new NetworkStateNotifier.Source(cm))).run();
        assertEquals(List.of("end", List.of("wifi", "vpn")), seen);
    }

    @Test
    public void timeoutPendingQueueAndCounters() {
        MonitorTarget target = new MonitorTarget();
        InactivityMonitor monitor = new InactivityMonitor(new InactivityMonitor.Owner(target));
        // The test puts the threshold at 300000 ms inclusive: 299999 does not time out, while
        // 300000 sets timedOut and resets idleMillis to 0.
        monitor.idleMillis = 299999;
        new ActionRunnable(1, monitor).run();
        assertFalse(target.timedOut);
        monitor.idleMillis = 300000;
        new ActionRunnable(1, monitor).run();
        assertTrue(target.timedOut);
        assertEquals(0, monitor.idleMillis);

        PendingRunnableHolder holder = new PendingRunnableHolder();
        holder.pending = () -> seen.add("pending");
        // Kind 2 runs the pending runnable, which adds "pending", and then clears the field.
        new ActionRunnable(2, holder).run();
        assertNull(holder.pending);

        TaskQueue queue = new TaskQueue();
        // Tasks run in order until one sets blocker. Only "a" is recorded, the task that set
        // blocker is gone, and the "c" task stays queued, so the size is 1.
        queue.tasks.add(new QueuedTask(() -> seen.add("a")));
        queue.tasks.add(new QueuedTask(() -> queue.blocker = "b"));
        queue.tasks.add(new QueuedTask(() -> seen.add("c")));
        new ActionRunnable(8, queue).run();
        assertEquals(List.of("pending", "a"), seen);
        assertEquals(1, queue.tasks.size());

        RefCounter counter = new RefCounter();
        counter.count = 2;
        // Kind 25 lowers the count by one, from 2 to 1.
        new ActionRunnable(25, counter).run();
        assertEquals(1, counter.count);
    }

    @Test
    public void countdownReleasesAtZeroAndFailsBelow() throws Exception {
        // The waiter blocks on state.lock until released is set. Kind 10 takes the count from 1 to
        // 0, marks the state released and wakes the waiter, so the join finishes well within five
        // seconds.
        CountdownState state = new CountdownState(1);
        Thread waiter = new Thread(() -> {
            synchronized (state.lock) {
                while (!state.released) {
                    try { state.lock.wait(); } catch (InterruptedException e) { return; }
                }
            }
        });
        waiter.start();
        new ActionRunnable(10, state).run();
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        assertNull(state.failure);

        // Counting down from 0 does not release. The IllegalStateException is stored in failure
        // instead of being thrown.
        CountdownState below = new CountdownState(0);
        new ActionRunnable(10, below).run();
        assertFalse(below.released);
        assertTrue(below.failure instanceof IllegalStateException);
    }

    @Test
    public void recreatesOnlyAnActivityThatIsNotFinishing() {
        ActivityController<Activity> live = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> finishing = Robolectric.buildActivity(Activity.class).setup();
        Activity first = live.get();
        Activity closing = finishing.get();
        closing.finish();
        // Kind 11 recreates only the activity that is not finishing. After the main looper runs,
        // the live controller holds a new instance and the old one is destroyed, while the
        // finishing one is left untouched.
        new ActionRunnable(11, first).run();
        new ActionRunnable(11, closing).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, live.get());
        assertTrue(first.isDestroyed());
        assertSame(closing, finishing.get());
        assertFalse(closing.isDestroyed());
    }

    @Test
    public void submitsAndClearsPendingBatch() {
        // submit records the batch and then throws. pending is still empty afterwards, so the
        // batch is taken out before submit, and the exception reaches the caller.
        RequestBatcher batcher = new RequestBatcher() {
            public void submit(List<Object> requests) { seen.addAll(requests); throw new IllegalStateException(); }
        };
        batcher.pending.add("r");
        assertThrows(IllegalStateException.class, () -> new ActionRunnable(21, batcher).run());
        assertEquals(List.of("r"), seen);
        assertTrue(batcher.pending.isEmpty());
    }

    @Test
    public void reopensOnTheExecutorOrLaterAndChecksState() {
        L.LooperExecutor executor = new L.LooperExecutor();
        Looper looper = executor.handler.getLooper();
        CameraSession camera = new CameraSession(executor, null);
        boolean[] allowed = {false};
        ReopenCallback callback = new ReopenCallback(camera) {
            public boolean canReopen() { seen.add(Thread.currentThread()); return allowed[0]; }
        };
        // While the state is REOPENING and canReopen refuses, the check runs on the executor's
        // looper thread and the state stays the same. Once allowed, advancing the clock by
        // REOPEN_DELAY_MS runs a second check, and the session reaches OPENED.
        camera.state = CameraState.REOPENING;
        new ExecutorTask(callback, executor).run();
        shadowOf(looper).idle();
        assertEquals(List.of(looper.getThread()), seen);
        assertEquals(CameraState.REOPENING, camera.state);

        allowed[0] = true;
        shadowOf(looper).idleFor(Duration.ofMillis(CameraSession.REOPEN_DELAY_MS));
        assertEquals(2, seen.size());
        assertEquals(CameraState.OPENED, camera.state);

        ExecutorTask task = new ExecutorTask(callback, executor);
        // Kind 18 throws on a task that is not scheduled. Once scheduled is set, it runs without
        // calling canReopen again, so seen stays at two entries.
        assertThrows(IllegalStateException.class, () -> new ActionRunnable(18, task).run());
        task.scheduled = true;
        new ActionRunnable(18, task).run();
        assertEquals(2, seen.size());
    }
}
