/*
 * Parses the tilemap file into TileData entries and builds drawable or physical tiles from them.
 * setPath triggers loadTiles, which reads baseDir + "tilemap", appends one parsed TileData per
 * entry and passes the list to RegionList.loadRegions. getNode and getShape read the TileData at
 * index i, and getNode and getTexture also take region i from source.
 */
package com.LorvoLin.level;

import com.LorvoLin.assets.RegionList;
import com.LorvoLin.common.Platform;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.motion.Sprite;
import com.LorvoLin.physics.ShapeData;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.interfaces.Shaped;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

/**
 * Loads the tile definitions of the tilemap file and builds tiles from them
 */
public class LevelSet
{

    public static final String TILEMAP_NAME = "tilemap";
    public static final String SEPARATOR = ";";
    public static final String LEVEL_DIR = "leveldata/";

    ArrayList<TileData> tiles;
    RegionList source;
    String path;
    static String baseDir;


    public LevelSet(RegionList source)
    {
        baseDir = AppConfig.platform == Platform.ANDROID ? LEVEL_DIR : AppConfig.levelDir;
        this.source = source;
        tiles = new ArrayList<TileData>();
    }

    public int size()
    {
        // Counts the regions held by source, not the parsed tilemap entries.
        return source.size();
    }

    public TileData getTile(int i)
    {
        return tiles.get(i);
    }

    public void  setPath(String path)
    {
        this.path = path;
        // Each call reparses the tilemap and appends its entries to tiles.
        loadTiles(source);
    }

    public void loadTiles(RegionList source)

    {
        String[] tileEntries = readTilemap(baseDir);
        // A missing tilemap becomes zero entries, so loadRegions still runs on the current list.
        if (tileEntries == null) tileEntries = new String[0];
        for(int i=0; i<tileEntries.length; i++)
        {
            TileData d= new TileData();
            d.parse(tileEntries[i]);
            tiles.add(d);
        }
        source.loadRegions(tiles);
    }


    public Node getNode(int i)
    {
        TileData d = tiles.get(i);
        Sprite s =  new Sprite(source.getRegion(i),d.getSpriteWidth(),d.getSpriteHeight());
        if(d.getScale()==1) {
            s.setFlip(true, s.isFlipY());
        }
        else
            s.setFlip(false, s.isFlipY());

        s.setOffset(d.getOffsetX(), d.getOffsetY());
        // This call runs last, so the sprite ends with the entry's own flipX and flipY, each set
        // only when that field is negative.
        s.setFlip(d.isFlipX(), d.isFlipY());
        return s;
    }

    public Shaped getShape(int i)
    {
        TileData d = tiles.get(i);
        ShapeData data = new ShapeData();
        data.setWidth(d.getWidth());
        data.setRadius(d.getRadius());
        data.setPosition(d.getOffsetX(), d.getOffsetY());
        data.setHeight(d.getHeight());
        data.setObjectType(d.getType());
        // The entry's group value sets the shape's enabled state.
        data.setEnabled(d.getGroup());
        return data;
    }

    public TextureRegion getTexture(int nodeIndex)
    {
        return source.getRegion(nodeIndex);
    }

    public int indexOf(TextureRegion texture)
    {
        return source.indexOf(texture);
    }

    public String[] readTilemap(String baseDir)
    {
        String path = baseDir + TILEMAP_NAME;
        FileHandle f = Gdx.files.internal(path);
        if(!f.exists())
            return null;

        String[] names = f.readString().split(SEPARATOR);
        // split drops trailing empty strings, so a file holding only separators, such as ";;",
        // gives length 0 and returns null. An empty file instead gives one empty entry.
        if(names.length==0)
            return null;
        return names;
    }


}
