/*
 * Starts a barcode scan through the ZXing IntentIntegrator as soon as it is created, forwards the
 * result to USBService as an "act.events" start command, and then closes. A scanned value is sent
 * as "1>" plus a mapping code plus "&" plus the contents, where the code comes from preference
 * "_event_mapping_qr_code" (default 1). A cancelled or empty scan sends "1>0&null".
 */
package vsys.VoiceOutput.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import miveren.hlibs.android.activity.HActivity;

import vsys.VoiceOutput.USBService;

public class QRReader extends HActivity {

    /**
     * Read in onCreate before the scan starts, so it is ready when the result arrives.
     */
    int qr_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);

        qr_code = preferences.getInt("_event_mapping_qr_code", 1);


        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setOrientationLocked(false);
        integrator.initiateScan();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // For example, a code of 1 and contents "ABC" send "1>1&ABC".
        if (result != null && result.getContents() != null) {
            Intent serviceIntent = new Intent(this, USBService.class);
            serviceIntent.putExtra(Intent.EXTRA_TEXT, "1>" + qr_code + "&" + result.getContents());
            serviceIntent.setAction("act.events");
            startService(serviceIntent);

        } else {
            // Only results that are not a usable scan go to the base handler.
            super.onActivityResult(requestCode, resultCode, data);

            Intent serviceIntent = new Intent(this, USBService.class);
            serviceIntent.putExtra(Intent.EXTRA_TEXT, "1>" + 0 + "&null");
            serviceIntent.setAction("act.events");
            startService(serviceIntent);
        }

        // The activity closes in both cases.
        finish();
    }
}
