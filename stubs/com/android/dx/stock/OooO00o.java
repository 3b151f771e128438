package com.android.dx.stock;

import strings.StringDecoder;

/**
 * Stand-in for the obfuscator's string helper (not part of the sources): appends a hidden string,
 * through strings.StringDecoder, and then a value, to a StringBuilder.
 */
public final class OooO00o {

    private OooO00o() {
    }

    public static StringBuilder OooO00o(byte[] data, byte[] key, StringBuilder builder, Object value) {
        builder.append(StringDecoder.decode(data, key));
        builder.append(value);
        return builder;
    }
}
