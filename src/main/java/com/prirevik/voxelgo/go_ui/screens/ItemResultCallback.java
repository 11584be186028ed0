/*
 * Tween callback for a chest reward. When the drop is flagged as a hero drop, it opens the new
 * hero dialog for the item's character type; other drops do nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.NewHeroDialog;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.localization.LocalizedStrings;

final class ItemResultCallback implements TweenCallback {

    private ChestOpenScreen owner;
    private RewardDrop message;

    ItemResultCallback(ChestOpenScreen owner, RewardDrop message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onEvent(int val, BaseTween<?> source) {
        if (this.message.wasHeroDrop) {
            String levelReq = null;
            CharacterType type;
            type = ItemStats.getUnitTypeOfItem(this.message.itemType);
            int heroPieces;
            // A hero the player already owns gets zero pieces and so no requirement text. A new
            // hero uses its starting stars, which getLootValue converts into the level shown in
            // the requirement line.
            if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getHero(type) != null) {
                heroPieces = 0;
            } else {
                heroPieces = UnitStats.getStartingStars(type);
            }
            if (heroPieces > 0) {
                int lv = HeroActions.getLootValue(heroPieces);
                levelReq = AboutLabels.aboutItemRequirement.format(
                        LocalizedStrings.getUnitName(type), lv);
            }
            // The dialog opens in both cases, with levelReq null when no requirement applies.
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new NewHeroDialog(type, levelReq, false));
        }
    }

}
