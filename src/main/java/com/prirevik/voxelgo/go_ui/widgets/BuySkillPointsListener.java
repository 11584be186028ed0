/*
 * Tap handler for the panel's buy-skill-points button. Players whose priority is below the first
 * VIP level granting the BUY_SKILL_POINTS perk get an upsell window naming that level. Everyone
 * else gets the resource prompt, whose callback rebuilds the panel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class BuySkillPointsListener extends ClickTapListener {
    /**
     * Kept package-visible because BuySkillPointsCallback reads both fields.
     */
    final SkillUpgradePanel panel;
    final UnitData unit;
    
    BuySkillPointsListener(SkillUpgradePanel panel, UnitData unit) {
        this.panel = panel;
        this.unit = unit;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Strictly below the threshold shows the upsell, so a priority equal to it is enough to
        // buy.
        if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getPriority() < VIPStats.getFirstLevelWithPerk(BonusType.BUY_SKILL_POINTS)) {
            new VipUpsellWindow(VIPStats.getFirstLevelWithPerk(BonusType.BUY_SKILL_POINTS), AboutLabels.buySkillPointVipReq.toString()).show();
        } else {
            UINavHelper.showGetResourcePrompt(ResourceType.SKILL_POINTS, null, null, new BuySkillPointsCallback(this));                 
        }
    }

}
