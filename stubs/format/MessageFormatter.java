package format;

import strings.StringDecoder;

/**
 * Stand-in for the obfuscator's string helper (not part of the sources): appends a hidden string,
 * through strings.StringDecoder, to a StringBuilder and returns the whole text.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static String format(byte[] data, byte[] key, StringBuilder builder) {
        return builder.append(StringDecoder.decode(data, key)).toString();
    }
}
