// Stand-in for libGDX's FileHandle: an internal (app asset) or external (external storage) file.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;
import android.os.Environment;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    private final File file;
    private final FileType type;
    private final AssetManager assets;

    public FileHandle(String path, FileType type, AssetManager assets) {
        this.file = new File(path);
        this.type = type;
        this.assets = assets;
    }

    public String path() {
        return file.getPath();
    }

    public FileType type() {
        return type;
    }

    public File file() {
        return type == FileType.External ? new File(Environment.getExternalStorageDirectory(), path()) : file;
    }

    public FileHandle parent() {
        String parent = file.getParent();
        return new FileHandle(parent == null ? "" : parent, type, assets);
    }

    public FileHandle child(String name) {
        return new FileHandle(path().isEmpty() ? name : new File(file, name).getPath(), type, assets);
    }

    public FileHandle sibling(String name) {
        return parent().child(name);
    }

    public boolean exists() {
        // An asset directory reports false here; libGDX's Android handle also counts a directory
        // listed in the assets as existing.
        if (type == FileType.External) return file().exists();
        try {
            assets.open(path()).close();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    public InputStream read() {
        try {
            return type == FileType.External ? new FileInputStream(file()) : assets.open(path());
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error reading file: " + this + " (" + type + ")", ex);
        }
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            return in.readAllBytes();
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error reading file: " + this, ex);
        }
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    public OutputStream write(boolean append) {
        if (type != FileType.External) throw new GdxRuntimeException("Cannot write to an internal file: " + this, null);
        File target = file();
        target.getParentFile().mkdirs();
        try {
            return new FileOutputStream(target, append);
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error writing file: " + this + " (" + type + ")", ex);
        }
    }

    /**
     * Accepts an internal handle here, deleting the relative path from the process's working
     * directory; libGDX throws for internal handles.
     */
    public boolean deleteDirectory() {
        return delete(file());
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File child : children) delete(child);
        return f.delete();
    }

    @Override
    public String toString() {
        return path();
    }
}
