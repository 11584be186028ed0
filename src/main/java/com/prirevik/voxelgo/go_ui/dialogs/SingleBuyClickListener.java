/*
 * Handles a tap on the single buy button with the same steps as the bulk listener, but for exactly
 * one unit: unlock check, cost check against the player's diamonds, a one-unit server purchase,
 * animations for the returned amounts, then refresh. Each tap, whether locked or unlocked and
 * affordable or not, posts an alchemy purchase count event and plays the purchase sound.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.misc.MidasStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;
import java.util.ArrayList;
import java.util.List;
import aurelienribon.tweenengine.Tween;

final class SingleBuyClickListener extends ClickTapListener {
    private DiamondPurchaseScreen dialog;

    SingleBuyClickListener(DiamondPurchaseScreen diamondPurchaseScreen) {
        this.dialog = diamondPurchaseScreen;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        PlayerData player = GameHolder.game.getPlayer();
        // Count before this purchase; index 0 prices and values the unit at this count.
        int boughtGold = DiamondPurchaseScreen.getBoughtGold();
        boolean isUnlocked = Unlockables.isUnlocked(Unlockable.ALCHEMY, player);
        if (!isUnlocked) {
            // Locked: the message names the feature and the level Unlockables requires, and no
            // request is sent.
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.featureLockedFormat.format(AboutLabels.alchemyTitle.toString(), Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.ALCHEMY))));
        } else {
            int i = 0;
            // Runs once, so the total is just the adjusted cost of the purchase at boughtGold.
            for (int i2 = 0; i2 < 1; i2++) {
                i += this.dialog.rates.getAlchemyDiscount(MidasStats.getPurchaseCost(boughtGold + i2));
            }
            if (player.hasCurrency(ResourceType.DIAMONDS, i)) {
                List arrayList = new ArrayList();
                // The collector fills arrayList from the server callback; anything it holds after
                // this call is animated below.
                ServerRequests.buyGold(1, this.dialog.rates, new ConversionResultCollector(this.dialog, arrayList));
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    int alchemyDiscount = this.dialog.rates.getAlchemyDiscount(MidasStats.getPurchaseCost(boughtGold + i3));
                    int intValue = ((Integer) arrayList.get(i3)).intValue();
                    int round = Math.round(((float) intValue) / this.dialog.rates.getAlchemyBonus(MidasStats.getGoldYield(player.getSize(), boughtGold + i3)));
                    // Multiplier text appears only when the received gold rounds to more than one
                    // times the expected bonus yield.
                    String multiplierText = round > 1 ? AboutLabels.multiplierFormat.format(Integer.valueOf(round)) : "";
                    Tween tween = (Tween) Tween.call(new RewardFlyAnimation(this.dialog, alchemyDiscount, intValue, multiplierText)).delay(((float) i3) * 0.7f);
                    GameHolder.game.getTweenManager().add(tween);
                }
                // Refresh rebuilds the buttons and prices from the new count and the latest rate
                // snapshot.
                this.dialog.refresh();
            } else {
                // Not enough diamonds: prompts the player to obtain them, tagged with this
                // conversion's source string.
                UINavHelper.showGetResourcePrompt(ResourceType.DIAMONDS, "ConvertDiamondsToGold", "");
            }
        }
        EventBus.post(EventFactory.newCountEvent(this.dialog.playerProfile, CurrencyIds.ALCHEMY_PURCHASE));
        GameHolder.game.getSoundManager().play(SoundId.purchase_diamonds);
    }
}
