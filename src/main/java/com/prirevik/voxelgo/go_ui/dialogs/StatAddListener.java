/*
 * Adds or replaces one stat modifier using the picked stat name and the typed amount, then redraws
 * the panel's entry list.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class StatAddListener extends ClickTapListener
{
    private StatModifiersPanel panel;
    private LabeledButton statField;
    private DialogTextField amount;
    
    StatAddListener(StatModifiersPanel panel, CombatDebugWindow combatDebugWindow, LabeledButton statField,
            DialogTextField amount)
    {
        this.panel = panel;
        this.statField = statField;
        this.amount = amount;
    }

    @Override
    public void onTap(InputEvent event)
    {
        String statName = statField.getText().toString();
        // The button's text is the stat name that StatPickCallback last set.
        ItemStat stat = GameHelper.enumByName(ItemStat.class, statName, null);
        // Text that is not a number is ignored, and nothing is added.
        float value;
        try
        {
            value = Float.valueOf(amount.getText());
        }
        catch (NumberFormatException e)
        {
            return;
        }
        
        // Zero, negative values and "NaN" (which parses but fails the > 0 test) are ignored;
        // "12.5" stores 12.5, replacing any earlier value for that stat.
        if (stat != null && value > 0.0f)
        {
            panel.owner.itemStatMap.put(stat, value);
            panel.refreshEntries();
        }
    }
}
