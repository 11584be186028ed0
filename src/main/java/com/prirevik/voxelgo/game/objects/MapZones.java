package com.prirevik.voxelgo.game.objects;

import com.badlogic.gdx.math.Rectangle;

/**
 * Zones of the battle map, on its x/z plane. A unit chasing with stop-on-zone set ends its chase
 * once it stands in stopZone; the zone is empty until a map sets it.
 */
public final class MapZones {
    public static final Rectangle stopZone = new Rectangle();

    private MapZones() {
    }
}
