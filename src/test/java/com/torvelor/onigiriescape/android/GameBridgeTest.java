/*
 * Shares screenshots through GameState.gameServices and inspects the chooser intent the launcher
 * starts: the stream URI gives the file path, which shows whether a capture was reused, and the
 * file itself is parsed as a PNG chunk by chunk, with its checksums verified and its pixel data
 * inflated.
 */
package com.torvelor.onigiriescape.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import com.torvelor.onigiriescape.GameDriver;
import com.torvelor.onigiriescape.core.GameState;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Inflater;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** GameBridge's shared screenshot: the 30 s reuse window and the PNG it writes. */
@RunWith(RobolectricTestRunner.class)
// Instrumented, so System.currentTimeMillis in these classes reads Robolectric's clock.
@Config(qualifiers = "w640dp-h360dp-land", instrumentedPackages = "com.torvelor.onigiriescape.android")
public class GameBridgeTest {
    private GameDriver game;

    @Before
    public void startWithStorageAndAShareTarget() {
        game = GameDriver.start();
        game.addShareTarget();
    }

    /** Shares the screen from the game and returns the path of the file the chooser is given. */
    private String share(int level) {
        GameState.gameServices.shareScreenshot("My score", level, 0, 0, 640, 360);
        Intent chooser = shadowOf(game.launcher).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Parcelable uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is a file URI, so dropping its scheme prefix leaves the path on disk.
        return uri.toString().substring("file:///".length());
    }

    @Test
    public void sameLevelWithin30SecondsReusesTheFileAndRestartsTheWindow() {
        game.frames(31);
        String first = share(1);
        // Each reuse comes 20 s after the last, so the third share is 40 s after the first and
        // still matches only if every reuse restarts the 30 s window.
        game.frames(20);
        assertEquals(first, share(1));
        game.frames(20);
        assertEquals(first, share(1));
        // A different level gets a new file even within the window, and 31 s later the same level
        // gets yet another.
        String other = share(2);
        assertNotEquals(first, other);
        game.frames(31);
        assertNotEquals(other, share(2));
    }

    @Test
    public void sharedScreenshotIsA320By160Png() throws Exception {
        DataInputStream in = new DataInputStream(new FileInputStream(share(1)));
        byte[] signature = new byte[8];
        in.readFully(signature);
        assertArrayEquals(new byte[] {-119, 80, 78, 71, 13, 10, 26, 10}, signature);
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        String type = null;
        for (int i = 0; !"IEND".equals(type); i++) {
            // Each chunk is a length, then the type and data (the 4 extra bytes hold the type),
            // then a CRC over type and data.
            byte[] chunk = new byte[4 + in.readInt()];
            in.readFully(chunk);
            CRC32 crc = new CRC32();
            crc.update(chunk);
            assertEquals(crc.getValue(), in.readInt() & 0xFFFFFFFFL);
            type = new String(chunk, 0, 4, StandardCharsets.US_ASCII);
            if (i == 0) {
                assertEquals("IHDR", type);
                assertArrayEquals(new byte[] {0, 0, 1, 64, 0, 0, 0, (byte) 160, 8, 6, 0, 0, 0},
                        Arrays.copyOfRange(chunk, 4, chunk.length));
            }
            if (type.equals("IDAT")) idat.write(chunk, 4, chunk.length - 4);
        }
        assertEquals(-1, in.read());
        Inflater inflater = new Inflater();
        inflater.setInput(idat.toByteArray());
        // Each row is one filter byte plus 320 pixels of 4 bytes, 1281 bytes; the one spare byte
        // lets the size check catch output longer than 160 rows.
        byte[] rows = new byte[160 * 1281 + 1];
        int size = 0;
        while (!inflater.finished() && size < rows.length) size += inflater.inflate(rows, size, rows.length - size);
        assertEquals(160 * 1281, size);
        // Every row must start with a filter type from 0 to 4.
        for (int row = 0; row < 160; row++) assertTrue(rows[row * 1281] >= 0 && rows[row * 1281] <= 4);
    }
}
