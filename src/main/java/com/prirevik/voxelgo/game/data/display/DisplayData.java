/*
 * Pairs an optional UI icon path with an ordered list of display layers.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.utils.Array;

/**
 * General display data.
 */
public class DisplayData
{
    public final String uiIcon;
    public Array<BaseDisplayData> sortedDisplays = new Array<BaseDisplayData>();
    
    public DisplayData(final String uiIcon) {
        this.uiIcon = uiIcon;
    }
    
    public DisplayData() {
        this((String)null);
    }
    
    /**
     * Appends in call order and returns this, so subclasses can chain layer additions.
     */
    protected DisplayData addLayer(final BaseDisplayData layer) {
        this.sortedDisplays.add(layer);
        return this;
    }
}
