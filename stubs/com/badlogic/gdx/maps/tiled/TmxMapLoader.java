// Stand-in for libGDX's TmxMapLoader: reads an orthogonal Tiled .tmx map (embedded tilesets, CSV layers, rectangles).
package com.badlogic.gdx.maps.tiled;

import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.HashMap;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TmxMapLoader {
    private final com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver resolver;

    public TmxMapLoader(com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Unlike libGDX's loader, this one puts none of the map's attributes, such as width, height or
     * tile sizes, into map properties; they stay in these locals.
     */
    public TiledMap load(String fileName) {
        Element root;
        try (InputStream in = resolver.resolve(fileName).read()) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception ex) {
            throw new RuntimeException("Couldn't load tilemap '" + fileName + "'", ex);
        }
        int width = (int) number(root, "width", 0), height = (int) number(root, "height", 0);
        int tileWidth = (int) number(root, "tilewidth", 0), tileHeight = (int) number(root, "tileheight", 0);
        HashMap<Long, TiledMapTile> tiles = new HashMap<>();
        TiledMap map = new TiledMap();
        for (Element child : children(root, null)) {
            com.badlogic.gdx.maps.MapLayer layer;
            if (child.getTagName().equals("tileset")) {
                readTileset(child, fileName, tiles);
                continue;
            } else if (child.getTagName().equals("layer")) {
                layer = readTiles(child, tiles, tileWidth, tileHeight);
            } else if (child.getTagName().equals("objectgroup")) {
                layer = new com.badlogic.gdx.maps.MapLayer();
                // Every object becomes a RectangleMapObject here, even polygons, polylines,
                // ellipses and points, and keeps no name or properties; libGDX makes a matching
                // object type.
                for (Element object : children(child, "object")) {
                    com.badlogic.gdx.maps.objects.RectangleMapObject rectangle = new com.badlogic.gdx.maps.objects.RectangleMapObject();
                    float h = number(object, "height", 0);
                    // Tiled measures y down from the map's top; the game's y goes up from its bottom.
                    rectangle.rectangle.set(number(object, "x", 0), height * tileHeight - number(object, "y", 0) - h,
                            number(object, "width", 0), h);
                    layer.objects.objects.add(rectangle);
                }
            } else {
                // Image layers are skipped here, while libGDX loads them too.
                continue;
            }
            layer.name = child.getAttribute("name");
            layer.opacity = number(child, "opacity", 1);
            layer.visible = !child.getAttribute("visible").equals("0");
            map.layers.layers.add(layer);
        }
        return map;
    }

    /** Cuts the tileset's image into tiles numbered from its firstgid and reads their properties. */
    private void readTileset(Element tileset, String mapFile, HashMap<Long, TiledMapTile> tiles) {
        long firstGid = (long) number(tileset, "firstgid", 1);
        int tileWidth = (int) number(tileset, "tilewidth", 0), tileHeight = (int) number(tileset, "tileheight", 0);
        int spacing = (int) number(tileset, "spacing", 0), margin = (int) number(tileset, "margin", 0);
        // A tileset given by a source attribute (an external .tsx) has no image child, so this
        // throws here; libGDX loads that file.
        String source = children(tileset, "image")[0].getAttribute("source");
        FileHandle image = resolver.resolve(Paths.get(mapFile).resolveSibling(source).normalize().toString());
        Texture texture = new Texture(image);
        int columns = (texture.getWidth() - 2 * margin + spacing) / (tileWidth + spacing);
        int rows = (texture.getHeight() - 2 * margin + spacing) / (tileHeight + spacing);
        for (int id = 0; id < columns * rows; id++) {
            tiles.put(firstGid + id, new TiledMapTile(new TextureRegion(texture, margin + id % columns * (tileWidth + spacing),
                    margin + id / columns * (tileHeight + spacing), tileWidth, tileHeight)));
        }
        for (Element tile : children(tileset, "tile")) {
            TiledMapTile mapTile = tiles.get(firstGid + (long) number(tile, "id", 0));
            for (Element properties : children(tile, "properties")) {
                for (Element property : children(properties, "property")) {
                    mapTile.getProperties().properties.put(property.getAttribute("name"), property.getAttribute("value"));
                }
            }
        }
    }

    /** Reads CSV tile ids, whose top three bits flip the tile, into a layer whose row 0 is the bottom row. */
    private static TiledMapTileLayer readTiles(Element element, HashMap<Long, TiledMapTile> tiles, int tileWidth, int tileHeight) {
        int width = (int) number(element, "width", 0), height = (int) number(element, "height", 0);
        TiledMapTileLayer layer = new TiledMapTileLayer(width, height, tileWidth, tileHeight);
        // Only CSV data is read; libGDX also decodes base64 data, compressed or not.
        String[] ids = children(element, "data")[0].getTextContent().trim().split("\\s*,\\s*");
        for (int i = 0; i < ids.length && i < width * height; i++) {
            long id = Long.parseLong(ids[i]);
            TiledMapTile tile = tiles.get(id & 0x1FFFFFFFL);
            if (tile == null) continue;
            boolean flipX = (id & 0x80000000L) != 0, flipY = (id & 0x40000000L) != 0;
            Cell cell = new Cell();
            cell.tile = tile;
            if ((id & 0x20000000L) == 0) {
                cell.flipHorizontally = flipX;
                cell.flipVertically = flipY;
            } else {
                // Tiled's diagonal flip (a transpose, done before the other two flips) as a flip
                // then counter-clockwise quarter turns.
                cell.flipHorizontally = flipX == flipY;
                cell.rotation = flipX ? 3 : 1;
            }
            layer.setCell(i % width, height - 1 - i / width, cell);
        }
        return layer;
    }

    private static float number(Element element, String name, float fallback) {
        String value = element.getAttribute(name);
        return value.isEmpty() ? fallback : Float.parseFloat(value);
    }

    /** The child elements with this tag name (every child element for null). */
    private static Element[] children(Element parent, String tag) {
        NodeList nodes = parent.getChildNodes();
        java.util.ArrayList<Element> found = new java.util.ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && (tag == null || ((Element) node).getTagName().equals(tag))) {
                found.add((Element) node);
            }
        }
        return found.toArray(new Element[0]);
    }
}
