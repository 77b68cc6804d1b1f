// Stand-in for libGDX's PNG writing: a chunk with its CRC, and the IDAT chunk of a pixmap.
package com.badlogic.gdx.graphics;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class PNG {
    public static byte[] chunk(String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        return ByteBuffer.allocate(12 + data.length).putInt(data.length).put(name).put(data)
                .putInt((int) crc.getValue()).array();
    }

    public static byte[] imageData(Pixmap pixmap) {
        int rowLength = pixmap.getWidth() * 4;
        ByteBuffer pixels = pixmap.getPixels();
        byte[] raw = new byte[(rowLength + 1) * pixmap.getHeight()];
        // Every row is stored unfiltered here, where libGDX's PNG writer applies the Paeth filter.
        for (int y = 0; y < pixmap.getHeight(); y++) {
            // raw[y * (rowLength + 1)] stays 0: filter type None
            for (int i = 0; i < rowLength; i++) raw[y * (rowLength + 1) + 1 + i] = pixels.get(y * rowLength + i);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();
        return chunk("IDAT", out.toByteArray());
    }
}
