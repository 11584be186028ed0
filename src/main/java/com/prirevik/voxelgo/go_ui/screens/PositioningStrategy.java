/*
 * Combines the name and option list of PositioningBase with the Formation contract; each subclass
 * supplies arrange.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.simulation.formation.Formation;

abstract class PositioningStrategy extends PositioningBase implements Formation {

    public PositioningStrategy(String name) {
        super(name);
    }

}
