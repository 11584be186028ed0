/*
 * Handles a tap on the skill point purchase. Without the VIP perk it shows an upsell for the
 * lowest qualifying level; with enough diamonds it sends the purchase and closes the popup;
 * otherwise it prompts for diamonds.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class SkillPointBuyClickListener extends ClickTapListener {
    private RequestCallback callback;
    private PopupDialog dialog;

    SkillPointBuyClickListener(PopupDialog popupDialog, RequestCallback callback) {
        this.dialog = popupDialog;
        this.callback = callback;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        PlayerData player = GameHolder.game.getPlayer();
        int skillPointCost = PopupDialog.getSkillPointCost();
        // A perk value of exactly 0 blocks the purchase; any other value, even a negative one,
        // lets it proceed.
        if (VIPStats.getPerkValue(player.getPriority(), BonusType.BUY_SKILL_POINTS) == 0) {
            new VipUpsellWindow(PopupDialog.getMinVipLevelForSkillPoints(this.dialog), AboutLabels.vipSkillPointsRequired).show();
        } else if (player.hasCurrency(ResourceType.DIAMONDS, skillPointCost)) {
            ServerRequests.buySkillPoints();
            // The callback gets success with no result right after buySkillPoints returns, not
            // after any server reply; a null callback is skipped.
            if (this.callback != null) {
                this.callback.onResult(true, null);
            }
            this.dialog.close();
        } else {
            UINavHelper.showGetResourcePrompt(ResourceType.DIAMONDS, "ConvertDiamondsToSkillPoints", AboutLabels.skillPointsName);
        }
    }
}
