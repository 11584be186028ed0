/*
 * Debug-menu listener that shows a RewardWindow for a hand-built sample unit and promotion result.
 * Each change event builds a UnitData (DARK_MAGICAL_GIRL, level 1, green rarity, 2 stars, one
 * white and one green item) and a PromotionCheck marked successful, with three item costs of 1 and
 * a gold cost of 1000. It then opens the window styled with the debug screen's skin.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.combat.PromotionCheck;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.RewardWindow;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class CreateTestHeroListener extends ChangeListener {
    /**
     * Kept only to reach the screen's skin when the window is built.
     */
    private DebugMenuScreen screen;

    CreateTestHeroListener(DebugMenuScreen screen2) {
        this.screen = screen2;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        UnitData unitState2MakeUnitState = new UnitData();
        unitState2MakeUnitState.setUnitType(CharacterType.DARK_MAGICAL_GIRL);
        unitState2MakeUnitState.setLevel(1);
        unitState2MakeUnitState.setRarity(ItemRarity.GREEN);
        unitState2MakeUnitState.setStars(2);
        unitState2MakeUnitState.setItemCount(Rarity.RARITY_WHITE, 1);
        unitState2MakeUnitState.setItemCount(Rarity.RARITY_GREEN, 1);
        PromotionCheck promotionCheck = new PromotionCheck();
        // The check is marked as passed before its cost maps are filled; each map entry pairs an
        // item or resource type with a quantity.
        promotionCheck.success = true;
        promotionCheck.itemCosts.put(ItemType.ADVENTURERS_MORSEL, 1);
        promotionCheck.itemCosts.put(ItemType.ALCHEMY_COST_RESET, 1);
        promotionCheck.itemCosts.put(ItemType.ALTHEYAS_BLESSING, 1);
        promotionCheck.currencyCosts.put(ResourceType.GOLD, 1000);
        // The tap callback is a NoOpClickListener, whose onTap is empty.
        new RewardWindow(this.screen.skin, unitState2MakeUnitState, promotionCheck, new NoOpClickListener(this)).show();
    }
}
