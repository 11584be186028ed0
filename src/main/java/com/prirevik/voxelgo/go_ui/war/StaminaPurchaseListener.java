/*
 * Opens the stamina panel with the shortfall for this tower; for example, a WarHelper cost of 10
 * and an attackState max health of 6 give 4, with attackState set by buildActionCell before this
 * button is created.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

import com.prirevik.voxelgo.GameHolder;

final class StaminaPurchaseListener extends ClickTapListener {
    private WarTeamRow screen;

    StaminaPurchaseListener(WarTeamRow screen) {
        this.screen = screen;
    }

    @Override
    public void onTap(InputEvent inputevent) {
        int staminaMissing = WarHelper.getSuppressionStamina(GameHolder.game.getGuild(), screen.warScreen.warState, screen.warScreen.towerType) - screen.warScreen.attackState.getMaxHealth();
        (new WarStaminaPanel(staminaMissing, screen.warScreen.towerType)).show();
    }
}
