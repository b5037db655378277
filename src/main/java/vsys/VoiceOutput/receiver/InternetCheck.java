/*
 * Keeps a static flag saying whether the active network is connected. Each non-null broadcast, or
 * a direct call to recheckInternet, refreshes it.
 */
package vsys.VoiceOutput.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetCheck extends BroadcastReceiver {
    /**
     * Stays false until the first recheck runs.
     */
    public static boolean isOnline = false;
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            recheckInternet(context);
        }
    }

    public static void recheckInternet(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // No active network yields null info, which counts as offline.
        isOnline = networkInfo != null && networkInfo.isConnected();
    }
}
