/*
 * Handles a tap on the bulk buy button: it checks that alchemy is unlocked, prices the whole
 * batch, asks the server to buy it, and schedules one history animation per returned gold amount
 * before refreshing the dialog. The count event and purchase sound follow every tap, whichever
 * branch ran.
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

final class MultiBuyClickListener extends ClickTapListener {
    /**
     * Batch size fixed when refresh built the button; each later refresh creates a new listener
     * with its own count.
     */
    private int amount;
    private DiamondPurchaseScreen dialog;

    MultiBuyClickListener(DiamondPurchaseScreen diamondPurchaseScreen, int i) {
        this.dialog = diamondPurchaseScreen;
        this.amount = i;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        PlayerData player = GameHolder.game.getPlayer();
        // Read before the request, so the n-th unit of the batch is priced and valued at
        // boughtGold + n.
        int boughtGold = DiamondPurchaseScreen.getBoughtGold();
        boolean isUnlocked = Unlockables.isUnlocked(Unlockable.ALCHEMY, player);
        if (!isUnlocked) {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.featureLockedFormat.format(AboutLabels.alchemyTitle.toString(), Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.ALCHEMY))));
        } else {
            int i = 0;
            // Sums the adjusted cost of each unit; e.g. amount 3 with 5 bought adds the costs at
            // counts 5, 6 and 7.
            for (int i2 = 0; i2 < this.amount; i2++) {
                i += this.dialog.rates.getAlchemyDiscount(MidasStats.getPurchaseCost(boughtGold + i2));
            }
            if (player.hasCurrency(ResourceType.DIAMONDS, i)) {
                List arrayList = new ArrayList();
                ServerRequests.buyGold(this.amount, this.dialog.rates, new ConversionResultCollector(this.dialog, arrayList));
                // Only amounts already in the list when buyGold returns get an animation.
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    int alchemyDiscount = this.dialog.rates.getAlchemyDiscount(MidasStats.getPurchaseCost(boughtGold + i3));
                    int intValue = ((Integer) arrayList.get(i3)).intValue();
                    // Ratio of received gold to expected bonus yield; e.g. 300 against 100 rounds
                    // to 3 and shows the multiplier label, while a ratio of 1 shows none.
                    int round = Math.round(((float) intValue) / this.dialog.rates.getAlchemyBonus(MidasStats.getGoldYield(player.getSize(), boughtGold + i3)));
                    String multiplierText = round > 1 ? AboutLabels.multiplierFormat.format(Integer.valueOf(round)) : "";
                    // Delays of 0, 0.7, 1.4 s and so on stagger the rows.
                    Tween tween = (Tween) Tween.call(new RewardFlyAnimation(this.dialog, alchemyDiscount, intValue, multiplierText)).delay(((float) i3) * 0.7f);
                    GameHolder.game.getTweenManager().add(tween);
                }
                this.dialog.refresh();
            } else {
                UINavHelper.showGetResourcePrompt(ResourceType.DIAMONDS, "ConvertDiamondsToGold", "");
            }
        }
        EventBus.post(EventFactory.newCountEvent(this.dialog.playerProfile, CurrencyIds.ALCHEMY_PURCHASE));
        GameHolder.game.getSoundManager().play(SoundId.purchase_diamonds);
    }
}
