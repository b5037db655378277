/*
 * Robolectric test that text written to a Board is spoken line by line through TextToSpeech once
 * USBService exists. It also checks that speech carries on after the board link closes and
 * reopens.
 */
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

            // Two lines that arrive together.
            board.write("xin chào\ntạm biệt");
            awaitSpoken(tts, Arrays.asList("xin chào", "tạm biệt"));
        }
        // The board is reset: the link closes and comes back.
        try (Board board = new Board()) {
            ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            board.write("lại");
            // The expected list still starts with the earlier two lines, so the spoken history
            // must carry over across the reset.
            awaitSpoken(tts, Arrays.asList("xin chào", "tạm biệt", "lại"));
        }
    }

    private static void awaitSpoken(ShadowTextToSpeech tts, List<String> expected) throws Exception {
        // Polls at most 50 times, 100 ms apart, idling the main looper each round so posted speech
        // work runs. On timeout, the final assert shows the mismatch.
        for (int i = 0; i < 50 && !tts.getSpokenTextList().equals(expected); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, tts.getSpokenTextList());
    }
}
