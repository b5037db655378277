/*
 * Shows a payment page in a WebView, loading the URL passed as EXTRA_TEXT, and watches every page
 * start for one of two callback URL prefixes. When a callback appears, it closes the page and
 * reports the order result to USBService as events. onCreate first adds a transparent strip about
 * 50 scaled pixels tall across the top of the screen through WindowManager, whose view claims all
 * touches; it then configures the WebView and its client, loads the URL and wires the close
 * button. onDestroy removes that strip. Back is ignored, so the page ends through a callback, the
 * close button or a "close" intent.
 */
package vsys.VoiceOutput.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import miveren.hlibs.android.activity.HFActivity;
import miveren.hlibs.java.S;

import java.net.URLDecoder;

import vsys.VoiceOutput.Commons;
import vsys.VoiceOutput.R;
import vsys.VoiceOutput.USBService;

public class MoMoPayView extends HFActivity {

    private WebView mWebView;
    /**
     * Kept in a field so onDestroy can remove the same view that was added.
     */
    private customViewGroup mOverlay;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        load(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);


        WindowManager manager = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        // A system-level window type, so the strip is drawn above ordinary app windows at the top
        // edge.
        localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        localLayoutParams.gravity = Gravity.TOP;
        // NOT_FOCUSABLE leaves key input with the activity, NOT_TOUCH_MODAL lets touches outside
        // the strip pass to windows below, and LAYOUT_IN_SCREEN places it from the physical top of
        // the screen.
        localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // Spans the full width. The height is 50 scaled pixels, e.g. a scaledDensity of 2.0 gives
        // 100 px.
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // this should be your phone TopBar height (or statusBar)
        localLayoutParams.height = (int) (50 * getResources()
                .getDisplayMetrics().scaledDensity);
        localLayoutParams.format = PixelFormat.TRANSPARENT;

        mOverlay = new customViewGroup(this);

        manager.addView(mOverlay, localLayoutParams);


        mWebView = findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        // Hardware layer from KitKat on, software layer below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // A fixed desktop Firefox user agent, so sites serve the page as they would to that
        // browser.
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:69.0) Gecko/20100101 Firefox/69.0");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Every URL the page starts to load is logged at warning level.
                Log.w(getPackageName(), url);

                try {

                    // The two callback prefixes differ only in port and are handled identically.
                    if (url.startsWith("http://payments.example:8890/momo_callback?")) {
                        // The page is stopped, destroyed and finished before the result is parsed.
                        // The URL string stays usable after that.
                        mWebView.stopLoading();
                        mWebView.destroy();
                        MoMoPayView.this.finish();

                        // Success is detected by the literal "&errorCode=0&", so the parameter
                        // must be neither first nor last. For example, a URL ending in
                        // "&errorCode=0" counts as a failure.
                        if (url.contains("&errorCode=0&")) {

                            // On success two events go out: type 1 with the order id, and type 3
                            // with the order info, URL-decoded as UTF-8.
                            USBService.sendEventMess(MoMoPayView.this, Commons.IoMedia.IOCHILD_MOMO_INPUT, 1, S.fromXtoY(url, "&orderId=", "&"));
                            USBService.sendEventMess(MoMoPayView.this, Commons.IoMedia.IOCHILD_MOMO_INPUT, 3, URLDecoder.decode(S.fromXtoY(url, "&orderInfo=", "&"), "UTF-8"));
                        } else {
                            // On failure only type 2 is sent, with the order id.
                            USBService.sendEventMess(MoMoPayView.this, Commons.IoMedia.IOCHILD_MOMO_INPUT, 2, S.fromXtoY(url, "&orderId=", "&"));
                        }
                    } else if (url.startsWith("http://payments.example:8899/momo_callback?")) {

                        mWebView.stopLoading();
                        mWebView.destroy();
                        MoMoPayView.this.finish();

                        if (url.contains("&errorCode=0&")) {
                            USBService.sendEventMess(MoMoPayView.this, Commons.IoMedia.IOCHILD_MOMO_INPUT, 1, S.fromXtoY(url, "&orderId=", "&"));
                            USBService.sendEventMess(MoMoPayView.this, Commons.IoMedia.IOCHILD_MOMO_INPUT, 3, URLDecoder.decode(S.fromXtoY(url, "&orderInfo=", "&"), "UTF-8"));
                        } else {
                            USBService.sendEventMess(MoMoPayView.this, Commons.IoMedia.IOCHILD_MOMO_INPUT, 2, S.fromXtoY(url, "&orderId=", "&"));
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, e.g. from decoding, is only printed, and the activity
                    // has already been finished by then.
                    e.printStackTrace();
                }


            }

        });

        // A "close" action calls finish inside load, but the rest of onCreate still runs.
        load(getIntent());

        ImageButton btnClose = findViewById(R.id.btnClose);

        // The "dont_close" action hides the close button. Otherwise the button stops and destroys
        // the WebView before finishing.
        if (getIntent().getAction() != null && getIntent().getAction().equals("dont_close")) {

            btnClose.setVisibility(View.GONE);

        } else {

            btnClose.setOnClickListener(view1 -> {
                mWebView.stopLoading();
                mWebView.destroy();
                MoMoPayView.this.finish();
            });
        }
    }

    private void load(Intent intent) {

        // A "close" intent finishes the activity instead of loading anything.
        if (intent != null && "close".equals(intent.getAction())) {
            finish();
            return;
        }

        // Any other action, including none, loads EXTRA_TEXT as the URL. On a new intent this
        // replaces the current page.
        mWebView.loadUrl(intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).removeView(mOverlay);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same key handling as the other kiosk screens: Back is refused and every other key press
        // is swallowed.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return true;
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * An empty view group with no children and no layout work, used only to fill the top strip.
     */
    public class customViewGroup extends ViewGroup {

        public customViewGroup(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {

        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Returning true makes the group take every touch gesture itself instead of passing it
            // down.
            return true;
        }
    }
}
