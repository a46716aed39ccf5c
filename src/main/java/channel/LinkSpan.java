/*
 * Makes a span of text a link. A click passes the activity and an asset URL to
 * PrivacyConsentActivity.openPolicyPage: the terms page for kind 0, and the privacy page for every
 * other kind, not only 1.
 */
package channel;

import android.text.style.ClickableSpan;
import android.view.View;

import com.galnebex.frycko.PrivacyConsentActivity;

/** kind 0 links the service agreement, 1 the privacy policy; both ship as bundled pages. */
public final class LinkSpan extends ClickableSpan {

    public final PrivacyConsentActivity activity;
    public final int kind;

    public LinkSpan(PrivacyConsentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PrivacyConsentActivity.openPolicyPage(activity,
                kind == 0 ? "file:///android_asset/terms.html" : "file:///android_asset/privacy.html");
    }
}
