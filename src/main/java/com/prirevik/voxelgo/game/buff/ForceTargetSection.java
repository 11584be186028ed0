/*
 * Status carrying a panel side that is fixed in the constructor; the field has no setter.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.network.messages.PanelSide;

public class ForceTargetSection extends BaseStatus implements BuffNamed {

    private PanelSide section;
    
    public ForceTargetSection(PanelSide section) {
        this.section = section;
    }
    
    public final PanelSide getSection() {
        return this.section;
    }
    
}
