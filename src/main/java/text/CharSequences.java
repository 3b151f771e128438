/*
 * Search, region-match and char-array helpers for any CharSequence: String inputs use String's own
 * methods, while others are either scanned char by char or converted with toString, so their
 * toString must return their characters.
 */
package text;

public class CharSequences {
    public static int indexOfChar(CharSequence s, int ch, int startIndex) {
        if (s instanceof String) {
            return ((String) s).indexOf(ch,startIndex);
        } else {
            int length = s.length();
            // A negative start is treated as 0, matching String.indexOf; a start at or past the
            // length skips the loop and returns -1. Example: a StringBuilder "abc" with 'c' and
            // start -5 scans from 0 and returns 2.
            if (startIndex < 0) {
                startIndex = 0;
            }

            for (int i = startIndex; i < length; i++) {
                if (s.charAt(i) == ch) {
                    return i;
                }
            }
            return -1;
        }
    }

    public static int indexOfString(CharSequence s, CharSequence cs, int startIndex) {
        return s.toString().indexOf(cs.toString(), startIndex);
    }

    public static CharSequence subSequenceOrNull(CharSequence cs, int start) {
        // Null passes through; a start outside 0 to length makes subSequence throw.
        return cs == null ? (null) :cs.subSequence(start, cs.length());
    }

    public static boolean regionMatchesChars(CharSequence cs, boolean ignoreCase, int thisStart, CharSequence other, int otherStart, int length) {
        if (cs instanceof String && other instanceof String) {
            return ((String) cs).regionMatches(ignoreCase, thisStart, (String) other, otherStart, length);
        } else {
            return cs.toString().regionMatches(ignoreCase, thisStart, other.toString(), otherStart, length);
        }
    }

    public static char[] toCharArray2(CharSequence cs) {
        if (cs instanceof String) {
            return ((String) cs).toCharArray();
        } else {
            char[] chars = new char[cs.length()];
            for (int i = 0; i < chars.length; i++) {
                chars[i] = cs.charAt(i);
            }
            return chars;
        }
    }

    public static int lastIndexOfChar(CharSequence cs, int ch, int startIndex) {
        if (cs instanceof String) {
            return ((String) cs).lastIndexOf(ch, startIndex);
        } else {
            int length = cs.length();
            // A negative start finds nothing, and a start past the end is clamped: length 3 with
            // start 10 scans indices 2, 1, 0.
            if (startIndex < 0) return -1;
            if (startIndex >= length) startIndex = length - 1;

            for (int i = startIndex; i >= 0; i--) {
                if (cs.charAt(i) == ch) return i;
            }
        }
        return -1;
    }


    public static int lastIndexOfString(CharSequence cs, CharSequence other, int startIndex) {
        return cs.toString().lastIndexOf(other.toString(), startIndex);
    }

}
