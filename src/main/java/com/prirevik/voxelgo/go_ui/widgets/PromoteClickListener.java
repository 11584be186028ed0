/*
 * Decides what the promote button does for the window's current hero. A hero already at the
 * content's maximum rarity gets an error message. A hero with all gear gets a gold check and then
 * a confirmation dialog, whose answer goes to PromoteDecisionListener. Any other hero is checked
 * for automatic promotion: on success a RewardWindow wired to AutoPromoteClickListener opens, and
 * on failure an equip tip is shown.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.combat.PromotionCheck;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.EquipTipPanel;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;
import com.prirevik.voxelgo.go_ui.dialogs.RewardWindow;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.StarLevel;

final class PromoteClickListener extends ChangeListener {
    private HeroSummaryWindow owner;

    PromoteClickListener(HeroSummaryWindow window) {
        this.owner = window;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        UnitData unitState2 = this.owner.hero;
        // Rarity is compared by enum ordinal, so this check depends on rarities being declared
        // from lowest to highest.
        if (unitState2.getRarity().ordinal() >= ContentHelper.getContentStats().getMaxRarity().ordinal()) {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageOnce(AboutLabels.MAX_PROMOTION);
        } else if (HeroActions.hasAllGear(unitState2.getKind(), GameHolder.game.getPlayer())) {
            // Short on gold: prompt for gold and stop before any dialog opens.
            if (UnitStats.getPromoteCost(unitState2.getRarity()) > GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.GOLD)) {
                UINavHelper.showGetResourcePrompt(ResourceType.GOLD);
                return;
            }
            // Selection is cleared before the dialog so that no slot stays selected.
            this.owner.setSelected((StarLevel) null);
            new PopupDialog(unitState2, new PromoteDecisionListener(this.owner, unitState2)).show();
        } else {
            PromotionCheck checkAutoPromote = HeroActions.checkAutoPromote(unitState2.getKind(), GameHolder.game.getPlayer());
            if (checkAutoPromote.success) {
                new RewardWindow(this.owner.uiContext, unitState2, checkAutoPromote, new AutoPromoteClickListener(this.owner, unitState2)).show();
                return;
            }
            // The failure cause is only logged; the player sees the general equip tip.
            Gdx.app.error("HeroSummaryWindow", "Can't auto promote hero: " + checkAutoPromote.failureCause);
            new EquipTipPanel().show();
        }
    }
}
