/*
 * Gates app start on privacy consent. It reads the agreement flag and policy version that the
 * Flutter side keeps in its shared preferences, and forwards straight to MainActivity when consent
 * for version 2 or later exists. Otherwise it builds a dialog-style consent card in code. The card
 * marks the two policy names with LinkSpan objects, and its accept and decline buttons use
 * ClickHandler with selectors 0 and 1. openPolicyPage is the static entry that opens a policy URL
 * in WebViewActivity.
 */
package com.galnebex.frycko;

import channel.ClickHandler;
import channel.LinkSpan;

import text.StringSearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PrivacyConsentActivity extends Activity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Picks the page title by whether the URL contains "terms": such URLs get the service
     * agreement title and all others the privacy policy title. Any exception from building or
     * starting the Intent is printed and swallowed, so a failed launch leaves the consent screen
     * unchanged.
     */
    public static final void openPolicyPage(PrivacyConsentActivity privacyConsentActivity, String url) {
        try {
            String title = StringSearch.contains(url, "terms") ? "服务协议" : "隐私政策";
            Intent intent = new Intent(privacyConsentActivity, WebViewActivity.class);
            intent.putExtra("extra_url", url);
            intent.putExtra("extra_title", title);
            privacyConsentActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies by the screen density and truncates toward zero. For example, 24 dp at density
     * 2.75 gives 66.0 and so 66 px, while 1 dp at density 0.75 gives 0 px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onBackPressed() {
        // Back only closes the consent screen; it records no choice and does not open
        // MainActivity.
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The file name and "flutter." key prefix match where Flutter's shared_preferences plugin
        // stores values, so these reads see what Dart wrote. Missing keys read as not agreed and
        // version 0.
        SharedPreferences prefs = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        boolean agreed = prefs.getBoolean("flutter.privacy_policy_agreed", false);
        int currentVersion = prefs.getInt("flutter.privacy_policy_version", 0);

        // Consent counts only for policy version 2 or above, so a user who agreed to version 1
        // sees the card again. finish() removes this activity, so backing out of MainActivity does
        // not return here.
        if (agreed && currentVersion >= 2) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }

        FrameLayout frameLayout = new FrameLayout(this);
        // Half-transparent black backdrop over the whole window; the white rounded card is centred
        // on it by the gravity set below.
        frameLayout.setBackgroundColor(Color.parseColor("#80000000"));

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        float cornerRadius = dpToPx(16);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        gradientDrawable.setCornerRadius(cornerRadius);
        linearLayout.setBackground(gradientDrawable);

        int padding = dpToPx(24);
        linearLayout.setPadding(padding, padding, padding, padding);

        // Card spans the width minus 32 dp on each side, its height fits its content, and it is
        // centred in the backdrop.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMarginStart(dpToPx(32));
        layoutParams.setMarginEnd(dpToPx(32));
        linearLayout.setLayoutParams(layoutParams);

        TextView textView = new TextView(this);
        textView.setText("服务协议和隐私政策");
        textView.setTextSize(18.0f);
        textView.setTextColor(Color.parseColor("#313131"));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.bottomMargin = dpToPx(16);
        textView.setLayoutParams(layoutParams2);
        linearLayout.addView(textView);

        TextView textView2 = new TextView(this);
        String str = "请务必审慎阅读并充分理解《服务协议》和《隐私政策》。为提供服务，我们会处理账号信息以及你主动提交的项目、任务、文档和消息内容；相机、麦克风、照片等权限只在使用对应功能时申请，通知仅用于办公事项和消息提醒。示例应用不提供广告追踪或 AI 功能。\n\n你可阅读《服务协议》和《隐私政策》了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。";
        SpannableString spannableString = new SpannableString(str);

        String term1 = "《服务协议》";
        String term2 = "《隐私政策》";

        // Each term appears twice in the text, and only the occurrence returned by
        // StringSearch.indexOf gets a span; a negative result leaves the text plain. The span ends
        // at start plus the term length of six characters, exclusive at both ends.
        int termStart1 = StringSearch.indexOf(str, term1, 0, 6);
        if (termStart1 >= 0) {
            spannableString.setSpan(new LinkSpan(this, 0), termStart1, term1.length() + termStart1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int termStart2 = StringSearch.indexOf(str, term2, 0, 6);
        if (termStart2 >= 0) {
            spannableString.setSpan(new LinkSpan(this, 1), termStart2, term2.length() + termStart2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView2.setText(spannableString);
        // LinkMovementMethod lets clickable spans in a TextView receive taps, and the transparent
        // highlight hides the colour normally drawn while a span is pressed.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setHighlightColor(Color.TRANSPARENT);
        textView2.setTextSize(14.0f);
        textView2.setTextColor(Color.parseColor("#666666"));
        textView2.setLineSpacing(dpToPx(4), 1.0f);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.bottomMargin = dpToPx(24);
        textView2.setLayoutParams(layoutParams3);
        linearLayout.addView(textView2);

        TextView textView3 = new TextView(this);
        textView3.setText("同意并接受");
        textView3.setTextSize(16.0f);
        textView3.setTextColor(Color.parseColor("#245FD6"));
        textView3.setGravity(Gravity.CENTER);
        textView3.setPadding(0, dpToPx(12), 0, dpToPx(12));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.bottomMargin = dpToPx(8);
        textView3.setLayoutParams(layoutParams4);
        // The accept and decline buttons differ only in the selector handed to ClickHandler: 0
        // here and 1 on the decline button.
        textView3.setOnClickListener(new ClickHandler(this, 0));
        linearLayout.addView(textView3);

        // A 1 dp light grey divider between the accept and decline buttons.
        View view = new View(this);
        view.setBackgroundColor(Color.parseColor("#F0F0F0"));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1));
        layoutParams5.bottomMargin = dpToPx(8);
        view.setLayoutParams(layoutParams5);
        linearLayout.addView(view);

        TextView textView4 = new TextView(this);
        textView4.setText("暂不同意");
        textView4.setTextSize(16.0f);
        textView4.setTextColor(Color.parseColor("#FF6B6B"));
        textView4.setGravity(Gravity.CENTER);
        textView4.setPadding(0, dpToPx(12), 0, dpToPx(12));
        textView4.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView4.setOnClickListener(new ClickHandler(this, 1));
        linearLayout.addView(textView4);

        frameLayout.addView(linearLayout);
        setContentView(frameLayout);
    }
}
