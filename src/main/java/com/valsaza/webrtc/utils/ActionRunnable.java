/*
 * Packs many small deferred actions into one Runnable type. actionType picks a branch in run(),
 * and payload is cast to the class that branch works on, so each constructor call must pair a type
 * with a matching payload or run() throws ClassCastException. Branches cover Flutter event and
 * result callbacks, queue draining, countdown release, activity recreation, camera and session
 * shutdown, request batching and observer notification. Any actionType without its own case,
 * including negatives and values above 24, decrements a RefCounter.
 */
package com.valsaza.webrtc.utils;

import checks.StateChecks;

import android.app.Activity;
import android.app.Application;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import monitor.InactivityMonitor;

import ui.PendingRunnableHolder;
import ui.UiTask;

import results.ResultHolder;

import core.CoreAction;
import core.CoreHelper;

import sessions.Session;
import sessions.SessionOwner;

import queue.TaskQueue;

import items.QueuedTask;

import sync.CountdownState;

import dispatch.IndexedTask;

import connectivity.NetworkStateNotifier;

import tokens.Token;

import display.Refresher;

import work.WorkItem;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformViewsController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import recreate.LifecycleWatcher;
import recreate.RecreateHelper;

import state.BusyState;

import camera.CameraSession;
import camera.CameraState;
import camera.ExecutorTask;
import camera.RequestBatcher;
import camera.StateObserver;

import cameramanager.AvailabilityCallbackWrapper;

import transitions.RefCounter;
import transitions.TransitionController;

public final class ActionRunnable implements Runnable {
  /**
   * Read only by run(); being final, one instance always performs the same action.
   */
  public final int actionType;
  public final Object payload;

