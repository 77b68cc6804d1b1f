// Stand-in for libGDX's Texture: an image file whose size is read from its PNG header.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import java.io.DataInputStream;
import java.io.IOException;

public class Texture {
    private final int width, height;

    public Texture(FileHandle file) {
        // A PNG starts with an 8-byte signature and the IHDR chunk: length, type, width, height.
        try (DataInputStream in = new DataInputStream(file.read())) {
            in.skipBytes(16);
            width = in.readInt();
            height = in.readInt();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture: " + file.path(), e);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void dispose() {
    }
}
