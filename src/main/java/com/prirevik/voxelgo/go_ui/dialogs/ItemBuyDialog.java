/*
 * Dialog for selling a chosen quantity of one item type for gold. Minus and plus buttons change
 * the package-visible quantity through their hold listeners, and each change calls updateLabels()
 * to redraw the count and total price. The sell button sends the current quantity through
 * SellItemListener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class ItemBuyDialog extends ResourceDialog {
    private Label totalPriceLabel;
    /**
     * Price per unit, taken from the item's VEND_VALUE stat and truncated to int.
     */
    private int unitPrice = 0;
    /**
     * Kept between 1 and the player's maximum by the two quantity listeners.
     */
    int quantity = 1;
    private Label quantityLabel;
    private ItemType itemType;

    final void updateLabels() {
        // The total is quantity times unit price, for example 3 at 40 gives 120, shown in compact
        // form.
        this.totalPriceLabel.setText(UiHelper.formatCompactInt(this.quantity * this.unitPrice));
        this.quantityLabel.setText(AboutLabels.quantityOfMax.format(new Object[]{UiHelper.formatCompactInt(this.quantity), UiHelper.formatCompactInt(GameHolder.game.getPlayer().getMaxPurchasable(this.itemType)), "white"}));
    }

    public ItemBuyDialog(ItemType buyType) {
        super(LocalizedStrings.getItemDisplayName(buyType));
        this.itemType = buyType;
        ResourceType currency = ResourceType.GOLD;
        this.unitPrice = (int) ItemStats.getValue(buyType, ItemStat.VEND_VALUE);
        // Starting at the maximum makes the first updateLabels() write the widest count and the
        // largest total, so the sizes measured from the labels below fit every later value.
        this.quantity = GameHolder.game.getPlayer().getMaxPurchasable(buyType);
        // A single space is placeholder text until updateLabels() fills it in.
        this.totalPriceLabel = WidgetFactory.buttonLabelColored(" ", 18, "green");
        this.quantityLabel = WidgetFactory.headingLabelColored(" ", 16, "white");
        updateLabels();
        Button plusButton = WidgetFactory.iconButton(this.skin, UiHelper.scaled45, "common/common/icon_buy_plus", CircularButtonTheme.GREEN);
        plusButton.addListener(new IncrementQuantityListener(this, plusButton, buyType));
        Button minusButton = WidgetFactory.iconButton(this.skin, UiHelper.scaled45, "common/common/icon_minus", CircularButtonTheme.RED);
        minusButton.addListener(new DecrementQuantityListener(this, minusButton, buyType));
        Table numbersTable = new Table();
        numbersTable.add(WidgetFactory.headingLabelSized(AboutLabels.quantityHeading + ":", 20)).padRight(UiHelper.scaleDp(5.0f));
        // The cell width is fixed here from the current text, which still shows the maximum
        // quantity.
        numbersTable.add(this.quantityLabel).width(this.quantityLabel.getPrefWidth());
        Table currencyTable = new Table();
        // The gold icon is sized to the price label's height so it lines up with the text.
        currencyTable.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(currency)), Scaling.fit)).size(this.totalPriceLabel.getPrefHeight());
        currencyTable.add(this.totalPriceLabel).padLeft(UiHelper.scaleDp(3.0f));
        Table rightTable = new Table();
        rightTable.add(numbersTable);
        rightTable.row();
        rightTable.add(currencyTable);
        Table controlTable = new Table();
        // Both round buttons are scaled45 wide, with a height from getScaledHeight on their up
        // drawable.
        controlTable.add(minusButton).size(UiHelper.scaled45, UiHelper.getScaledHeight(minusButton.getStyle().up, UiHelper.scaled45));
        controlTable.add(rightTable).space(UiHelper.scaleDp(10.0f));
        controlTable.add(plusButton).size(UiHelper.scaled45, UiHelper.getScaledHeight(plusButton.getStyle().up, UiHelper.scaled45));
        Button sellButton = WidgetFactory.blueButton(this.skin, AboutLabels.sell);
        sellButton.addListener(new SellItemListener(this, buyType));
        this.topContent.add(controlTable).expandY();
        this.topContent.row();
        this.topContent.add(sellButton).minWidth(UiHelper.percentOfWidth(30.0f)).padTop(UiHelper.scaleDp(15.0f));
        // Reset to 1 after layout so the dialog opens offering a single unit.
        this.quantity = 1;
        updateLabels();
    }
}
