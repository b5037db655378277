/*
 * Renders the EXTRA_TEXT of the launching or a new intent as a 480 by 480 QR code bitmap and shows
 * it. Each display also starts a 60000 ms countdown through Delays. Its tick callback writes the
 * tick value into the title after a "close after" label. Its end callback starts PushServices with
 * action "act_push.on" and Commons.PUSH_KEY, then finishes the activity.
 */
package vsys.VoiceOutput.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.WriterException;

import miveren.hlibs.android.activity.HActivity;
import miveren.hlibs.other.Delays;

import vsys.VoiceOutput.Commons;
import vsys.VoiceOutput.R;
import vsys.VoiceOutput.Services.PushServices;
import vsys.VoiceOutput.Wrapers.QR;

public class QrActivity extends HActivity {

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qr);
        handle(getIntent());
    }

    private void handle(Intent intent) {

        // A null intent leaves the screen unchanged and starts no countdown.
        if (intent != null) {
            String t = intent.getStringExtra(Intent.EXTRA_TEXT);

            try {
                // Passes EXTRA_TEXT as given, null included, to the encoder with a fixed size.
                Bitmap b = QR.encodeAsQRBitmap(t, 480, 480);
                ((ImageView) findViewById(R.id.imageViewQR)).setImageBitmap(b);

                Delays.postOneSecondDelay(60000L, t1 -> {

                    QrActivity.this.setTitle("Đóng sau: " + t1);
                    // The same callback runs for every tick.
                    return false;
                }, () -> {

                    Intent serviceIntent = new Intent(QrActivity.this, PushServices.class);
                    serviceIntent.putExtra("ext.hash", Commons.PUSH_KEY);
                    serviceIntent.setAction("act_push.on");
                    QrActivity.this.startService(serviceIntent);

                    QrActivity.this.finish();
                });

            } catch (WriterException e) {
                // When encoding fails, only the trace is printed: no image is set, no countdown
                // starts and the activity stays open.
                e.printStackTrace();
            }
        }
    }
}
