/*
 * Holds the relaunched activity and the token that IndexedTask's index 6 stores into it.
 * IndexedTask's other branch unregisters it from the application.
 */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered while an activity is relaunched; it holds the activity and the token handed to it.
 * No file shows what it does with the callbacks, so they do nothing.
 */
public final class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    /**
     * Not final, because IndexedTask writes it after construction, on whatever thread runs that
     * task.
     */
    public Object token;

    public LifecycleWatcher(Activity activity) {
        this.activity = activity;
    }

    /**
     * The platform calls these for every activity in the application, so code added here has to
     * compare the argument with activity.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
