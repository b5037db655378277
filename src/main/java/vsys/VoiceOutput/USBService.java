package vsys.VoiceOutput;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import miveren.hlibs.java.A;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Queue;

import vsys.VoiceOutput.receiver.InternetCheck;

/**
 * The board link: speaks each line the board sends over /dev/ttyS1, one after another, and sends
 * the screens' events to the board.
 */
public class USBService extends Service {
    private static USBService running;

    private GPIOPIN gpio;
    private TextToSpeech tts;
    private final InternetCheck internetCheck = new InternetCheck();

    boolean isReading = false;
    final Queue<String> listTalkTask = new ArrayDeque<>();
    A<String> action_callback;

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
        tts = new TextToSpeech(this, status -> tts.setLanguage(new Locale(Commons.DEF_VOICE_LANG)));
        tts.setOnUtteranceProgressListener(new UtteranceListener(this));
        gpio = new GPIOPIN(this, 1, line -> {
            listTalkTask.add(line);
            playTTS();
        });
        registerReceiver(internetCheck, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // Says the next queued line unless one is being said; UtteranceListener plays the rest.
    void playTTS() {
        if (isReading || listTalkTask.isEmpty()) return;
        String text = listTalkTask.poll();
        isReading = tts.speak(text, TextToSpeech.QUEUE_ADD, null, text) == TextToSpeech.SUCCESS;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && Commons.Actions.ACTION_EVENTS.equals(intent.getAction())) {
            gpio.sendData(intent.getStringExtra(Intent.EXTRA_TEXT));
        }
        return START_STICKY;
    }

    /**
     * Sends type + ">" + code + "&" + data to the board through the service.
     */
    public static void sendEventMess(Context context, int type, int code, String data) {
        Intent intent = new Intent(context, USBService.class);
        intent.setAction(Commons.Actions.ACTION_EVENTS);
        intent.putExtra(Intent.EXTRA_TEXT, type + ">" + code + "&" + data);
        context.startService(intent);
    }

    /**
     * Hands the text to the running service's serial port.
     */
    public static void sendMess(String text) {
        if (running != null) running.gpio.sendData(text);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(internetCheck);
        tts.shutdown();
        running = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
