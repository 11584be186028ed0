/*
 * Opens a selection dialog listing the sorted names of scaling stats, and wires the choice back to
 * statField through StatPickCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.team.editor.SelectionDialog;

final class StatPickerClickListener extends ClickTapListener
{
    /**
     * Package-private so that StatPickCallback can write the chosen name into it.
     */
    final LabeledButton statField;
    
    StatPickerClickListener(StatModifiersPanel panel, CombatDebugWindow combatDebugWindow, LabeledButton statField)
    {
        this.statField = statField;
    }

    @Override
    public void onTap(InputEvent event)
    {
        // Rebuilt on every tap, so the list reflects ItemStat.scalingStats at that moment.
        Array<String> stats = new Array<String>();
        
        for (ItemStat stat : ItemStat.getValues())
        {
            if (ItemStat.scalingStats.contains(stat))
            {
                stats.add(stat.name());
            }
        }
        
        // Array.sort uses the natural String order, so names sort case-sensitively in lexical
        // order.
        stats.sort();
        
        new SelectionDialog<String>("Select Stat", stats, new StatPickCallback(this)).show();
    }
}
