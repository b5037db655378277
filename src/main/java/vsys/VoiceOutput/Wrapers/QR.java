/*
 * Renders a string as a QR code bitmap. It chooses a UTF-8 character set hint when any character
 * lies above U+00FF, encodes the string into a ZXing bit matrix, then copies each module into an
 * ARGB pixel array. Null input, or arguments the writer rejects, give null.
 */
package vsys.VoiceOutput.Wrapers;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QR {
    /**
     * The bitmap takes the result matrix's own width and height, not the requested values
     * directly.
     */
    public static Bitmap encodeAsQRBitmap(String contents, int requestedWidth, int requestedHeight) throws WriterException {
        if (contents == null) {
            return null;
        }
        // Hints stay null when every character fits in one byte, so the writer uses its default
        // character set.
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contents);
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, requestedWidth, requestedHeight, hints);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major layout: with width 200, module (5, 2) lands at index 405.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black and unset ones opaque white.
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            // For example 'é' (U+00E9) passes, while '€' (U+20AC) selects UTF-8.
            if (contents.charAt(i) > '\u00ff') {
                return "UTF-8";
            }
        }
        return null;
    }
}
