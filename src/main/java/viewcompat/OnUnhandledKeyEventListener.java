/*
 * Returning true takes the event, and ViewKeyEvents.callListeners then stops asking the remaining
 * listeners.
 */
package viewcompat;

import android.view.KeyEvent;
import android.view.View;

/** A listener kept in a view's list under tag 2131230953 for keys nothing else handled. */
public interface OnUnhandledKeyEventListener {
    boolean onUnhandledKeyEvent(View view, KeyEvent event);
}
