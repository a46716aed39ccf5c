/*
 * Routes key events through the given KeyDispatchComponent on Android P and later. Below P it
 * replays framework key dispatch for activities, dialogs and plain views, and tracks
 * per-decor-view key captures for unhandled-key listeners. The reflective lookups of the action
 * bar's menu key method and the dialog's key listener field run once per process, and their
 * results are cached in static fields shared by every call.
 */
package app.compat;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import viewcompat.KeyDispatchComponent;
import viewcompat.UnhandledKeyEventTracker;
import viewcompat.ViewKeyEvents;

public abstract class DispatchCompat {

    /**
     * Looked up on the first action bar class seen. It stays null if that class lacks the method
     * and is reused for every later action bar.
     */
    public static Method onMenuKeyEventMethod;
    /**
     * Set after the first lookup attempt, whether it succeeded or not, so a missing method is
     * never searched for again.
     */
    public static boolean menuKeyChecked;
    public static Field onKeyListenerField;
    /**
     * Follows the same one-time rule for the dialog field lookup.
     */
    public static boolean dialogListenerChecked;

    /**
     * A null helper returns false. From Android P the helper's own super dispatch is used
     * directly. Below P the method walks the framework's steps: user interaction notice, menu key
     * offered to the action bar, window dispatch, unhandled-key pre-dispatch, then
     * KeyEvent.dispatch on the callback.
     */
    public static boolean dispatchKeyEventCompat(KeyDispatchComponent componentHelper, View view, Window.Callback callback, KeyEvent event) {
        if(componentHelper != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return componentHelper.superDispatchKeyEvent(event);
            }
            if (callback instanceof Activity) {
                Activity act = (Activity) callback;
                act.onUserInteraction();
                Window window = act.getWindow();
                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    ActionBar actionBar = act.getActionBar();
                    // Only the menu key is offered to the action bar, and only when one exists; a
                    // true result consumes the event.
                    if(event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        boolean res = false;
                        if (!menuKeyChecked) {
                            try {
                                Class<? extends ActionBar> c = actionBar.getClass();
                                onMenuKeyEventMethod = c.getMethod("onMenuKeyEvent", KeyEvent.class);
                            } catch (NoSuchMethodException e) { /* ignore */
                            }
                            menuKeyChecked = true;
                        }
                        if (onMenuKeyEventMethod != null) {
                            try {
                                Object o = onMenuKeyEventMethod.invoke(actionBar, event);
                                // A null return from the reflective call counts as not handled.
                                if (o != null)
                                    res = ((Boolean) o).booleanValue();
                            } catch (IllegalAccessException | InvocationTargetException e) { /* ignore */}
                        }
                        if (res)
                            return true;
                    }
                }
                // The event goes to the window first, then to the unhandled-key pre-dispatch on
                // the decor view. Only if both decline does it reach the activity's own key
                // callbacks, using the decor view's dispatcher state.
                return (window.superDispatchKeyEvent(event) ||
                        ViewKeyEvents.dispatchUnhandledPre(window.getDecorView(), event)) ?
                        true : event.dispatch(act, window.getDecorView() != null
                                ? window.getDecorView().getKeyDispatcherState()
                                : null, act);
            }
            if(callback instanceof Dialog) {
                Dialog d = (Dialog) callback;
                // If the field lookup or the read fails, the listener stays null and that step is
                // skipped.
                DialogInterface.OnKeyListener listener = null;
                if(!dialogListenerChecked) {
                    try {
                        onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                        onKeyListenerField.setAccessible(true);
                    } catch (NoSuchFieldException e) { /* ignore */ }
                    dialogListenerChecked = true;
                }
                if(onKeyListenerField != null) {
                    try {
                        listener = (DialogInterface.OnKeyListener) onKeyListenerField.get(d);
                    } catch (IllegalAccessException e) { /* ignore */ }
                }
                Window window;
                // A consuming listener ends dispatch; otherwise the dialog follows the same
                // window-first order as an activity.
                return (listener != null && listener.onKey(d, event.getKeyCode(), event)) || (
                        ((window = d.getWindow()).superDispatchKeyEvent(event) ||
                                ViewKeyEvents.dispatchUnhandledPre(window.getDecorView(), event)) ?
                                true : event.dispatch(d, window.getDecorView() != null
                                        ? window.getDecorView().getKeyDispatcherState()
                                        : null, d));
            }
            // For any other callback, a non-null view gets the unhandled pre-dispatch before the
            // helper's super dispatch.
            return (view != null && ViewKeyEvents.dispatchUnhandledPre(view, event))
                    || componentHelper.superDispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * From Android P this does nothing and returns false. Below P, a tracker is stored as a tag on
     * the decor view under a fixed key and created on first use. The method returns true whenever
     * a captured view is recorded for the event's key code.
     */
    public static boolean trackKeyEvent(View decorView, KeyEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { return false; }
        UnhandledKeyEventTracker tracker = (UnhandledKeyEventTracker) decorView.getTag(2131230952);
        if (tracker == null) {
            tracker = new UnhandledKeyEventTracker();
            tracker.listenerViews = null;
            tracker.capturedKeys = null;
            tracker.lastKeyEvent = null;
            decorView.setTag(2131230952, tracker);
        }
        Reference lastKeyEvent = tracker.lastKeyEvent;
        // The same event is only handled once
        if (lastKeyEvent != null && lastKeyEvent.get() == event) { return false; }
        // Held weakly so the tracker does not keep the event alive.
        tracker.lastKeyEvent = new WeakReference<>(event);
        if (tracker.capturedKeys == null) {
            tracker.capturedKeys = new SparseArray<>();
        }
        SparseArray capturedKeys = tracker.capturedKeys;
        Reference pendingCapture = null;
        // The capture is removed on key up so the key's next press starts fresh, and other actions
        // leave it in place. Example: a capture for one key code is delivered on each down event,
        // then delivered once more and dropped on the up event.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // On key up the capture recorded for this key is taken out of the map
            int keyIndex = capturedKeys.indexOfKey(event.getKeyCode());
            if (keyIndex >= 0) {
                pendingCapture = (WeakReference) capturedKeys.valueAt(keyIndex);
                capturedKeys.removeAt(keyIndex);
            }
        }
        if(pendingCapture == null)
            pendingCapture = (WeakReference) capturedKeys.get(event.getKeyCode());
        if (pendingCapture != null) {
            View target = (View) pendingCapture.get();
            // Listeners run only for a view that is still alive and attached to a window. A
            // collected or detached view still makes the method return true, so the event counts
            // as handled.
            if (target != null && target.isAttachedToWindow()) {
                ViewKeyEvents.callListeners(target, event);
            }
            return true;
        }
        return false;
    }
}
