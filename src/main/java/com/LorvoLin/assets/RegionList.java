package com.LorvoLin.assets;

import com.LorvoLin.level.TileData;
import com.badlogic.gdx.graphics.g2d.x;

import java.util.ArrayList;

public interface RegionList
{
    /**
     * Interface fields are implicitly static and final: one list, shared by every implementation.
     */
    ArrayList<x> regions = new ArrayList<>();

    public int indexOf(x region);

    public x getRegion(int index);

    public void loadRegions(ArrayList<TileData> tileData);

    public int size();
}
