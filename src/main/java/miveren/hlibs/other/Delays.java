package miveren.hlibs.other;

import android.os.Handler;
import android.os.Looper;

public class Delays {

    public interface OnTick {
        /**
         * Called with the seconds left; returning true stops the countdown.
         */
        boolean tick(long secondsLeft);
    }

    /**
     * On the main thread, ticks once a second with the seconds left, then runs done when the time
     * is up.
     */
    public static void postOneSecondDelay(long totalMs, OnTick tick, Runnable done) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            long left = totalMs / 1000;

            @Override
            public void run() {
                if (left <= 0) {
                    done.run();
                } else if (!tick.tick(left--)) {
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }
}
