/*
 * Handles taps on arena opponent rows and the close action for one arena config. On selection it
 * checks the conditions in a fixed order and takes the first that applies. With no remaining
 * resets it offers to buy more. Otherwise it opens the attack screen directly, shows a VIP upsell,
 * or asks for confirmation through ArenaDialog, whose ChallengeConfirmListener opens the attack
 * screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.go_ui.widgets.DisplayCallback;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaDialog;
import com.prirevik.voxelgo.go_ui.dialogs.VipUpsellWindow;
import com.prirevik.voxelgo.network.messages.ArenaOpponentInfo;
import com.prirevik.voxelgo.localization.TimeUtil;

final class ArenaRowListener implements DisplayCallback {

    private ArenaScreen screen;
    private MerchantTrader arenaInfo;

    ArenaRowListener(ArenaScreen a, MerchantTrader info) {
        screen = a;
        arenaInfo = info;
    }

    @Override
    public void onSelect(ArenaOpponentInfo selected) {
        // Zero remaining resets takes priority over every other check, so the purchase offer is
        // shown even when the other conditions would allow an attack.
        int maxChances = ArenaUtils.getRemainingResets(com.prirevik.voxelgo.GameHolder.game.getPlayer(), arenaInfo.title);
        if (maxChances == 0) {
            ArenaScreen.showEntryPurchase(screen.arenaType);
        } else if (TimeUtil.serverNow() > com.prirevik.voxelgo.GameHolder.game.getPlayer().getRewardAmount(arenaInfo.payload)) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new BattleArenaAttackScreen(selected.playerRow.info.userID, false, selected.lineup, selected.playerRow.info.name));
        } else if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getPriority() < VIPStats.getFirstLevelWithPerk(arenaInfo.secondaryStat)) {
            new VipUpsellWindow(VIPStats.getFirstLevelWithPerk(arenaInfo.secondaryStat), arenaInfo.secondaryCost.toString()).show();
        } else {
            new ArenaDialog(screen.arenaType).setListener(new ChallengeConfirmListener(this, selected)).show();
        }
    }

    @Override
    public void onClose() {
        // Closing the arena list leads to the defense screen.
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new BattleArenaDefenseScreen());
    }

}
