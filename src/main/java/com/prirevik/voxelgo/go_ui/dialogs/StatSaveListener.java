/*
 * Closes the stat panel; nothing is copied here, since adds and removes have already written to
 * owner.itemStatMap.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class StatSaveListener extends ClickTapListener
{   
    private StatModifiersPanel panel;
    
    StatSaveListener(StatModifiersPanel panel, CombatDebugWindow combatDebugWindow)
    {
        this.panel = panel;
    }

    @Override
    public void onTap(InputEvent event)
    {
        panel.closeWithResult(2, true);
    }
}
