/*
 * Handles the consent screen's buttons by kind. Agreeing stores the consent flag and version, then
 * starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP. Every kind, agree included, finishes the
 * current activity.
 */
package channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnebex.frycko.MainActivity;

/**
 * kind 0 is the consent dialog's agree button, 1 its disagree button, 2 the web page's close
 * button.
 */
public final class ClickHandler implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public ClickHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // Stored as PrivacyConsentActivity.onCreate reads it, then on as its consent gate goes.
            activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                    .putBoolean("flutter.privacy_policy_agreed", true)
                    .putInt("flutter.privacy_policy_version", 2)
                    .apply();
            // CLEAR_TOP reuses a MainActivity already in the task and closes the activities above
            // it, rather than stacking a second one.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        // Runs for every kind, so disagree and close only dismiss this screen.
        activity.finish();
    }
}
