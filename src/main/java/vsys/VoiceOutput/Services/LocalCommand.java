package vsys.VoiceOutput.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by Settings; it has no behaviour of its own.
 */
public class LocalCommand extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
