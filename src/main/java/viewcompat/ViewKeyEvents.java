/*
 * Walks the view tree depth first, children before their parent and later children before earlier
 * ones, asking each view's listener list in turn. The first view whose listener returns true ends
 * the walk. Only a taken, non-modifier key down is recorded in root's tracker, by key code, so a
 * later taken down of the same code overwrites the earlier view.
 */
package viewcompat;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** Unhandled-key dispatch for API levels before P. */
public final class ViewKeyEvents {

    /**
     * Offers event to the unhandled-key listeners kept on root and its children (tag 2131230953),
     * the top-most view first, and returns whether one took it. A view that takes a key down is
     * recorded in root's tracker (tag 2131230952), so DispatchCompat.trackKeyEvent sends that key's
     * repeats and key up to it.
     */
    public static boolean dispatchUnhandledPre(View root, KeyEvent event) {
        View consumer = dispatchInOrder(root, event);
        int keyCode = event.getKeyCode();
        // Key repeats also arrive as ACTION_DOWN, so each taken repeat records its view again.
        if (consumer != null && event.getAction() == KeyEvent.ACTION_DOWN && !KeyEvent.isModifierKey(keyCode)) {
            UnhandledKeyEventTracker tracker = (UnhandledKeyEventTracker) root.getTag(2131230952);
            if (tracker == null) {
                tracker = new UnhandledKeyEventTracker();
                root.setTag(2131230952, tracker);
            }
            if (tracker.capturedKeys == null) {
                tracker.capturedKeys = new SparseArray<>();
            }
            tracker.capturedKeys.put(keyCode, new WeakReference<>(consumer));
        }
        return consumer != null;
    }

    private static View dispatchInOrder(View view, KeyEvent event) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from the highest index down. For children [a, b], b's subtree is
            // asked before a's, and both before the group itself.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View consumer = dispatchInOrder(group.getChildAt(i), event);
                if (consumer != null) {
                    return consumer;
                }
            }
        }
        return callListeners(view, event) ? view : null;
    }

    /** Asks view's unhandled-key listeners, the last added first, until one takes event. */
    public static boolean callListeners(View view, KeyEvent event) {
        // Cast through the raw type; a value of another class stored under this tag fails with
        // ClassCastException.
        ArrayList<OnUnhandledKeyEventListener> listeners = (ArrayList) view.getTag(2131230953);
        if (listeners != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i).onUnhandledKeyEvent(view, event)) {
                    return true;
                }
            }
        }
        return false;
    }
}
