/*
 * Shows one web page full screen under a toolbar built in code. The URL and title come from the
 * extra_url and extra_title Intent extras, which PrivacyConsentActivity.openPolicyPage sets. The
 * toolbar holds a close button and a centred title, and a WebView fills the rest of the screen.
 */
package com.galnebex.frycko;

import channel.ClickHandler;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WebViewActivity extends Activity {
    public static final int DEFAULT_VALUE = 0;

    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String url;
        String title;
        super.onCreate(bundle);
        // Missing extras fall back to empty strings, so the title shows blank and loadUrl receives
        // an empty URL rather than null.
        String stringExtra = getIntent().getStringExtra("extra_url");
        if (stringExtra == null) {
            url = "";
        } else {
            url = stringExtra;
        }
        String stringExtra2 = getIntent().getStringExtra("extra_title");
        if (stringExtra2 == null) {
            title = "";
        } else {
            title = stringExtra2;
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        int statusBarHeight;
        // Looks up the platform's status bar height resource by name; when the lookup returns 0, a
        // 24 dp default is used.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(identifier);
        } else {
            statusBarHeight = dpToPx(24);
        }
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Color.WHITE);
        // The toolbar is 56 dp plus the status bar height, and uses that height as top padding so
        // its contents sit below the status bar. For example, at density 3, 56 dp is 168 px, and a
        // 72 px status bar makes 240 px.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(56) + statusBarHeight));
        frameLayout.setPadding(0, statusBarHeight, 0, 0);
        frameLayout.setElevation(dpToPx(2));
        ImageButton imageButton = new ImageButton(this);
        imageButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        imageButton.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        imageButton.setLayoutParams(layoutParams);
        // Closing goes through ClickHandler with selector 2; the back key also just finishes this
        // activity.
        imageButton.setOnClickListener(new ClickHandler(this, 2));
        frameLayout.addView(imageButton);
        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setTextSize(18.0f);
        textView.setTextColor(Color.parseColor("#313131"));
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams2);
        frameLayout.addView(textView);
        linearLayout.addView(frameLayout);
        WebView webView = new WebView(this);
        // Zero height with weight 1 makes the WebView take all vertical space left below the
        // toolbar.
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser. JavaScript and DOM storage are turned on for pages that need
        // them.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
        linearLayout.addView(webView);
        setContentView(linearLayout);
    }
}
