package miveren.hlibs.android.systems;

public class Systems {

    /**
     * Sleeps for the given milliseconds; an interrupt only ends the sleep early.
     */
    public static void Sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }
}
