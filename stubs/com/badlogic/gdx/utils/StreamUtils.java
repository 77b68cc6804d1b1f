// Stand-in for libGDX's StreamUtils: closing a stream and ignoring its error.
package com.badlogic.gdx.utils;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {
    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
