/*
 * Handles the server's answer to a sign-in reward claim; on failure it does nothing. On success it
 * shows a new-hero dialog when the reward is a hero item, plays the reward sound and starts the
 * sparkle. It then refreshes the reward cell, the claim button and, if present, the screen's
 * selection. All of this uses state held on the owning panel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.NewHeroDialog;
import com.prirevik.voxelgo.localization.LocalizedStrings;

final class SignInCallback implements RequestCallback {
    SignInCallback(SignInPanel owner) {
        this.panel = owner;
    }

    private SignInPanel panel;
    @Override
    public final void onResult(boolean success, Object obj) {
        if (success) {
            if (ItemStats.getCategory(panel.itemWidget.getReward().itemType) == ItemCategory.HERO) {
                String desc = null;
                // signedIn was set by the click listener when the player already owned this hero
                // before claiming. Only in that case does the dialog get a message naming the hero
                // and its silver loot value, which comes from the unit's starting stars. Otherwise
                // desc stays null.
                if (panel.signedIn) {
                    int silverValue = HeroActions.getLootValue(UnitStats.getStartingStars(ItemStats.getUnitTypeOfItem(panel.itemWidget.getReward().itemType)));
                    desc = AboutLabels.heroOwnedMessage.format(LocalizedStrings.getUnitName(ItemStats.getUnitTypeOfItem(panel.itemWidget.getReward().itemType)), silverValue);
                }
                GameHolder.game.getScreenManager().showScreen(new NewHeroDialog(ItemStats.getUnitTypeOfItem(panel.itemWidget.getReward().itemType), desc));
            }
            GameHolder.game.getSoundManager().play(SoundId.sign_in_reward);
            // The sparkle plays first. The cell, button and screen below are then refreshed from
            // the player's sign-in state read after the claim.
            panel.sparkle.showNow();
            // Update the reward item's claim status
            panel.itemWidget.updateClaimState(DailySignin.getClaimStatus(GameHolder.game.getPlayer(), panel.itemWidget.getDayIndex()), true);
            // Update the button
            panel.updateButtonState(panel.itemWidget.getDayIndex());
            // The panel's screen may be null, and then no reward is selected.
            if (panel.screen != null) {
                panel.screen.selectReward(panel.itemWidget.getDayIndex());
            }
        }
    }
}
