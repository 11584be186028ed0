/*
 * Deletes one stat from the owner's itemStatMap and rebuilds the panel's list, which drops the row
 * that holds this button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class StatRemoveListener extends ClickTapListener
{
    private StatModifiersPanel panel;
    private ItemStat stat;
    
    StatRemoveListener(StatModifiersPanel statModifiersPanel, ItemStat stat)
    {
        this.panel = statModifiersPanel;
        this.stat = stat;
    }

    @Override
    public void onTap(InputEvent event)
    {
        // The 0.0f is only the value returned when the stat is absent, so a second tap removes
        // nothing and just rebuilds the list.
        panel.owner.itemStatMap.remove(stat, 0.0f);
        panel.refreshEntries();
    }
}
