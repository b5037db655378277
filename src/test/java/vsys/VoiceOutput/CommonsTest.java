/*
 * Checks that Commons.vietnameseNumReplace turns Vietnamese and English number words into digits,
 * with "bốn" and "tư" both giving 4.
 */
package vsys.VoiceOutput;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonsTest {

    @Test
    public void numberWordsBecomeDigits() {
        assertEquals("1 2 3 4 4 7 10", Commons.vietnameseNumReplace("một hai ba bốn tư bẩy mười"));
        assertEquals("0 5 12 14", Commons.vietnameseNumReplace("zero five twelve fourteen"));
    }
}
