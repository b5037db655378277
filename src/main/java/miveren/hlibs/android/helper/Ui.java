package miveren.hlibs.android.helper;

import android.os.Handler;
import android.os.Looper;

public class Ui {

    /**
     * Runs the task on the main thread.
     */
    public static void r(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
