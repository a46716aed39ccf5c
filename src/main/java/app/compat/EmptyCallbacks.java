/*
 * Both callbacks do nothing, so subclasses override only the one they need.
 */
package app.compat;

import viewcompat.StartStopCallback;

public abstract class EmptyCallbacks implements StartStopCallback {

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
