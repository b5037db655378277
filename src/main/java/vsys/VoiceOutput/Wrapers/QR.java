package vsys.VoiceOutput.Wrapers;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QR {
    public static Bitmap encodeAsQRBitmap(String contents, int dimension, int dimension2) throws WriterException {
        if (contents == null) {
            return null;
        }
        BitMatrix result;
        int width;
        int height;
        int[] pixels;
        int y;
        int offset;
        int x;
        Bitmap bitmap;
        Map<EncodeHintType, Object> hints = null;
        // Only text with a character above U+00FF gets a UTF-8 hint. Latin-1 text leaves hints
        // null, so ZXing uses its default charset.
        String encoding2 = guessAppropriateEncoding(contents);
        if (encoding2 != null) {
            hints = new EnumMap(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding2);
        }
        try {
            result = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension2, hints);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // The size comes from the matrix, which may differ from the requested dimensions.
        width = result.getWidth();
        height = result.getHeight();
        pixels = new int[(width * height)];
        for (y = 0; y < height; y++) {
            offset = y * width;
            for (x = 0; x < width; x++) {
                int i;
                int i2 = offset + x;
                if (result.get(x, y)) {
                    // Set modules become opaque black (0xFF000000) and unset ones opaque white
                    // (0xFFFFFFFF).
                    i = -16777216;
                } else {
                    i = -1;
                }
                pixels[i2] = i;
            }
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static String guessAppropriateEncoding(CharSequence contents) {
        int i = 0;
        while (i < contents.length()) {
            if (contents.charAt(i) > '\u00ff') {
                return "UTF-8";
            }
            i++;
        }
        return null;
    }
}
