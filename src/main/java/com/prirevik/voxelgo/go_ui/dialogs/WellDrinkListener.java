/*
 * Drink button handler for the well panel. It stores the reward, rebuilds the panel in the drank
 * state and reports the press to the tutorial.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;

final class WellDrinkListener extends ClickTapListener {
    private WellPanel owner;
    private Button button;

    WellDrinkListener(WellPanel panel, Button drinkButton) {
        owner = panel;
        button = drinkButton;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Without cell info the reward is EXPLOSION; otherwise the board picks the well type from
        // the cell's count.
        if(owner.wellInfo == null) {
            owner.reward = SpecialEffectType.EXPLOSION;
        } else {
            owner.reward = DungeonHelper.getWellType(owner.well, owner.wellInfo.getCount());
        }
        // The tutorial press fires only after the panel has been rebuilt in the drank state.
        WellPanel.changeState(owner, WellState.DRANK);
        TutorialEventBuilder.firePressButton(button);
    }
}
