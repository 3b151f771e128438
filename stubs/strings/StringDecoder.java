package strings;

/**
 * Stand-in for the app's string decoder, which is not part of the sources. The app hides its own
 * strings behind it; they are not decoded here, so every hidden string reads as empty.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
