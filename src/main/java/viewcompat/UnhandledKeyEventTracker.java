/*
 * Each field stays null until first needed; ViewKeyEvents.dispatchUnhandledPre creates
 * capturedKeys on the first captured key down. Captured views are held weakly, so holding them
 * does not keep a detached view from being collected.
 */
package viewcompat;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Kept on a decor view (tag 2131230952) by DispatchCompat.trackKeyEvent and
 * ViewKeyEvents.dispatchUnhandledPre.
 */
public final class UnhandledKeyEventTracker {
    public ArrayList<View> listenerViews;
    /** The view that captured each key code. */
    public SparseArray<WeakReference<View>> capturedKeys;
    /** The last event tracked. */
    public Reference<KeyEvent> lastKeyEvent;
}
