/*
 * Declares the lookup between tile indexes and texture regions, backed by one list shared across
 * implementations.
 */
package com.LorvoLin.assets;

import com.LorvoLin.level.TileData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public interface RegionList
{
    /**
     * Interface fields are implicitly public static final: this reference never changes, but the
     * list's contents do.
     */
    ArrayList<TextureRegion> regions = new ArrayList<>();

    public int indexOf(TextureRegion region);

    public TextureRegion getRegion(int index);

    public void loadRegions(ArrayList<TileData> tileData);

    public int size();
}
