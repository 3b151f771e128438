package text;

import android.text.TextUtils;

import format.MessageFormatter;
import strings.StringDecoder;

public class Chars {
    public static final char LINE_FEED = '\n';
    public static final char CARRIAGE_RETURN = '\r';
    static {
        String[] singleCharStrings;
        int max = 128;
        singleCharStrings = new String[max];
        for (char c=0; ((int)c)<max; c = (char) (c + 1)){
            singleCharStrings[c] = String.valueOf(c);
        }
        SINGLE_CHAR_STRINGS=singleCharStrings;
    }
    public static final String[] SINGLE_CHAR_STRINGS ;


    @Deprecated
    public static Character boxChar(char c) {
        return c;
    }

    public static char unboxChar(Character c) {
        if (c == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c;
    }

    public static char unboxOrDefault(Character c, char def) {
        if (c == null) {
            return def;
        }
        return c;
    }

    /** Get the first char of a String. If the String is empty, throw an [IllegalArgumentException].
     *
     * @param s the String to get the first char from
     * @return the first char in s
     * @throws IllegalArgumentException if s is empty, i.e. ""
     */
    public static char firstChar(String s) {
        if (TextUtils.isEmpty(s)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s.charAt(0);
    }


    /** Get the first char of a String. If the String is empty, return [def].
     *
     * @param s the String to get the first char from
     * @param def the default to return if s is empty
     * @return the first char in s or [def]
     */
    public static char firstCharOrDefault(String s, char def) {
        if (TextUtils.isEmpty(s))
            return def;
        return s.charAt(0);
    }

    /** Get the digit value of a char or [def] if the char is not a digit. If the char is a digit, return the
     * number that digit represents.
     *
     * @param c the char to return the digit value of
     * @param def the default to return if c is not a digit
     * @return the digit value of c or [def]
     */
    public static int digitValueOr(char c, int def) {
        if (!isDigit(c))
            return def;
        return c - '0';
    }

    /** Get the digit value of a [Char] or [def] if the [Char] is null or not a digit. If the [Char] is
     * a digit, return the number that digit represents.
     *
     * @param c the [Char] to return the digit value of
     * @param def the default to return if c is null or not a digit
     * @return the digit value of c or [def]
     */
    public static int nullableDigitValueOr(Character c, int def) {
        if (c == null)
            return def;
        return digitValueOr(c, def);
    }

    /** Get the digit value of a [Char]. If the [Char] is null or not a digit, [IllegalArgumentException] is thrown
     *
     * @return the digit value of the given char
     */
    public static int digitValue(Character c) {
        if (c == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return digitValueChecked(c);
    }

    /** Get the first character of a String or null if the string is empty.
     *
     * @param s the String to get the first char from
     * @return the first char in s or null
     */
    public  static Character firstCharOrNull(String s) {
        if (TextUtils.isEmpty(s))
            return null;
        return s.charAt(0);
    }


    public static String toStringOrNull(Character c) {
        if (c == null) return null; else return charToString(c);
    }


    public static String escapeOrNull(Character c) {
        if (c == null) return null; else return toUnicodeEscape(c);
    }



    public static int digitValueChecked(char c) {
        if (!isDigit(c)) {
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(c);
            String message = MessageFormatter.format(new byte[]{}, new byte[]{}, builder);
            throw new IllegalArgumentException(message);
        } else {
            return c - '0';
        }
    }


    public static String charToString(char c) {
        return c < '\u0080' ? SINGLE_CHAR_STRINGS[c] : new String(new char[] { c });
    }


    public static String toUnicodeEscape(char c) {
        if (c < '\u0010') {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(c);
        }
        if (c < '\u0100') {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(c);
        }
        if (c < '\u1000') {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(c);
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(c);
    }

    public static boolean isAscii(char c) {
        return c < '\u0080';
    }



    public static boolean isLetter(char c) {
        if (!('A' <= c) || !('Z' >= c)) {
            if ('a' <= c && 'z' >= c) {
                return true;
            }

            return false;
        }

        return true;
    }


    public static boolean isLowerCase(char c) {
        return 'a' <= c && 'z' >= c;
    }


    public static boolean isUpperCase(char c) {
        return 'A' <= c && 'Z' >= c;
    }


    public static boolean isControl(char c) {
        return c < ' ' || c == '\u007f';
    }


    public static boolean isLetterOrDigit(char c) {
        if (('A' <= c && 'Z' >= c)||('a'<=c&&'z'>=c)){
            return true;
        } else if ('0' <= c && '9' >= c) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isDigit(char c) {
        return '0'<= c && '9'>= c;
    }


    public static boolean isPrintableAscii(char c) {
        return ' '<= c &&'\u007f'> c;
    }
}
