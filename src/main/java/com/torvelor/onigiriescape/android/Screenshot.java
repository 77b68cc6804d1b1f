/*
 * Captures a rectangle of the current GL framebuffer and stores it as a 320x160 PNG on external
 * storage, returning the file's absolute path, or null when storage is unavailable. saveScreenshot
 * reads the pixels into an RGBA8888 pixmap and passes it to flipAndResizePixmap, which turns the
 * bottom-up GL rows top-down and scales them. It then builds the PNG bytes itself from a fixed
 * signature, an IHDR chunk, the PNG helper's image data and an IEND chunk. Exceptions along the
 * way are printed and give a null result.
 */
package com.torvelor.onigiriescape.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PNG;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Screenshot class for Android.
 */
public final class Screenshot {
    /**
     * Flip pixmap vertically and scale it to 320x160.
     */
    private static Pixmap flipAndResizePixmap(Pixmap pixmap, int width, int height) {
        // Rows are swapped through a scratch array, so source row height-i-1 lands in row i: with
        // height 3, rows 2, 1 and 0 become rows 0, 1 and 2. Each row is width*4 bytes, which
        // assumes four bytes per pixel and no row padding.
        ByteBuffer pixels = pixmap.getPixels();
        final byte[] lines = new byte[width * height * 4];
        final int lineLength = width * 4;
        for (int i = 0; i < height; i++) {
            pixels.position((height - i - 1) * lineLength);
            pixels.get(lines, i * lineLength, lineLength);
        }
        // clear resets the buffer position to 0 so put overwrites the pixmap from its first byte;
        // the flip must finish before drawPixmap below reads this pixmap.
        pixels.clear();
        pixels.put(lines);

        // The output size is fixed whatever the width and height are, so the aspect ratio is not
        // kept; the caller disposes both pixmaps.
        final Pixmap resized = new Pixmap(320, 160, pixmap.getFormat());
        resized.drawPixmap(pixmap, 0, 0, width, height, 0, 0, 320, 160);

        return resized;
    }

    /**
     * Take game screenshot. Returns the absolute path of the saved image, or null.
     */
    public static String saveScreenshot(int x, int y, int width, int height) {
        boolean isImageSaved = false;
        String filepath = null;
        if (Gdx.files.isExternalStorageAvailable()) {
            try {
                // delete the screenshots directory with its files
                FileHandle dir = Gdx.files.external("torvelor/onigiriescape/screenshot/");
                // Removing the directory deletes every earlier capture, so after a success only
                // the newest timestamped file remains.
                if (dir.exists()) {
                    dir.deleteDirectory();
                }

                // create a new png image
                FileHandle file = Gdx.files.external("torvelor/onigiriescape/screenshot/"
                        + "screenshot_" + System.currentTimeMillis() + ".png");
                // Pack alignment 1 makes glReadPixels write rows with no padding, matching the
                // width*4 row length the flip relies on.
                Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
                Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
                ByteBuffer pixels = pixmap.getPixels();
                Gdx.gl.glReadPixels(x, y, width, height, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);

                Pixmap outMap = Screenshot.flipAndResizePixmap(pixmap, width, height);
                try {
                    // png header chunk
                    int mapWidth = outMap.getWidth();
                    int mapHeight = outMap.getHeight();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream(13);
                    DataOutputStream out = new DataOutputStream(bytes);
                    // The IHDR data follows the PNG layout: width and height as big-endian ints,
                    // then five single-byte fields, 13 bytes in all.
                    out.writeInt(mapWidth);
                    out.writeInt(mapHeight);
                    out.writeByte(8);
                    out.writeByte(6);
                    out.writeByte(0);
                    out.writeByte(0);
                    out.writeByte(0);
                    byte[] chunkBuffer = PNG.chunk("IHDR", bytes.toByteArray());

                    byte[] pix = PNG.imageData(outMap);
                    byte[] end = PNG.chunk("IEND", new byte[0]);

                    // writing to outputstream
                    final ByteArrayOutputStream buffer = new ByteArrayOutputStream(
                            8 + chunkBuffer.length + pix.length + end.length);
                    // This fixed byte sequence must come first, ahead of the header, data and end
                    // chunks, which are written in that order.
                    buffer.write(new byte[] { -119, 80, 78, 71, 13, 10, 26, 10 });
                    buffer.write(chunkBuffer);
                    buffer.write(pix);
                    buffer.write(end);

                    byte[] png = buffer.toByteArray();
                    OutputStream output = file.write(false);
                    try {
                        output.write(png);
                    } catch (IOException ex) {
                        throw new GdxRuntimeException("Error writing file: " + file + " (" + file.type() + ")", ex);
                    } finally {
                        StreamUtils.closeQuietly(output);
                    }
                } catch (IOException ex) {
                    throw new GdxRuntimeException("Error writing PNG: " + file, ex);
                } finally {
                    // dispose pixmaps, also when the write failed
                    outMap.dispose();
                    try {
                        pixmap.dispose();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached only when no exception escaped the write; errors rethrown above as
                // GdxRuntimeException are caught below, printed, and leave the result null.
                isImageSaved = true;

                filepath = file.file().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                isImageSaved = false;
            }
        }

        if (isImageSaved) {
            return filepath;
        } else
            return null;
    }
}
