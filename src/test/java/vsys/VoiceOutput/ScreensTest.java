/*
 * Robolectric tests for DebugActivity. One checks that it opens without finishing. The other
 * checks that a Facebook login started while no external login app is installed falls back to the
 * built-in DialogFacebookLogin, which loads the given URL.
 */
package vsys.VoiceOutput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import miveren.hlibs.android.dialog.DialogFacebookLogin;
import miveren.hlibs.openid.OpenSocialId;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void debugScreenOpens() {
        assertFalse(Robolectric.buildActivity(DebugActivity.class).setup().get().isFinishing());
    }

    @Test
    public void facebookLoginFallsBackToTheBuiltInDialog() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // The external login app is not installed.
        shadowOf(activity.getApplication()).checkActivities(true);
        OpenSocialId.startFacebookLogin(activity, "https://login.example/fb");

        // The fallback must be started for a result, so the recorded request carries
        // OpenSocialId's default Facebook request code.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OpenSocialId.DEF_FB_LOGIN_RS_CODE, started.requestCode);
        assertEquals(DialogFacebookLogin.class.getName(), started.intent.getComponent().getClassName());

        // The dialog is built only from the captured intent, so the URL can reach its WebView only
        // through that intent.
        DialogFacebookLogin dialog = Robolectric.buildActivity(DialogFacebookLogin.class, started.intent).setup().get();
        // The WebView is taken as the first child of the content view.
        WebView web = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://login.example/fb", shadowOf(web).getLastLoadedUrl());
    }
}
