package com.avision.components;

import android.util.Base64;

/**
 * Part of the component library: bytes as text fit for a URL's query, with no further encoding
 * (URL-safe Base64, unpadded).
 */
public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
