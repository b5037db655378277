/*
 * Robolectric tests of the board link, with a Board process started before each test and a
 * USBService created after it. Events from sendEventMess reach the board as lines with a leading
 * "<", and a back key on Daydreams becomes a type 15 event. GPIOPIN spaces writes by UART_DELAY
 * and logs them newest first. InternetCheck follows the active network, and
 * IOMediaAPI.checkIOMedia depends on the device name.
 */
package vsys.VoiceOutput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import vsys.VoiceOutput.Activities.Daydreams;
import vsys.VoiceOutput.receiver.InternetCheck;

@RunWith(RobolectricTestRunner.class)
public class BoardLinkTest {
    private Board board;
    private USBService service;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBoard() throws Exception {
        // The board comes first so the serial device exists before the service builds its GPIOPIN.
        board = new Board();
        service = Robolectric.buildService(USBService.class).create().get();
    }

    @After
    public void stopBoard() throws Exception {
        // Closed after every test, so each test runs against a new board process.
        board.close();
    }

    // Hands the intent that a screen started to the running USBService, as Android does.
    private void deliverStartedService() {
        // Robolectric only records startService calls, so the recorded intent is passed to
        // onStartCommand by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service.onStartCommand(started, 0, 1);
    }

    @Test
    public void eventReachesTheBoardAsAFrame() throws Exception {
        USBService.sendEventMess(context, 15, 1, "ORD1");
        deliverStartedService();

        // Type 15, code 1 and ORD1 become 15>1&ORD1, and the line at the board has a "<" in front.
        assertEquals("<15>1&ORD1", board.read(2000));
    }

    @Test
    public void daydreamBackKeyReachesTheBoard() throws Exception {
        Daydreams daydreams = Robolectric.buildActivity(Daydreams.class).setup().get();
        daydreams.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        deliverStartedService();

        // The back key must send type 15 with the key code and empty data.
        assertEquals("<15>" + KeyEvent.KEYCODE_BACK + "&", board.read(2000));
    }

    @Test
    public void linesAreThrottledAndLoggedNewestFirst() throws Exception {
        GPIOPIN gpio = new GPIOPIN(context, 1, line -> { });
        // Before anything is sent, the log reads Empty!.
        assertEquals("Empty!", gpio.getLogs());

        gpio.sendData("A");
        gpio.sendData("B");
        assertEquals("<A", board.read(2000));
        // B is held back: no second line comes within 100 ms after A.
        assertNull(board.read(100));

        // Both real time and main-looper time are moved past UART_DELAY before B is expected.
        Thread.sleep(GPIOPIN.UART_DELAY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GPIOPIN.UART_DELAY));
        assertEquals("<B", board.read(2000));
        String[] logs = gpio.getLogs().split("\n");
        // Each log entry ends with a bar and the text sent, with the newest entry first.
        assertTrue(logs[0].endsWith("|B") && logs[1].endsWith("|A"));
    }

    @Test
    public void internetCheckFollowsTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver runs on the main looper, so the looper is idled before the static isOnline
        // is read.
        assertTrue(InternetCheck.isOnline);

        // With no active network, the flag must go back to false.
        shadowOf(cm).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InternetCheck.isOnline);
    }

    @Test
    public void checkIOMediaOnlyOnItsDevice() {
        // Only the device name changes between the two checks.
        ShadowBuild.setDevice("generic");
        assertFalse(IOMediaAPI.checkIOMedia());
        ShadowBuild.setDevice("WandaOS-A2-1.2");
        assertTrue(IOMediaAPI.checkIOMedia());
    }
}
