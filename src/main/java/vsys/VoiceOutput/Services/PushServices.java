/*
 * On a start intent with the push-on action, copies the hash extra into the shared Commons push
 * key, saves it under the push-key preference and marks push as on. Any other intent changes
 * nothing.
 */
package vsys.VoiceOutput.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;

import vsys.VoiceOutput.Commons;

/**
 * Switches push on with the key it is given. No push server is called.
 */
public class PushServices extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && Commons.ACTION_PUSH_ON.equals(intent.getAction())) {
            Commons.PUSH_KEY = intent.getStringExtra(Commons.EXT_HASH);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(Commons.PREF_PUSH_KEY, Commons.PUSH_KEY).apply();
            Commons.STATUS_PUSH = true;
        }
        // Sticky, so the system may restart the service with a null intent, which the check above
        // skips.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
