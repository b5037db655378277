/*
 * Exchanges text lines with the serial device /dev/ttyS<port>. The constructor starts a background
 * thread that keeps the device open and passes each non-empty line it reads through Ui.r to the
 * callback. sendData queues outgoing strings, and writeUart writes them one at a time, at least
 * UART_DELAY apart, keeping a bounded log of what was sent. getLogs returns that log newest first.
 */
package vsys.VoiceOutput;

import android.content.Context;
import android.os.Handler;

import miveren.hlibs.android.helper.DateFormater;
import miveren.hlibs.android.helper.StorageHelper;
import miveren.hlibs.android.helper.Ui;
import miveren.hlibs.android.systems.Systems;
import miveren.hlibs.java.A;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

public class GPIOPIN {
    private final Context context;
    private final int port;
    /**
     * Shared by all instances and writable. writeUart reads it for both the spacing check and the
     * reschedule delay, so a change applies on the next call.
     */
    public static long UART_DELAY = 300; //0.3s
    private ArrayDeque<String> uartWriteDeque = new ArrayDeque<>();
    private Queue<String> uartLogs = new ArrayDeque<>();
    /**
     * Set before the write is attempted, so a failed write still counts toward the spacing.
     */
    private long LAST_UART_WRITE = 0;
    public GPIOPIN(Context context, int port, A<String> callback) {
        this.context = context;
        this.port = port;
        // Reads lines from the serial device and hands them to the callback on the UI thread.
        new Thread(() -> {
            // One reader for the open device, so the lines it has read ahead are not lost.
            BufferedReader reader = null;
            // The loop has no exit, so the thread runs as long as the process, and each GPIOPIN
            // built starts another one.
            while (true) {
                try {
                    File file = new File("/dev/ttyS"+port);
                    while (!file.canWrite()) {
                        Systems.Sleep(1000);
                    }
                    if (reader == null) {
                        InputStream inputStream = new FileInputStream(file);
                        InputStreamReader r = new InputStreamReader(inputStream, "UTF-8");
                        reader = new BufferedReader(r);
                    }
                    String received = reader.readLine();
                    if (received != null) {
                        Ui.r(() -> {
                            if (!received.equals("")) {
                                callback.a(received);
                            }
                        } );
                    } else {
                        // readLine returned null at end of stream, so the reader is dropped and
                        // the device is reopened on the next pass.
                        reader.close();
                        reader = null;
                    }
                } catch (Exception e) {
                    // A read error closes the device; it is opened again after a second.
                    try {
                        if (reader != null) reader.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    reader = null;
                    Systems.Sleep(1000);
                }
            }
        }).start();

    }
    private void appendLog(String logs) {
        File log = new File(StorageHelper.getSD(context) + "/logcat.txt");
        if (!log.exists()) {
            try {
                log.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        try {
            //BufferedWriter for performance, true to set append to file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(log, true));
            buf.append(logs);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendData(String data) {
        try {
            uartWriteDeque.add(data);
            writeUart();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getLogs() {
        if (uartLogs.isEmpty()) return "Empty!";
        StringBuilder sb = new StringBuilder();
        List<String> list = new ArrayList<>(uartLogs);
        Collections.reverse(list);
        for (String s: list) {
            sb.append(s).append("\n");
        }
        return sb.toString();
    }

    private void writeUart() {
        if (uartWriteDeque.isEmpty()) return;
        // Too-early calls leave the item queued. Example with UART_DELAY 300: A is sent at 0 and
        // written, and a pass is scheduled for 300. B is sent at 100, finds 100 < 300 and waits.
        // At 300 the scheduled pass writes B and schedules 600.
        if (System.currentTimeMillis() - LAST_UART_WRITE < UART_DELAY) return;
        LAST_UART_WRITE = System.currentTimeMillis();
        String data = uartWriteDeque.poll();

        try {

            File fileDevice = new File("/dev/ttyS"+port);
            OutputStream outputStream = new FileOutputStream(fileDevice, false);
            String enterData = "<" + data + "\n";
            outputStream.write(enterData.getBytes("UTF-8")); //Write data to the serial device, the device will receive these bytes.
            // Removing the oldest only when size exceeds 100 lets the log reach 101 entries. An
            // entry is logged only after the write succeeds.
            if (uartLogs.size() > 100) { uartLogs.poll(); }
            uartLogs.add(DateFormater.getTime() + "|" + data);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // When a pass finds the deque empty it returns without rescheduling, which ends the chain.
        // new Handler() binds to the calling thread's Looper, so sendData must run on a thread
        // that has one.
        new Handler().postDelayed(this::writeUart, UART_DELAY);
    }






}
