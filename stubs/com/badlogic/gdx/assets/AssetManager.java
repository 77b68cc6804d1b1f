// Stand-in for libGDX's AssetManager: queues assets by path, loads them on update, hands them out.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
    private final HashMap<Class<?>, TmxMapLoader> loaders = new HashMap<>();
    private final LinkedHashMap<String, Class<?>> queue = new LinkedHashMap<>();
    private final HashMap<String, Object> assets = new HashMap<>();

    public void setLoader(Class<?> type, TmxMapLoader loader) {
        loaders.put(type, loader);
    }

    public void load(String path, Class<?> type) {
        if (!assets.containsKey(path)) queue.put(path, type);
    }

    /** Loads everything queued; true once all is loaded. */
    public boolean update() {
        // Reads every queued asset in this one call; libGDX's update loads a step at a time and
        // returns false until done.
        for (Map.Entry<String, Class<?>> entry : queue.entrySet()) {
            assets.put(entry.getKey(), read(entry.getKey(), entry.getValue()));
        }
        queue.clear();
        return true;
    }

    private Object read(String path, Class<?> type) {
        if (loaders.containsKey(type)) return loaders.get(type).load(path);
        FileHandle file = Gdx.files.internal(path);
        if (!file.exists()) throw new RuntimeException("File not found: " + path);
        if (type == TextureAtlas.class) return new TextureAtlas(file);
        if (type == Sound.class) return new Sound();
        if (type == Music.class) return new Music();
        throw new RuntimeException("No loader for type: " + type.getSimpleName());
    }

    public <T> T get(String path, Class<T> type) {
        Object asset = assets.get(path);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + path);
        return type.cast(asset);
    }

    /**
     * Only forgets the assets here; libGDX's also disposes each loaded asset.
     */
    public void dispose() {
        queue.clear();
        assets.clear();
    }
}
