/*
 * An EntityEvent on a CombatUnit that carries a label; reset runs the parent reset and sets the
 * label to an empty string, not null.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

public class CaptionAction extends EntityEvent<CombatUnit> {
    private String label;
    
    @Override
    public void reset() {
        super.reset();
        this.label = "";
    }
    
    public final String getLabel() {
        return this.label;
    }
    
    public final void setLabel(String label) {
        this.label = label;
    }
}
