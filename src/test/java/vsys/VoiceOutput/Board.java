/*
 * Test helper that runs stubs/board.sh with target/board as its argument, then talks through that
 * path. It waits for both target/board and /dev/ttyS1 to appear, then reads lines from
 * target/board on a background thread into a queue. Tests write lines with write and take received
 * lines with a timeout through read, and close stops the process.
 */
package vsys.VoiceOutput;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the board stand-in (stubs/board.sh) and reads and writes lines at its board side.
 */
public class Board implements AutoCloseable {
    private static final String SIDE = "target/board";
    private final Process socat;
    private final OutputStream out;
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    public Board() throws Exception {
        socat = new ProcessBuilder("sh", "stubs/board.sh", SIDE).inheritIO().start();
        // Polls up to 50 times at 100 ms, about 5 s. If the files never appear, the loop just ends
        // and opening the path below throws.
        for (int i = 0; i < 50 && !(new File(SIDE).exists() && new File("/dev/ttyS1").exists()); i++) {
            Thread.sleep(100);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(SIDE), UTF_8));
        out = new FileOutputStream(SIDE);
        // Reading on its own thread lets read wait with a timeout. As a daemon, the thread doesn't
        // keep the JVM alive.
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = in.readLine()) != null; ) received.add(line);
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    public void write(String line) throws IOException {
        out.write((line + "\n").getBytes(UTF_8));
        out.flush();
    }

    /**
     * The next line the app sent, or null when none came within the time.
     */
    public String read(long ms) throws InterruptedException {
        return received.poll(ms, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() throws Exception {
        socat.destroy();
        // Waits for the process to exit, so the next Board starts only after this one is gone.
        socat.waitFor();
    }
}
