/*
 * Robolectric tests for two scanner screens that report a code by starting USBService with an
 * events action and a type>code&data text. USBBarcodeScan collects typed keys and sends them after
 * two seconds. QRReader opens the capture screen for a result and forwards what comes back.
 */
package vsys.VoiceOutput.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import vsys.VoiceOutput.USBService;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    // The event that the screen started USBService with.
    private static String event(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedService();
        // Fails unless the event went to USBService with the literal action act.events.
        assertEquals(USBService.class.getName(), intent.getComponent().getClassName());
        assertEquals("act.events", intent.getAction());
        return intent.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void usbBarcodeSendsTheTypedCodeAfterTwoSeconds() {
        USBBarcodeScan scan = Robolectric.buildActivity(USBBarcodeScan.class).setup().get();
        // Keys A, 1 and 2 must come out as the lowercase text a12.
        for (int key : new int[]{KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2}) {
            scan.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        // Two seconds of main-looper time let the delayed send run, which gives type 21 and code
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("21>1&a12", event(scan));
        assertTrue(scan.isFinishing());
    }

    private static QRReader startQrReader() {
        // Opening QRReader must at once start CaptureActivity for a result.
        QRReader reader = Robolectric.buildActivity(QRReader.class).setup().get();
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(reader).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        return reader;
    }

    @Test
    public void qrScanResultGoesToTheBoard() {
        QRReader reader = startQrReader();
        ShadowActivity shadow = shadowOf(reader);
        Intent scan = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "hello"));

        // A successful result with SCAN_RESULT gives type 1, code 1 and the scanned text.
        assertEquals("1>1&hello", event(reader));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void cancelledQrScanSendsNull() {
        QRReader reader = startQrReader();
        ShadowActivity shadow = shadowOf(reader);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // A cancel with no data gives code 0, and the data reads as the word null, as Java string
        // joining writes a null value.
        assertEquals("1>0&null", event(reader));
    }
}
