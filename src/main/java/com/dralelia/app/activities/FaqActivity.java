/*
 * Screen that loads the help page into a WebView with JavaScript enabled and records an analytics
 * screen view each time it resumes. onCreate sets up the action bar and the web view once.
 * onResume calls trackScreenView only when the Google Play services check returns 0, and that call
 * is what fills the tracker field.
 */
package com.dralelia.app.activities;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dralelia.app.R;
import com.dralelia.app.common.DraleLiaApplication;
import com.dralelia.app.common.TrackerType;

public class FaqActivity extends android.support.v7.app.e {

    android.support.v7.app.a actionBar;
    WebView webView;
    com.google.android.gms.b.m tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = g();
        actionBar.a(getResources().getDrawable(R.drawable.title_background));
        actionBar.a(true);
        setContentView(R.layout.activity_faq);
        webView = (WebView) findViewById(R.id.faqWebView);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://help.example/pages/questions.htm");
    }

    /**
     * Fetches the APP_TRACKER from DraleLiaApplication on every call and keeps it in the field. It
     * then passes the tracker the screen path "/FaqActivity", followed by an object built from
     * com.google.android.gms.b.g.
     */
    public void trackScreenView() {
        com.google.android.gms.b.c analytics = com.google.android.gms.b.c.a(this);
        analytics.a("UA-00000000-0");
        DraleLiaApplication application = (DraleLiaApplication) getApplication();
        tracker = application.getTracker(TrackerType.APP_TRACKER);
        tracker.a("/FaqActivity");
        tracker.a(new com.google.android.gms.b.g().a());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only track when Google Play services are available
        if (com.google.android.gms.common.c.a(this) == 0) {
            trackScreenView();
        }
    }
}
