/*
 * Tells whether Build.DEVICE exactly equals one fixed device identifier.
 */
package vsys.VoiceOutput;

import android.os.Build;

public class IOMediaAPI {

    public static boolean checkIOMedia() {
        return Build.DEVICE.equals("WandaOS-A2-1.2");
    }

}
