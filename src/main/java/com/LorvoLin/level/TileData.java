package com.LorvoLin.level;

/**
 * One comma-separated tilemap entry, read by index. For example, "4,10,rock,2,3,1,0,64,0,1,32,0,0"
 * has id 4, scale 1, layer 0, tileHeight 64 and tileWidth 32, with the group field left out.
 */
public class TileData
{
    public static final int GROUP_INDEX = 13;
    public static final int HIDDEN_INDEX = 12;
    public static final int LOCKED_INDEX = 11;
    public static final int TILE_WIDTH_INDEX = 10;
    public static final int FLIP_X_INDEX = 9;
    public static final int OFFSET_X_INDEX = 8;
    public static final int TILE_HEIGHT_INDEX = 7;
    public static final int LAYER_INDEX = 6;
    public static final int SCALE_INDEX = 5;
    public static final int TILE_Y_INDEX = 4;
    public static final int TILE_X_INDEX = 3;
    public static final int NAME_INDEX = 2;
    public static final int X_INDEX = 1;
    public static final int ID_INDEX = 0;

    public static final String FIELD_SEPARATOR = ",";

    String serialized;
    int id;
    int x;
    String name;
    int tileX;
    int tileY;
    int layer;
    int scale;
    int tileHeight;
    int offsetX;
    int flipX;
    int tileWidth;
    int locked;
    int hidden;
    int group;

    public String  getName(){return name;}
    /**
     * set leaves locked, hidden and group unchanged. serialized holds only id, x, name, tileX and
     * tileY, in parse's index order, for example "4,10,rock,2,3".
     */
    public void set(int id, int x, String name, int layer, int tileX, int tileY, int scale, int tileHeight, int offsetX, int flipX, int tileWidth)
    {

        this.id = id;
        this.x = x;
        this.name = name;
        this.layer = layer;
        this.tileX = tileX;
        this.tileY = tileY;
        this.scale = scale;
        this.tileHeight = tileHeight;
        this.offsetX = offsetX;
        this.flipX = flipX;
        this.tileWidth = tileWidth;
        serialized = String.valueOf(id) + FIELD_SEPARATOR + String.valueOf(x) + FIELD_SEPARATOR+ name +FIELD_SEPARATOR + String.valueOf(tileX) +
                FIELD_SEPARATOR + String.valueOf(tileY);
    }


    public void parse(String data)
    {
        // A record with fewer than 13 fields throws ArrayIndexOutOfBoundsException. A non-numeric
        // field throws NumberFormatException, and a name containing "," shifts every later field.
        String[] arr = data.split(FIELD_SEPARATOR);
        id = Integer.valueOf(arr[ID_INDEX]);
        x = Integer.valueOf(arr[X_INDEX]);
        name = arr[NAME_INDEX];
        tileX = Integer.valueOf(arr[TILE_X_INDEX]);
        tileY = Integer.valueOf(arr[TILE_Y_INDEX]);
        layer = Integer.valueOf(arr[LAYER_INDEX]);
        tileHeight = Integer.valueOf(arr[TILE_HEIGHT_INDEX]);
        offsetX = Integer.valueOf(arr[OFFSET_X_INDEX]);
        flipX = Integer.valueOf(arr[FLIP_X_INDEX]);
        tileWidth = Integer.valueOf(arr[TILE_WIDTH_INDEX]);
        scale = Integer.valueOf(arr[SCALE_INDEX]);
        locked = Integer.valueOf(arr[LOCKED_INDEX]);
        hidden = Integer.valueOf(arr[HIDDEN_INDEX]);
        // Thirteen-field records without a group parse with group 0.
        group = parseOptionalInt(arr, GROUP_INDEX, 0);
        
    }

    static int parseOptionalInt(String[] arr, int index, int defaultValue) {
        return index < arr.length ? Integer.valueOf(arr[GROUP_INDEX]) : defaultValue;
    }
    public int  getId(){return id;}
    public int getType(){return x;}
    public int getTileX(){return tileX;}
    public int getTileY(){return tileY;}
    public int getLayer(){return layer;}
    public int getScale(){return scale;}
    public int getTileHeight(){return tileHeight;}
    public int getOffsetX(){return offsetX;}
    public int isFlipX(){return flipX;}
    public int getTileWidth(){return tileWidth;}
    /**
     * Only negative values count as set; 0 and positive values are false.
     */
    public boolean isLocked(){return locked<0;}
    public boolean isHidden(){return hidden<0;}
    public int getGroup(){return group;}
    public String getSerialized()
    {
        return serialized;
    }


}
