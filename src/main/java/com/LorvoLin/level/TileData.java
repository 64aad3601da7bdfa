/*
 * Holds one tile definition parsed from a comma-separated tilemap entry, with each field at the
 * fixed position given by an *_INDEX constant. LevelSet calls parse once per entry and later reads
 * the getters to build sprites and shapes. set fills the same fields from arguments and also
 * builds the short serialized form. parse never sets that form, so getSerialized returns null on
 * an entry that was only parsed.
 */
package com.LorvoLin.level;

/**
 * One comma-separated tilemap entry, read by index. For example, "4,10,rock,2,3,1,0,64,0,1,32,0,0"
 * has id 4, type 10, scale 1, height 0, radius 64 and offsetY 32, with the group field left out.
 */
public class TileData
{
    public static final int GROUP_INDEX = 13;
    public static final int FLIP_Y_INDEX = 12;
    public static final int FLIP_X_INDEX = 11;
    public static final int OFFSET_Y_INDEX = 10;
    public static final int OFFSET_X_INDEX = 9;
    public static final int WIDTH_INDEX = 8;
    public static final int RADIUS_INDEX = 7;
    public static final int HEIGHT_INDEX = 6;
    public static final int SCALE_INDEX = 5;
    public static final int SPRITE_HEIGHT_INDEX = 4;
    public static final int SPRITE_WIDTH_INDEX = 3;
    public static final int NAME_INDEX = 2;
    public static final int TYPE_INDEX = 1;
    public static final int ID_INDEX = 0;

    public static final String FIELD_SEPARATOR = ",";

    /**
     * Written only by set, so it stays null after parse alone.
     */
    String serialized;
    int id;
    int type;
    String name;
    int spriteWidth;
    int spriteHeight;
    int height;
    int scale;
    int radius;
    int width;
    int offsetX;
    int offsetY;
    /**
     * Read as booleans by isFlipX and isFlipY, where only negative values count as flipped.
     */
    int flipX;
    int flipY;
    /**
     * Optional last field; it is 0 when the entry has only 13 fields.
     */
    int group;

    public String  getName(){return name;}
    /**
     * set leaves flipX, flipY and group unchanged. serialized holds only id, type, name, spriteWidth
     * and spriteHeight, in parse's index order, for example "4,10,rock,2,3".
     */
    public void set(int id, int type, String name, int height, int spriteWidth, int spriteHeight, int scale, int radius, int width, int offsetX, int offsetY)
    {

        // The argument order puts height before spriteWidth and spriteHeight, whereas in parse's
        // field order height is at index 6, after them.
        this.id = id;
        this.type = type;
        this.name = name;
        this.height = height;
        this.spriteWidth = spriteWidth;
        this.spriteHeight = spriteHeight;
        this.scale = scale;
        this.radius = radius;
        this.width = width;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        serialized = String.valueOf(id) + FIELD_SEPARATOR + String.valueOf(type) + FIELD_SEPARATOR+ name +FIELD_SEPARATOR + String.valueOf(spriteWidth) +
                FIELD_SEPARATOR + String.valueOf(spriteHeight);
    }


    public void parse(String data)
    {
        // split drops trailing empty fields. An entry with fewer than 13 fields throws
        // ArrayIndexOutOfBoundsException once a missing index is read, and a non-numeric field
        // throws NumberFormatException.
        String[] arr = data.split(FIELD_SEPARATOR);
        id = Integer.valueOf(arr[ID_INDEX]);
        type = Integer.valueOf(arr[TYPE_INDEX]);
        name = arr[NAME_INDEX];
        spriteWidth = Integer.valueOf(arr[SPRITE_WIDTH_INDEX]);
        spriteHeight = Integer.valueOf(arr[SPRITE_HEIGHT_INDEX]);
        height = Integer.valueOf(arr[HEIGHT_INDEX]);
        radius = Integer.valueOf(arr[RADIUS_INDEX]);
        width = Integer.valueOf(arr[WIDTH_INDEX]);
        offsetX = Integer.valueOf(arr[OFFSET_X_INDEX]);
        offsetY = Integer.valueOf(arr[OFFSET_Y_INDEX]);
        // Field positions in the text come from the constants, not from the order of these lines,
        // so scale is still read from index 5.
        scale = Integer.valueOf(arr[SCALE_INDEX]);
        flipX = Integer.valueOf(arr[FLIP_X_INDEX]);
        flipY = Integer.valueOf(arr[FLIP_Y_INDEX]);
        group = parseOptionalInt(arr, GROUP_INDEX, 0);
        
    }

    static int parseOptionalInt(String[] arr, int index, int defaultValue) {
        // Returns defaultValue when arr has no element at index; otherwise it parses the element
        // at GROUP_INDEX.
        return index < arr.length ? Integer.valueOf(arr[GROUP_INDEX]) : defaultValue;
    }
    public int  getId(){return id;}
    public int getType(){return type;}
    public int getSpriteWidth(){return spriteWidth;}
    public int getSpriteHeight(){return spriteHeight;}
    public int getHeight(){return height;}
    public int getScale(){return scale;}
    public int getRadius(){return radius;}
    public int getWidth(){return width;}
    public int getOffsetX(){return offsetX;}
    public int getOffsetY(){return offsetY;}
    /**
     * A flipX of -1 gives true; 0 or 1 gives false.
     */
    public boolean isFlipX(){return flipX<0;}
    public boolean isFlipY(){return flipY<0;}
    public int getGroup(){return group;}
    public String getSerialized()
    {
        return serialized;
    }


}
