// Stand-in for libGDX's TextureAtlas: reads a .pack text file and finds its regions by name.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import java.util.ArrayList;

public class TextureAtlas {
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<Integer> indexes = new ArrayList<>();
    private final ArrayList<TextureRegion> regions = new ArrayList<>();

    /**
     * Pages are separated by blank lines: the image name, its "key: value" lines, then regions,
     * each a name followed by indented lines such as "xy: 0, 0", "size: 16, 16" (or "bounds: 0, 0, 16, 16")
     * and "index: 2".
     */
    public TextureAtlas(FileHandle packFile) {
        Texture page = null;
        String name = null;
        int x = 0, y = 0, width = 0, height = 0, index = -1;
        boolean newPage = true;
        for (String line : (packFile.readString() + "\n\n").split("\r?\n", -1)) {
            String trimmed = line.trim();
            int colon = trimmed.indexOf(':');
            if (colon >= 0 && !newPage) {
                if (name == null) continue; // a page line: size, format, filter, repeat
                String key = trimmed.substring(0, colon).trim();
                String[] values = trimmed.substring(colon + 1).split(",");
                if (key.equals("xy")) {
                    x = Integer.parseInt(values[0].trim());
                    y = Integer.parseInt(values[1].trim());
                } else if (key.equals("size")) {
                    width = Integer.parseInt(values[0].trim());
                    height = Integer.parseInt(values[1].trim());
                } else if (key.equals("bounds")) {
                    x = Integer.parseInt(values[0].trim());
                    y = Integer.parseInt(values[1].trim());
                    width = Integer.parseInt(values[2].trim());
                    height = Integer.parseInt(values[3].trim());
                } else if (key.equals("index")) {
                    index = Integer.parseInt(values[0].trim());
                }
                continue;
            }
            if (name != null) {
                names.add(name);
                indexes.add(index);
                regions.add(new TextureRegion(page, x, y, width, height));
                name = null;
                index = -1;
            }
            if (trimmed.isEmpty()) {
                newPage = true;
            } else if (newPage) {
                page = new Texture(packFile.sibling(trimmed));
                newPage = false;
            } else {
                name = trimmed;
            }
        }
    }

    /** The first region of this name. */
    public TextureRegion findRegion(String name) {
        int i = names.indexOf(name);
        return i < 0 ? null : regions.get(i);
    }

    /** The region of this name and index (-1 for one without an index). */
    public TextureRegion findRegion(String name, int index) {
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(name) && indexes.get(i) == index) return regions.get(i);
        }
        return null;
    }
}
