/*
 * Robolectric test for QrActivity. The screen draws a QR bitmap for its text extra and counts down
 * once a second in its title, starting from 60. When the time is up it finishes and starts
 * PushServices, and that service then stores the push key and switches push on.
 */
package vsys.VoiceOutput.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import vsys.VoiceOutput.Commons;
import vsys.VoiceOutput.R;
import vsys.VoiceOutput.Services.PushServices;

@RunWith(RobolectricTestRunner.class)
public class QrActivityTest {

    @Test
    public void showsTheCodeCountsDownThenSwitchesPushOn() {
        // Set before the screen opens, and expected to return later through the PushServices start
        // intent.
        Commons.PUSH_KEY = "key-42";
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, "https://pay.example/o/1");
        QrActivity qr = Robolectric.buildActivity(QrActivity.class, intent).setup().get();

        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imageViewQR)).getDrawable()).getBitmap());
        assertEquals("Đóng sau: 60", qr.getTitle().toString());
        // One second of main-looper time runs one tick, so the title drops by one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Đóng sau: 59", qr.getTitle().toString());

        // Sixty more seconds cover the remaining 59 ticks and the final step, so the screen has
        // finished and started the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(qr.isFinishing());
        Intent push = shadowOf(qr).getNextStartedService();
        assertEquals(PushServices.class.getName(), push.getComponent().getClassName());

        // Cleared so the checks below can pass only if the key arrived through the intent extra.
        Commons.PUSH_KEY = "";
        PushServices service = Robolectric.buildService(PushServices.class, push).create().startCommand(0, 1).get();
        assertEquals("key-42", Commons.PUSH_KEY);
        assertTrue(Commons.STATUS_PUSH);
        assertEquals("key-42", PreferenceManager.getDefaultSharedPreferences(service).getString(Commons.PREF_PUSH_KEY, ""));
    }
}
