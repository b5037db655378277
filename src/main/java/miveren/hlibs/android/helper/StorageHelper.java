package miveren.hlibs.android.helper;

import android.content.Context;
import android.os.Environment;

public class StorageHelper {

    /**
     * The path of the external storage root.
     */
    public static String getSD(Context context) {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
