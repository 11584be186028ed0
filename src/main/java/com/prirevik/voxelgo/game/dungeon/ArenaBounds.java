/*
 * Keeps one shared, mutable arena rectangle, 398 by 775 and centred on the origin, and finds where
 * a ray from a point leaves it. resetBounds moves it down 77.5 for the RAFT map. intersectBounds
 * reads whatever rectangle is current, so the reset must come before any intersection meant for
 * that map.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.badlogic.gdx.math.Rectangle;
import com.prirevik.voxelgo.network.messages.MapBackground;

public class ArenaBounds {
    public static final Rectangle bounds = new Rectangle(-199.0f, -387.5f, 398.0f, 775.0f);

    public static void resetBounds(MapBackground map) {
        float offset = 0.0f;
        switch (map) {
            case RAFT: {
                offset = -77.5f;
                break;
            }
            default: {
                offset = 0.0f;
            }
        }
        ArenaBounds.bounds.set(-199.0f, -387.5f + offset, 398.0f, 775.0f);
    }

    /**
     * Returns the ray parameter t at the exit wall, so the hit point is (x + t*slopeX, y +
     * t*slopeY); if both slopes are within 1e-6 of zero it returns 0. From the centre of the
     * default bounds with slope (1, 0), the right wall gives t = 199, the hit stays inside
     * vertically, and 199 is returned.
     */
    public static float intersectBounds(float x, float y, float slopeX, float slopeY) {
        float horizontalIpt = 0.0f;
        float verticalIpt = Float.MAX_VALUE;
        float halfWidth = ArenaBounds.bounds.width * 0.5f;
        float halfHeight = ArenaBounds.bounds.height * 0.5f;
        float xCenter = ArenaBounds.bounds.x + halfWidth;
        float yCenter = ArenaBounds.bounds.y + halfHeight;
        float x2 = x - xCenter;
        float y2 = y - yCenter;
        float r;
        float inside;
        float b2;
        float b;
        if (Math.abs(slopeX) > 1.0E-6f) {
            r = (halfWidth - x2) / slopeX;
            b = (-halfWidth - x2) / slopeX;
            if (r >= 0.0f) {
                verticalIpt = Math.abs(r * slopeY + y2) - halfHeight;
                horizontalIpt = r;
            } else {
                verticalIpt = Math.abs(b * slopeY + y2) - halfHeight;
                horizontalIpt = b;
            }
            if (verticalIpt < -1.0E-6f) {
                return horizontalIpt;
            }
        }
        if (Math.abs(slopeY) > 1.0E-6f) {
            inside = (halfHeight - y2) / slopeY;
            b2 = (-halfHeight - y2) / slopeY;
            if (inside >= 0.0f) {
                assert (b2 <= 0.0f);
                // Takes the top or bottom hit only if it overshoots the sides by less than the
                // side hit overshot top or bottom; with slopeX near zero, verticalIpt is still
                // MAX_VALUE, so this hit is taken.
                if (Math.abs(inside * slopeX + x2) - halfWidth < verticalIpt) {
                    horizontalIpt = inside;
                }
            } else {
                assert (b2 >= 0.0f);
                if (Math.abs(b2 * slopeX + x2) - halfWidth < verticalIpt) {
                    horizontalIpt = b2;
                }
            }
        }
        return horizontalIpt;
    }
}
