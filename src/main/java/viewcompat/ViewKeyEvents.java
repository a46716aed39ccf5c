package viewcompat;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import errors.Failures;

import java.util.ArrayList;

/** Unhandled-key dispatch for API levels before P. */
public final class ViewKeyEvents {

    /**
     * Offers event to the unhandled-key listeners kept on view and its children (tag 2131230953),
     * the top-most view first. As in DispatchCompat.trackKeyEvent, no listener type here can take
     * a key: a listener found fails with Failures.castFailure. So no view takes the key, no
     * capture is recorded, and the result is false.
     */
    public static boolean dispatchUnhandledPre(View view, KeyEvent event) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                dispatchUnhandledPre(group.getChildAt(i), event);
            }
        }
        ArrayList<?> listeners = (ArrayList<?>) view.getTag(2131230953);
        if (listeners != null && !listeners.isEmpty()) {
            throw Failures.castFailure(listeners.size() - 1, listeners);
        }
        return false;
    }
}
