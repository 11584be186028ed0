/*
 * An EntityEvent on a BaseEntity that adds a label string and an integer count. reset runs
 * EntityEvent's reset, then sets the label to null, unlike the empty string CaptionAction uses,
 * and sets the count to zero.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class LabelCountAction extends EntityEvent<BaseEntity> {
    private String label;
    private int count;
    
    @Override
    public void reset() {
        super.reset();
        this.label = null;
        this.count = 0;
    }
    
    public final String getLabel() {
        return this.label;
    }
    
    public final void setLabel(String label) {
        this.label = label;
    }
    
    public final int getCount() {
        return this.count;
    }
    
    public final void setCount(int count) {
        this.count = count;
    }
}
