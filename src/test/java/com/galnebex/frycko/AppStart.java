/*
 * Starts the app the way the launcher would, then flattens the resulting screen for assertions.
 * launch resolves the package's launch intent and hands it to start, which loads the named class
 * reflectively and drives it through Robolectric's lifecycle. next follows the intent an activity
 * started most recently, so tests can chain from one screen to the next. views walks the tree
 * depth-first, and texts filters that walk down to TextViews.
 */
package com.galnebex.frycko;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as Android's home screen would do it: the manifest's MAIN/LAUNCHER activity,
 * started through its intent, under Robolectric. The README's start command runs {@link #start()},
 * which prints each text the screen shows; the tests start the app through {@link #launch()}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no activity is declared as the launcher, and
        // start would then fail on getComponent with a NullPointerException.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that the intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            // Only ClassNotFoundException is wrapped; a class that is not an Activity fails in
            // asSubclass with an uncaught ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the returned activity
            // already has its views attached to the window.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that activity asked for last. */
    public static Activity next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each start request is followed
        // once; if nothing was started it returns null and start throws.
        return start(shadowOf(activity).getNextStartedActivity());
    }

    /** view and all the views under it, in drawing order. */
    public static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Pre-order recursion: a group comes before its children, so a layout holding two
                // TextViews yields [layout, first, second].
                views.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    /** The texts that view and its children show, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (View shown : views(view)) {
            if (shown instanceof TextView) {
                // Buttons extend TextView, so their labels are collected along with plain text.
                texts.add(((TextView) shown).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void start() {
        // Printing in tree order lets the start command show what the first screen displays.
        for (String text : texts(launch().getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
