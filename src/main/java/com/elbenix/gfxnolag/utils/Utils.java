package com.elbenix.gfxnolag.utils;

import java.io.IOException;
import java.io.InputStream;

public class Utils {
    public static String inputStreamToString(InputStream stream) {
        try {
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer, 0, size);
            return new String(buffer);
        } catch (IOException e) {
            return null;
        }
    }
}
