/*
 * Gathers PhysicsActor bodies without duplicates and computes one BodyData that covers all of
 * them. computeBounds takes the first body's region as the size step, grows a box over every
 * body's edges, then copies the first body's config into a new BodyData and overwrites its
 * position and size with the snapped box. bounds is shared state: computeBounds sets it and
 * getBounds returns whatever was last set.
 */
package com.LorvoLin.physics;

import com.LorvoLin.core.Geometry;
import com.LorvoLin.interfaces.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BodyGroup implements Iterable<PhysicsActor> {
    List<PhysicsActor> bodies;
    int offsetX, offsetY;
    Node bounds;

    public BodyGroup() {
        bodies = new ArrayList<>();
    }

    public void clearBodies() {
        bodies.clear();
    }

    public void addBody(PhysicsActor value) {
        if (!bodies.contains(value)) {
            bodies.add(value);
        }
    }

    public Node getBounds() {
        return bounds;
    }

    public BodyData computeBounds() {
        int minimumX, maximumX, minimumY, maximumY;
        int bodyX, bodyY;
        int halfWidth, halfHeight;
        int centerX, centerY;
        int width, height;
        BodyData result = null;
        // With zero or one body nothing is computed and null is returned, leaving bounds as it
        // was.
        if (bodies.size() > 1) {
            this.bounds = bodies.get(0).getBodyRegion();
            if (this.bounds == null) return null;
            maximumX = maximumY = Integer.MIN_VALUE;
            minimumX = minimumY = Integer.MAX_VALUE;
            for (PhysicsActor body : bodies) {
                // Half sizes truncate to int; a body narrower than 2 gives 0 and falls back to
                // half of getHalfWidth, also truncated.
                halfWidth = (int) (body.getWidth() / 2);
                halfHeight = (int) (body.getHeight() / 2);
                if (halfWidth < 1) halfWidth = (int) (body.getHalfWidth() / 2);
                if (halfHeight < 1) halfHeight = (int) (body.getHalfHeight() / 2);
                bodyX = Geometry.nearestMultiple(body.getConfig().x, 1);
                bodyY = Geometry.nearestMultiple(body.getConfig().y, 1);
                if (bodyX - halfWidth < minimumX)
                    minimumX = bodyX - halfWidth;
                if (bodyX + halfWidth > maximumX)
                    maximumX = bodyX + halfWidth;
                if (bodyY - halfHeight < minimumY)
                    minimumY = bodyY - halfHeight;
                if (bodyY + halfHeight > maximumY)
                    maximumY = bodyY + halfHeight;
            }
            PhysicsActor first = bodies.get(0);
            result = new BodyData();
            result.copyFrom(first.getConfig());
            // Example: bodies at x 10 and 50, each 20 wide, give edges 0 to 60 and centerX 30; the
            // sums use integer division.
            centerX = (minimumX + maximumX) / 2;
            centerY = (minimumY + maximumY) / 2;
            width = Geometry.roundToMultiple(maximumX - minimumX, (int) this.bounds.getWidth());
            height = Geometry.roundToMultiple(maximumY - minimumY, (int) this.bounds.getHeight());
            result.x = Geometry.roundToMultiple(centerX, PhysicsConstants.TILE_PIXELS);
            result.y = Geometry.roundToMultiple(centerY, PhysicsConstants.PIXELS_PER_UNIT);
            result.width = width;
            result.height = height;
        }
        return result;
    }

    @Override
    public Iterator<PhysicsActor> iterator() {
        return bodies.iterator();
    }
}
