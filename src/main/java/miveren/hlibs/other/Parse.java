package miveren.hlibs.other;

public class Parse {

    /**
     * The number, or 0 when the text is not one.
     */
    public static int tryParseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
