/*
 * An EntityEvent on a CombatUnit that carries a text string; reset runs the parent reset and sets
 * the text to an empty string, not null.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

public class NameAction extends EntityEvent<CombatUnit> {
    private String text;
    
    @Override
    public void reset() {
        super.reset();
        this.text = "";
    }
    
    public final String getText() {
        return this.text;
    }
    
    public final void setText(String text) {
        this.text = text;
    }
}
