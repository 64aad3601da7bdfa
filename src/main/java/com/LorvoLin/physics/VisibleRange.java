/*
 * Keeps an index window [startIndex, endIndex) over a list of sprites so that only sprites near
 * the camera are drawn and updated. sprites and spans are parallel lists, kept aligned by add and
 * removeSprite. updateBounds stores the camera's edges, advance rebuilds the window from index 0,
 * and refresh, run by updateVisible unless frozen, moves the window's ends on whichever side the
 * camera passed the stored edges.
 */
package com.LorvoLin.physics;

import com.LorvoLin.core.CameraScroller;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VisibleRange implements Iterable<PhysicsActor> {
    List<PhysicsActor> sprites;
    List<Span> spans;
    CameraScroller camera;
    float halfWidth;

    int startIndex, endIndex, resetCounter, size;
    float lowerBound, upperBound;

    boolean pendingFlag, frozen;

    /**
     * clear runs after both lists exist, and camera is set before advance, whose updateBounds
     * reads it; with no sprites yet endIndex stays 0.
     */
    public VisibleRange(CameraScroller camera, float visibleWidth) {
        this.sprites = new ArrayList<>();
        this.spans = new ArrayList<>();
        clear();

        this.camera = camera;
        this.halfWidth = visibleWidth;

        advance(this.halfWidth);
    }

    public float getSpanStart(int index) {
        return this.spans.get(index).getLeft();
    }

    /**
     * Frozen mode opens the window to every sprite, and add keeps it open. updateVisible
     * then skips refresh.
     */
    public void freeze() {
        frozen = true;
        startIndex = 0;
        endIndex = size;
    }

    /**
     * Ignores delta and scans from index 0, stopping at the first span whose left edge reaches
     * upperBound; if index 0 already fails, endIndex keeps its old value.
     */
    public void advance(float delta) {
        startIndex = 0;
        updateBounds();

        int index = startIndex;
        while (index < size && spans.get(index).getLeft() < upperBound) {
            endIndex = ++index;
        }
    }

    /**
     * Outside frozen mode the new sprite lies at or beyond endIndex until refresh or advance
     * reaches it, so it is neither drawn nor updated before then.
     */
    public void add(PhysicsActor sprite) {
        this.sprites.add(sprite);
        this.spans.add(new Span(sprite.getPosition(), sprite.getHalfWidth()));
        this.size = this.sprites.size();

        if (frozen) this.endIndex = this.size;
    }

    public void draw(SpriteBatch spriteBatch) {
        for (int i = this.startIndex; i < this.endIndex; i++) {
            this.sprites.get(i).draw(spriteBatch);
        }
    }

    public float getCenterX(int index) {
        PhysicsActor sprite = this.sprites.get(index);
        return sprite.getPosition().x + (sprite.getHalfWidth() / 2);
    }

    public void unfreeze() {
        frozen = false;
        resetCounter = 0;

        size = this.sprites.size();

        startIndex = 0;
        endIndex = startIndex;

        advance(PhysicsConstants.SPAWN_DISTANCE);
    }

    @Override
    public Iterator<PhysicsActor> iterator() {
        return sprites.iterator();
    }

    void onShow(int index) {

    }

    public void updateVisible(float deltaTime) {
        PhysicsActor sprite;
        for (int i = this.startIndex; i < this.endIndex; i++) {
            sprite = this.sprites.get(i);
            sprite.update(deltaTime);
        }
        if (!frozen) refresh();
    }

    /**
     * With five sprites and window [1, 4), removing index 0 gives [0, 3), while removing index 4
     * leaves the window unchanged. A sprite not in the list changes nothing but the clamps.
     */
    public void removeSprite(PhysicsActor sprite) {
        int index = this.sprites.indexOf(sprite);
        if (index > -1) {
            this.sprites.remove(index);
            // spans run parallel to sprites
            this.spans.remove(index);
            // later sprites move down one place, and the window with them
            if (index < this.startIndex) this.startIndex--;
            if (index < this.endIndex) this.endIndex--;
        }
        this.size = this.sprites.size();

        // Clamps the window into the shorter list. An emptied list leaves startIndex at 0.
        if (this.endIndex > this.size) this.endIndex = this.size;
        if (this.startIndex > this.size - 1) this.startIndex = Math.max(this.size - 1, 0);
    }

    public void clear() {
        this.sprites.clear();
        this.spans.clear();

        this.resetCounter = 0;
        this.startIndex = this.endIndex = 0;
        this.size = this.sprites.size();
    }

    /**
     * With the camera at 500 and halfWidth 300, the bounds become 200 and 800. refresh
     * compares fresh edges against these stored values to see which way the camera moved.
     */
    void updateBounds() {
        this.lowerBound = this.camera.getCenterX() - this.halfWidth;
        this.upperBound = this.camera.getCenterX() + this.halfWidth;
    }

    // Moves the visible index window after the camera has scrolled
    public void refresh() {
        if (this.sprites.size() < 1) return;
        float screenLeft = this.camera.getCenterX() - this.halfWidth,
                screenRight = this.camera.getCenterX() + this.halfWidth;
        int start = this.startIndex, end = this.endIndex;

        // Moved left: startIndex walks down while the sprite at start lies right of the new left
        // edge, then endIndex shrinks while spans start past the old upperBound; updateBounds runs
        // only afterwards, so both loops compare against the old edges.
        if (screenLeft < this.lowerBound) {
            while (start > -1 && getCenterX(start) > screenLeft) {
                this.startIndex = start--;
            }
            if (end < this.size) while (end > -1 && getSpanStart(end) > this.upperBound) {
                endIndex = end-- + 1;
            }
            updateBounds();
        }
        // After a left move updateBounds has already set upperBound to screenRight, so while the
        // camera reading stays the same through the call only one branch runs. Each index passed
        // while extending endIndex goes through onShow.
        if (screenRight > this.upperBound) {
            end = this.endIndex;
            if (end < this.size) while (end < this.size && this.getSpanStart(end) < screenRight) {
                this.onShow(end++);
                end = this.endIndex = end;
            }
            start = this.startIndex;
            while (start < this.size && getCenterX(start) < this.lowerBound) {
                this.startIndex = start++;
            }
            updateBounds();
        }
    }
}
