// Stand-in for the decoder of the strings that the code hides: it decodes nothing and hands the bytes back as text.
package com;

import java.nio.charset.StandardCharsets;

public class StringDecoder {

    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
