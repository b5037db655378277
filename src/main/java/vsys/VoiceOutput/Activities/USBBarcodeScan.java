/*
 * Gathers characters typed by a keyboard-style USB barcode scanner. Two seconds after the first
 * character, it sends everything gathered so far to USBService as "21>1&" plus the text with
 * action "act.events", then closes. For example, "123" typed within that window sends "21>1&123".
 */
package vsys.VoiceOutput.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import miveren.hlibs.android.activity.HActivity;

import vsys.VoiceOutput.R;
import vsys.VoiceOutput.USBService;

public class USBBarcodeScan extends HActivity {

    private String _TEXT_HOLDER = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_barcode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        int unicode = event.getUnicodeChar();

        // Keys that produce no Unicode character, such as Shift, go to the base handler.
        if (unicode != 0x0) {

            // Only the first character schedules the send, and later ones just append to the same
            // buffer.
            if (_TEXT_HOLDER.equals("")) {
                new Handler().postDelayed(() -> {

                    Log.w(getPackageName(), _TEXT_HOLDER);

                    Intent serviceIntent = new Intent(USBBarcodeScan.this, USBService.class);
                    serviceIntent.putExtra(Intent.EXTRA_TEXT, "21>1&" + _TEXT_HOLDER);
                    serviceIntent.setAction("act.events");
                    USBBarcodeScan.this.startService(serviceIntent);

                    USBBarcodeScan.this.finish();
                }, 2000);
            }
            // Character.toChars also handles code points outside the Basic Multilingual Plane.
            _TEXT_HOLDER = _TEXT_HOLDER + String.valueOf(Character.toChars(unicode));
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
