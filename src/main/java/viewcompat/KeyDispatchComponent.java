/*
 * superDispatchKeyEvent gives the component's own dispatch result, true when the event was
 * handled.
 */
package viewcompat;

import android.view.KeyEvent;

/** A component whose own (super) key dispatch DispatchCompat falls back on. */
public interface KeyDispatchComponent {
    boolean superDispatchKeyEvent(KeyEvent event);
}