  public ActionRunnable(int actionType, Object payload) {
    this.actionType = actionType;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (actionType) {
      case 0: {
          ((EventChannel.EventSink) payload).endOfStream();
          break;
      }
      
      case 1: {
          InactivityMonitor monitor = (InactivityMonitor) payload;
          // Once idleMillis reaches 300000, the owner's target is flagged as timed out and the
          // counter restarts at 0; below that threshold nothing happens.
          if (monitor.idleMillis >= 300000) {
              monitor.owner.target.timedOut = true;
              monitor.idleMillis = 0;
          }
          break;
      }

      case 2: {
          PendingRunnableHolder holder = (PendingRunnableHolder) payload;
          Runnable runnable = holder.pending;
          // Runs the pending runnable at most once. It is cleared only after run() returns, so if
          // it throws it stays pending for a later call.
          if (runnable != null) {
              runnable.run();
              holder.pending = null;
          }
          break;
      }

        case 3:
            UiTask.dispatch((UiTask) payload);
            break;
        case 4:
            ((ResultHolder) payload).result.notImplemented();
            break;
        case 5:
            ((CoreAction) payload).perform();
            break;
        case 6: {
            SessionOwner owner = (SessionOwner) payload;
            Session session = owner.session;
            // Stops the session only when it is active; return here ends run() just as break
            // would.
            if (session.isActive()) {
                session.stop();
                return;
            }
            return;
        }

        case 7:
            ((CoreHelper) payload).refresh();
            break;

        case 8: {
            TaskQueue queue = (TaskQueue) payload;
            ArrayList<QueuedTask> tasks = queue.tasks;
            // Drains from the head in order and rechecks blocker before each task. A task that
            // sets blocker stops the loop after it is removed, leaving the rest waiting, and a
            // task that throws stays at the head.
            while (!tasks.isEmpty() && queue.blocker == null) {
                tasks.get(0).runnable.run();
                tasks.remove(0);
            }
            break;
        }

        case 9:
            PlatformViewsController.b((PlatformViewsController) payload);
            break;
        case 10: {
            CountdownState countdown = (CountdownState) payload;
            // Each call takes one count under the lock. With count 2, the first call leaves 1, the
            // second reaches 0 and releases, and a call that drives it below 0 stores an
            // IllegalStateException as the failure. While released is true, calls change nothing;
            // re-locking the same object inside is allowed because Java monitors are reentrant.
            synchronized (countdown.lock) {
                if (!countdown.released) {
                    countdown.count--;
                    if (countdown.count <= 0) {
                        if (countdown.count < 0) {
                            IllegalStateException illegalStateException = new IllegalStateException();
                            synchronized (countdown.lock) {
                                countdown.failure = illegalStateException;
                            }
                        } else {
                            countdown.release();
                        }
                    }
                }
            }
            return;
        }

        case 11: {
            Activity activity = (Activity) payload;
            if (!activity.isFinishing()) {
                Handler handler = RecreateHelper.mainHandler;
                Method method = RecreateHelper.relaunchMethod;
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 28 on, recreate() is used directly.
                if (sdkInt >= Build.VERSION_CODES.P) {
                    activity.recreate();
                    break;
                }
                // Below API 28 the activity is relaunched through reflection; any failure falls back to recreate().
                boolean relaunched = false;
                // The reflective path is tried only when a stop method was found. On API 26 and 27
                // it also needs the relaunch method; otherwise the code goes straight to
                // recreate().
                if ((!(sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) || method != null)
                        && (RecreateHelper.stopMethodWithFlag != null || RecreateHelper.stopMethod != null)) {
                    try {
                        // Both fields must read non-null; if either is null, relaunched stays
                        // false and plain recreate() runs.
                        Object token = RecreateHelper.tokenField.get(activity);
                        if (token != null) {
                            Object receiver = RecreateHelper.receiverField.get(activity);
                            if (receiver != null) {
                                Application application = activity.getApplication();
                                LifecycleWatcher watcher = new LifecycleWatcher(activity);
                                // The watcher is registered and IndexedTask 6 is posted before the
                                // relaunch. IndexedTask 7 is posted in finally, so it reaches the
                                // main handler even when the relaunch throws.
                                application.registerActivityLifecycleCallbacks(watcher);
                                handler.post(new IndexedTask(6, watcher, token));
                                try {
                                    if (!(sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1)) {
                                        activity.recreate();
                                    } else {
                                        // On API 26 and 27 the relaunch goes through the reflected
                                        // method, passing the token with fixed null, zero and
                                        // false arguments.
                                        method.invoke(receiver, token, null, null, 0, false, null, null, false, false);
                                    }
                                } finally {
                                    handler.post(new IndexedTask(7, application, watcher));
                                }
                                relaunched = true;
                            }
                        }
                    } catch (Throwable ignored) {
                        // handled by the plain recreate() below
                    }
                }
                if (!relaunched) {
                    activity.recreate();
                }
            }
            break;
        }

        case 12:
            ((HandlerThread) payload).quit();
            break;
        case 13: {
            NetworkStateNotifier notifier = (NetworkStateNotifier) payload;
            // Sends the description of the active network's capabilities to the Flutter event
            // sink.
            notifier.eventSink.success(CoreHelper.describe(notifier.source.connectivityManager.getNetworkCapabilities(notifier.source.connectivityManager.getActiveNetwork())));
            break;
        }

        case 14:
            ((Token) payload).getClass();
            break;

        case 15:
            ((Refresher) payload).refresh();
            break;

        case 16:
            ((BusyState) payload).busy = false;
            break;
        case 17:
            ((CameraDevice) payload).close();
            break;
        case 18: {
            ExecutorTask executorTask = (ExecutorTask) payload;
            if (!executorTask.scheduled) {
                // Runs only when the task is not already scheduled. It passes whether the camera
                // is in either reopening state to StateChecks.check, then reopens now if the
                // target allows it and otherwise schedules a reopen.
                boolean reopening = executorTask.target.camera.state == CameraState.REOPENING
                        || executorTask.target.camera.state == CameraState.REOPENING_QUIRK;
                StateChecks.check(null, reopening);
                if (executorTask.target.canReopen()) {
                    executorTask.target.camera.reopen(true);
                    break;
                } else {
                    executorTask.target.camera.scheduleReopen(true);
                    break;
                }
            }
            break;
        }


        case 19:
            ((CameraSession) payload).closeListener.notifyClosed();
            break;
        case 20:
            ((WorkItem) payload).execute();
            break;
        case 21: {
            RequestBatcher batcher = (RequestBatcher) payload;
            synchronized (batcher.lock) {
                // An empty batch is never submitted. A non-empty one is submitted under the lock
                // and cleared in finally, so a failing submit drops the batch instead of retrying
                // it next time.
                if (!batcher.pending.isEmpty()) {
                    try {
                        batcher.submit(batcher.pending);
                    } finally {
                        batcher.pending.clear();
                    }
                }
            }
            break;
        }
        case 22:
            // Notifies observers in the set's insertion order, passing each observer itself as the
            // argument.
            for (StateObserver observer : (LinkedHashSet<StateObserver>) payload) {
                observer.notifyOf(observer);
            }
            return;
        case 23:
            ((AvailabilityCallbackWrapper) payload).callback.onCameraAccessPrioritiesChanged();
            break;
        case 24:
            ((TransitionController) payload).listener.update();
            break;
        default:
            // Fallback for every other actionType: decrements the counter with no check against
            // going below zero.
            RefCounter counter = (RefCounter) payload;
            counter.count--;
            break;
    }
  }
}
