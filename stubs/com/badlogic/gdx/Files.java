// Stand-in for libGDX's Files: internal handles read the app's assets, external ones live on external storage.
package com.badlogic.gdx;

import android.content.res.AssetManager;
import android.os.Environment;

import com.badlogic.gdx.files.FileHandle;

public class Files {
    public enum FileType { Internal, External }

    private final AssetManager assets;

    public Files(AssetManager assets) {
        this.assets = assets;
    }

    public FileHandle internal(String path) {
        return new FileHandle(path, FileType.Internal, assets);
    }

    public FileHandle external(String path) {
        return new FileHandle(path, FileType.External, assets);
    }

    public boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
