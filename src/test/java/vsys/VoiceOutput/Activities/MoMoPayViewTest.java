/*
 * Robolectric tests for MoMoPayView. The screen loads the page from its text extra in a WebView
 * and turns the start of a load of the callback URL into board events by starting services. It
 * adds an overlay view to the window manager while it is open, and it closes on its close button
 * or on a "close" action.
 */
package vsys.VoiceOutput.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowActivity;

import vsys.VoiceOutput.R;

@RunWith(RobolectricTestRunner.class)
public class MoMoPayViewTest {
    private static final String PAGE = "https://pay.example/checkout";
    /**
     * The order id ORD7 is what the events carry; each test appends its own errorCode and
     * orderInfo.
     */
    private static final String CALLBACK = "http://payments.example:8890/momo_callback?partnerCode=P&orderId=ORD7";

    private static MoMoPayView open(String action) {
        Intent intent = new Intent(action).putExtra(Intent.EXTRA_TEXT, PAGE);
        return Robolectric.buildActivity(MoMoPayView.class, intent).setup().get();
    }

    /**
     * Checks that the page was loaded, then calls the client's onPageStarted directly, as if the
     * WebView had begun loading the given URL.
     */
    private static void callback(MoMoPayView pay, String url) {
        WebView web = pay.findViewById(R.id.webview);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }

    private static String nextEvent(ShadowActivity shadow) {
        return shadow.getNextStartedService().getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void successSendsOrderIdAndDecodedInfo() {
        MoMoPayView pay = open(null);
        callback(pay, CALLBACK + "&errorCode=0&orderInfo=Tr%C3%A0+s%E1%BB%AFa&amount=1");

        ShadowActivity shadow = shadowOf(pay);
        // An errorCode of 0 must give two events, both type 15. Code 1 carries the order id, and
        // code 3 carries orderInfo with its percent escapes and plus signs decoded.
        assertEquals("15>1&ORD7", nextEvent(shadow));
        assertEquals("15>3&Trà sữa", nextEvent(shadow));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void failureSendsOrderId() {
        MoMoPayView pay = open(null);
        callback(pay, CALLBACK + "&errorCode=49&orderInfo=x");

        // A non-zero errorCode such as 49 gives code 2 with the order id.
        assertEquals("15>2&ORD7", nextEvent(shadowOf(pay)));
    }

    private static long overlays(Context context) {
        ShadowWindowManagerImpl manager = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        // Only views of the nested customViewGroup type are counted, so other views held by the
        // window manager don't change the result.
        return manager.getViews().stream().filter(view -> view instanceof MoMoPayView.customViewGroup).count();
    }

    @Test
    public void closeButtonAndCloseActionCloseAndDontCloseHidesTheButton() {
        ActivityController<MoMoPayView> controller =
                Robolectric.buildActivity(MoMoPayView.class, new Intent().putExtra(Intent.EXTRA_TEXT, PAGE)).setup();
        MoMoPayView pay = controller.get();
        // Exactly one overlay is added on setup, and it must be removed again once the screen is
        // destroyed.
        assertEquals(1, overlays(pay.getApplicationContext()));
        pay.findViewById(R.id.btnClose).performClick();
        assertTrue(pay.isFinishing());
        controller.destroy();
        assertEquals(0, overlays(pay.getApplicationContext()));

        // The intent action controls the close button: "close" finishes the screen at once and
        // "dont_close" hides the button.
        assertTrue(open("close").isFinishing());
        assertEquals(View.GONE, open("dont_close").findViewById(R.id.btnClose).getVisibility());
    }
}
