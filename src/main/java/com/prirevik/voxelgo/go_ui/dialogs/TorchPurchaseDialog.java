/*
 * Shows a dialog for buying torches with diamonds. The cost and amount come from DungeonHelper for
 * the current player, and the purchases-left text comes from a reset limit on the buy_torches
 * value. Everything is built once in the constructor, with the buy button inside the content
 * table. With no act override, the figures are not rebuilt while the dialog stays open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;

public final class TorchPurchaseDialog extends ResourceDialog {

    /**
     * Event snapshot taken when the dialog is built; the click listener sends it with the purchase
     * request.
     */
    EventView costTable;

    public TorchPurchaseDialog() {
        super(AboutLabels.buyTorchesTitle);
        this.costTable = EventManager.getScheduledSnapshot();
        // This local table shadows the costTable field, which was assigned just above through
        // "this.".
        Table costTable = new Table();
        int cost = DungeonHelper.getTorchPurchaseCost(com.prirevik.voxelgo.GameHolder.game.getPlayer());
        costTable.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)))).size(UiHelper.scaleDp(30.0F));
        costTable.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(cost), 24));
        int amount = DungeonHelper.getTorchPurchaseAmount(com.prirevik.voxelgo.GameHolder.game.getPlayer());
        Table st = new Table();
        st.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.TORCHES)))).size(UiHelper.scaleDp(30.0F));
        st.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(amount), 24));
        Button buyButton = WidgetFactory.colorButton(this.skin, AboutLabels.buyText, StandardButtonTheme.GREEN);
        buyButton.addListener(new TorchPurchaseClickListener(this));
        Table content = new Table();
        content.pad(UiHelper.scaleDp(5.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(10.0F));
        // The total comes from getTorchPurchaseCost, which returns the buy_torches reset limit. A
        // limit of 3 with 1 purchase reads 2 of 3.
        content.add(WidgetFactory.contentLabelSized(AboutLabels.purchasesLeftText + "  " + AboutLabels.countOfTotalFormat.format(UiHelper.formatCompactInt(this.getRemainingTorchPurchases()), UiHelper.formatCompactInt(getTorchPurchaseCost()), "white"), 12)).colspan(5);
        // The extra note appears only at or above the top VIP level when no purchases are left.
        if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getPriority() >= VIPStats.getMaxLevel() && this.getRemainingTorchPurchases() <= 0) {
            content.row();
            content.add(WidgetFactory.contentLabelSized(AboutLabels.maxVipNoPurchasesText, 12)).colspan(5);
        }
        content.row().space(UiHelper.scaleDp(2.0F));
        content.add(costTable);
        content.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(UiHelper.scaleDp(25.0F));
        content.add(st);
        content.row();
        // The button spans the three cells of the row above: price, arrow and amount.
        content.add(buyButton).colspan(3).padTop(UiHelper.scaleDp(10.0F)).minWidth(UiHelper.scaleDp(100.0F));
        this.topContent.add(content);
    }

    @Override
    protected final EnumSet<ResourceType> getResourceTypes() {
        return EnumSet.of(ResourceType.TORCHES, ResourceType.DIAMONDS);
    }

    @Override
    protected final boolean isCurrencyResource(ResourceType resourceType) {
        return resourceType == ResourceType.DIAMONDS;
    }

    /**
     * Returns the ArenaUtils reset limit for buy_torches, not a diamond price.
     */
    private static int getTorchPurchaseCost() {
        PlayerData d = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        return ArenaUtils.getResetLimit(d, "buy_torches");
    }

    /**
     * Limit minus purchases made; a negative limit is returned as is.
     */
    private int getRemainingTorchPurchases() {
        PlayerData d = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        int resets = getTorchPurchaseCost();
        return resets < 0 ? resets : resets - d.getNamedValue("buy_torches");
    }

}
