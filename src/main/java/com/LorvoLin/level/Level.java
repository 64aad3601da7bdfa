/*
 * Reads a level's tile and scenery entries from semicolon-separated text files and writes edited
 * lists back in the same form. The constructor sets the shared base directory, creates the
 * LevelSet and calls load. load records the index, has the LevelSet read its tilemap, then fills
 * tileNames and sceneryNames through loadAll. Reads use internal file handles, while the save
 * methods write through absolute ones. File names are baseDir + prefix + "_" + level, so level 3
 * under "leveldata/" reads "leveldata/tiles_3".
 */
package com.LorvoLin.level;

import com.LorvoLin.assets.RegionList;
import com.LorvoLin.common.Platform;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.core.SaveEntry;
import com.LorvoLin.physics.BodyData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * Stores filenames for loading tiles for a level
 */
public class Level
{

    public static final String TILES_NAME = "tiles";
    public static final String SCENERY_NAME = "scenery";
    public static final String SEPARATOR = ";";
    public static final String LEVEL_DIR = "leveldata/";



    String[] tileNames;
    String[] sceneryNames;
    RegionList levelSource;
    LevelSet levelSet;
    int levelIndex;
    String levelName;
    /**
     * Shared by every Level; each constructor call reassigns it from the current platform setting.
     */
    static String baseDir;

    public Level(int level, RegionList levelSource)
    {
        baseDir = AppConfig.platform == Platform.ANDROID ? LEVEL_DIR : AppConfig.levelDir;
        this.levelSource = levelSource;
        levelSet = new LevelSet(levelSource);
        // load uses levelSet, so levelSet has to be created first.
        load(level);
    }


    public Boolean saveTiles(String baseDir, int currentLevel, List<BodyData> tiles)
    {

        String path = baseDir + TILES_NAME + "_" + currentLevel;
        // writer(false) replaces any existing file contents rather than appending to them.
        Writer w = Gdx.files.absolute(path).writer(false);
        String s = "";
        // Joins serialized bodies with SEPARATOR and no trailing separator: three bodies give
        // "a;b;c", and an empty list writes an empty file.
        for(int i=0;i<tiles.size(); i++)
        {
            s+=tiles.get(i).serialize();
            if(i<tiles.size() -1)
                s+=SEPARATOR;
        }
        try
        {
            w.write(s);
            w.flush();
            w.close();
        }
        catch(IOException e)
        {
            // On a write failure the trace is printed and false is returned, so callers see only
            // the flag.
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public Boolean saveTiles(List<BodyData> tiles)
    {
        return saveTiles(baseDir, levelIndex,tiles);
    }

    public void loadAll()
    {
        loadTiles(baseDir);
        loadScenery(baseDir);
    }
    public void load(int level)
    {
        levelIndex = level;
        // The load paths use levelName and the save paths use the int index; both give the same
        // text.
        levelName = String.valueOf(level);
        levelSet.setPath(String.valueOf(level));
        loadAll();
    }


    public void loadTiles(String baseDir)
    {
        String path = baseDir +  TILES_NAME+ "_" + levelName;
        FileHandle f = Gdx.files.internal(path);
        // A missing file leaves tileNames as it was: null before any successful read, or the
        // earlier level's list when load is called again.
        if(!f.exists())
            return;
        tileNames = f.readString().split(SEPARATOR);
    }

    public Boolean saveScenery(String baseDir, int currentLevel, List<SaveEntry> names)
    {
        String path = baseDir + SCENERY_NAME + "_" + currentLevel;
        Writer w = Gdx.files.absolute(path).writer(false);
        String s = "";
        for(int i=0;i<names.size(); i++)
        {
            s+=names.get(i).serialize();
            if(i<names.size() -1)
                s+=SEPARATOR;
        }
        try
        {
            w.write(s);
            w.flush();
            w.close();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public Boolean saveScenery( List<SaveEntry> names)
    {
        return saveScenery(baseDir, levelIndex,names);
    }

    public void loadScenery(String baseDir)
    {

        String scenery_dir =  SCENERY_NAME+ "_" + levelName;
        String path = baseDir + scenery_dir;
        FileHandle f = Gdx.files.internal(path);
        if(!f.exists())
            return;
        sceneryNames = f.readString().split(SEPARATOR);
    }


    public String[] getTileData(){return tileNames;}
    public String[] getSceneryData(){return sceneryNames;}
    public LevelSet getLevelSet() {return levelSet;}
}
