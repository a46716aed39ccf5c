/*
 * Tests the consent screen that launch opens: the texts it shows, the buttons that store or
 * withhold consent in FlutterSharedPreferences, the two policy links, and the page activity those
 * links open. Consent counts only when agreed is true and the version is 2; with that, the gate
 * finishes at once and forwards to MainActivity. find searches the same depth-first view list that
 * AppStart builds.
 */
package com.galnebex.frycko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    private static SharedPreferences prefs() {
        // This is the same file and the same keys that MainActivityTest writes to get past the
        // gate.
        return RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }

    /** The first view of type on the activity's screen whose text, if it has one, starts with prefix. */
    private static View find(Activity activity, Class<?> type, String prefix) {
        for (View view : AppStart.views(activity.getWindow().getDecorView())) {
            // The cast to TextView happens only when prefix is non-null. Callers looking for a
            // WebView or an ImageButton pass null; any other view type given with a prefix would
            // throw ClassCastException.
            if (type.isInstance(view) && (prefix == null || ((TextView) view).getText().toString().startsWith(prefix))) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void consentGate() {
        Activity dialog = AppStart.launch();
        assertFalse(dialog.isFinishing());
        List<String> texts = AppStart.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.contains("服务协议和隐私政策") && texts.contains("同意并接受") && texts.contains("暂不同意"));

        // Agreement stored with version 1 is not enough: the launched activity stays open.
        prefs().edit().putBoolean("flutter.privacy_policy_agreed", true).putInt("flutter.privacy_policy_version", 1).commit();
        assertFalse(AppStart.launch().isFinishing());

        // Changing only the version to 2 makes the gate finish and start MainActivity.
        prefs().edit().putInt("flutter.privacy_policy_version", 2).commit();
        Activity gate = AppStart.launch();
        assertTrue(gate.isFinishing());
        assertTrue(AppStart.next(gate) instanceof MainActivity);
    }

    @Test
    public void agreeStoresConsentAndOpensMain() {
        Activity dialog = AppStart.launch();
        // The click writes both keys, finishes the dialog and starts MainActivity; a later launch
        // then finishes immediately.
        find(dialog, TextView.class, "同意并接受").performClick();
        assertTrue(prefs().getBoolean("flutter.privacy_policy_agreed", false));
        assertEquals(2, prefs().getInt("flutter.privacy_policy_version", 0));
        assertTrue(dialog.isFinishing());
        assertTrue(AppStart.next(dialog) instanceof MainActivity);
        assertTrue(AppStart.launch().isFinishing());
    }

    @Test
    public void disagreeStoresNothing() {
        Activity dialog = AppStart.launch();
        find(dialog, TextView.class, "暂不同意").performClick();
        assertTrue(dialog.isFinishing());
        // Disagreeing writes no key at all, not even false, and starts no activity.
        assertTrue(prefs().getAll().isEmpty());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }

    @Test
    public void linksOpenPolicyPages() {
        Activity dialog = AppStart.launch();
        Spanned text = (Spanned) ((TextView) find(dialog, TextView.class, "请务必")).getText();
        // There must be exactly two clickable spans, in text order. Each covers a bracketed title
        // and starts a page whose extras carry that title and a URL containing "terms" or
        // "privacy".
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] expected = {{"《服务协议》", "服务协议", "terms"}, {"《隐私政策》", "隐私政策", "privacy"}};
        for (int i = 0; i < links.length; i++) {
            String[] page = expected[i];
            assertEquals(page[0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // The view argument is null here; the click is checked only through the intent it
            // starts.
            links[i].onClick(null);
            Intent intent = shadowOf(dialog).getNextStartedActivity();
            assertEquals(page[1], intent.getStringExtra("extra_title"));
            assertTrue(intent.getStringExtra("extra_url").contains(page[2]));
        }
    }

    @Test
    public void webPageShowsPageAndCloses() throws Exception {
        Activity dialog = AppStart.launch();
        // The static helper is called directly with an asset URL so the page can be opened without
        // clicking a link.
        PrivacyConsentActivity.openPolicyPage((PrivacyConsentActivity) dialog, "file:///android_asset/terms.html");
        Activity page = AppStart.next(dialog);
        assertTrue(AppStart.texts(page.getWindow().getDecorView()).contains("服务协议"));
        WebView webView = (WebView) find(page, WebView.class, null);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/terms.html", url);
        // Removing the asset prefix opens the same file through AssetManager, which confirms the
        // page's URL points at an existing asset that contains the title.
        String html = new String(page.getAssets().open(url.substring("file:///android_asset/".length())).readAllBytes(), "UTF-8");
        assertTrue(html.contains("服务协议"));
        // The page's only ImageButton closes it.
        find(page, ImageButton.class, null).performClick();
        assertTrue(page.isFinishing());
    }
}
