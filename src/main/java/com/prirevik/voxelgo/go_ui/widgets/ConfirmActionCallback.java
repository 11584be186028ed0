/*
 * Handles the answer to a confirmation request raised from a HeroProgressPanel, reading that
 * panel's evolve button and unit and refreshing its displays when the answer is positive.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.dialogs.HeroTypeDialog;

final class ConfirmActionCallback implements RequestCallback
{
    private HeroProgressPanel parent;
    
    ConfirmActionCallback(HeroProgressPanel p)
    {
        this.parent = p;
    }
    
    @Override
    public final void onResult(boolean result, Object arg1)
    {
        // A false result does nothing, so the panel keeps its current state.
        if (result)
        {
            TutorialEventBuilder.firePressButton(this.parent.evolveButton);
            new HeroTypeDialog(this.parent.unit.getKind()).open(true);
            this.parent.updateStats(true);
            this.parent.updateEvolution(this.parent.unit, true);
        }
    }
}
