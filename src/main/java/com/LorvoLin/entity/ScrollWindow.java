/*
 * Holds ModelInfo entries behind a cursor that only moves forward until rewind or clear. The
 * collect methods return the run of items from the cursor whose bottom edge (y minus half the
 * scale) lies below a threshold, and they move the cursor past that run. They stop at the first
 * item not below the threshold, so items must be added in order of bottom edge to be found. The
 * returned list is reused and cleared by the next collect call.
 */
package com.LorvoLin.entity;

import com.LorvoLin.core.ModelInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScrollWindow implements Iterable<ModelInfo>{

    ArrayList<ModelInfo> items = new ArrayList<ModelInfo>();
    ArrayList<ModelInfo> inRange = new ArrayList<ModelInfo>();
    int cursor, count;

    public List<ModelInfo> collectUpTo(float offset) {
        inRange.clear();
        count = items.size();
        float centerY;
        if (count > 0 && cursor < count) {
            // The scale and 1f terms cancel, leaving the cursor item's y plus offset. For example,
            // y 10 and offset 3 give a threshold of 13.
            centerY = items.get(cursor).getModel().y -
                    items.get(cursor).getScale() / 2f - 1f +
             offset +
                    (items.get(cursor).getScale() / 2f + 1f);
            for (int k = cursor; k < count; k++) {
                if (items.get(k).getModel().y -
                        items.get(k).getScale() / 2f < centerY) {
                    inRange.add(items.get(k));
                    cursor = k + 1;
                } else
                    break;
            }
        }
        return inRange;
    }

    public List<ModelInfo> collectWithin(float borderY, float lookAhead) {
        inRange.clear();
        count = items.size();
        float span;
        if (count > 0 && cursor < count) {
            // The threshold is an absolute border plus the look-ahead, and it does not depend on
            // the cursor item.
            span = borderY + lookAhead;
            for (int k = cursor; k < count; k++) {
                if (items.get(k).getModel().y -
                        items.get(k).getScale() / 2f < span) {
                    inRange.add(items.get(k));
                    cursor = k + 1;
                } else
                    break;
            }
        }
        return inRange;
    }

    public void rewind() {
        cursor = 0;
    }

    public void add(ModelInfo p) {
        items.add(p);
    }

    public void clear() {
        items.clear();
        inRange.clear();
        rewind();
    }

    public boolean hasMore() {
        // count is refreshed only by the collect methods and drainAll, so items added since then
        // are not counted.
        return cursor < count;
    }

    /**
     * Moves the cursor to the end and returns the backing items list itself.
     */
    public List<ModelInfo> drainAll() {
        count = items.size();
        cursor = count;
        return items;
    }

    @Override
    public Iterator<ModelInfo> iterator() {
        return items.iterator();
    }

}
