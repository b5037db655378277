package miveren.hlibs.android.dialog;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import miveren.hlibs.android.activity.HActivity;

/**
 * The built-in Facebook login screen: opens its "fb_login_url" extra in a WebView. The sign-in
 * behind that page is the sign-in service's own and is not rebuilt here.
 */
public class DialogFacebookLogin extends HActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("fb_login_url"));
    }
}
