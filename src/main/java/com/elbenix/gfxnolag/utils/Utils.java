/*
 * Reads a stream to its end in 4096-byte chunks and returns the bytes as a String, or null if
 * reading throws.
 */
package com.elbenix.gfxnolag.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {
    public static String inputStreamToString(InputStream stream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decodes with the platform default charset; the stream stays open for the caller to
            // close.
            return new String(out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }
}
