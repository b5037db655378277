package vsys.VoiceOutput;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    @Test
    public void boardLinesAreSpokenInTurn() throws Exception {
        try (Board board = new Board()) {
            Robolectric.buildService(USBService.class).create();
            ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());

            board.write("xin chào");
            Thread.sleep(500);
            board.write("tạm biệt");
            List<String> expected = Arrays.asList("xin chào", "tạm biệt");
            for (int i = 0; i < 50 && !tts.getSpokenTextList().equals(expected); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(expected, tts.getSpokenTextList());
        }
    }
}
