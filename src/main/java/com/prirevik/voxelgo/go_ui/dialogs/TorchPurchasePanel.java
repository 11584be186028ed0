/*
 * Shows a dialog for a dungeon board that sells torches for diamonds and offers two other ways
 * out: choosing another dungeon or restarting this one. rebuildLayout redraws the whole top area
 * from current player data. It also refreshes state2, the event snapshot that BuyTorchesListener
 * sends with each purchase. While the player holds no torches, the back key and outside clicks do
 * not close the dialog and the close button is not offered, so only its own buttons' listeners can
 * close it. Those listeners reach back into the panel through its package-visible members.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;

public final class TorchPurchasePanel extends ResourceDialog {

    /**
     * Event snapshot taken in each rebuildLayout; BuyTorchesListener reads it when sending a
     * purchase.
     */
    EventView         state2;
    /**
     * The board this dialog was opened for; its level fills the header and its state drives the
     * restart count.
     */
    DungeonBoard player;

    public TorchPurchasePanel(DungeonBoard board) {
        super(AboutLabels.TORCH_DIALOG_TITLE, board);
        // Must be set before rebuildLayout, which reads the board's level and state.
        this.player = board;
        this.rebuildLayout();
    }

    @Override
    protected final EnumSet<ResourceType> getResourceTypes() {
        // Only a DungeonBoard source yields a resource type, the light currency for that board's
        // state; any other source gets an empty set.
        return this.source instanceof DungeonBoard ? EnumSet.of(DungeonHelper.getLightCurrency(((DungeonBoard)this.source).getState())) : EnumSet.noneOf(ResourceType.class);
    }

    final void rebuildLayout() {
        // Clearing first lets BuyTorchesListener call this again after a purchase without
        // duplicating rows.
        this.topContent.clearChildren();
        this.state2 = EventManager.getScheduledSnapshot();
        int level = this.player.getLevel();
        Table floorTable = new Table();
        floorTable.add(new Image(this.skin.getDrawable("external_dungeon/external_dungeon/stairs"))).size(UiHelper.scaleDp(25.0F));
        floorTable.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(level), 16));
        Table headerTable = new Table();
        headerTable.add(WidgetFactory.contentLabelSized(AboutLabels.DUNGEON_FLOOR, 16));
        headerTable.row();
        headerTable.add(floorTable);
        Stack header = WidgetFactory.panelBackground(this.skin);
        header.add(headerTable);
        Table costTable = new Table();
        // The price and the torches per purchase come from current player data, so each rebuild
        // re-reads them.
        int cost = DungeonHelper.getTorchPurchaseCost(GameHolder.game.getPlayer());
        costTable.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)))).size(UiHelper.scaleDp(30.0F));
        costTable.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(cost), 24));
        int amount = DungeonHelper.getTorchPurchaseAmount(GameHolder.game.getPlayer());

        Table amountTable = new Table();
        amountTable.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.TORCHES)))).size(UiHelper.scaleDp(30.0F));
        amountTable.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(amount), 24));
        Button buyButton = WidgetFactory.colorButton(this.skin, AboutLabels.BUY, StandardButtonTheme.GREEN);
        buyButton.addListener(new BuyTorchesListener(this));
        Table purchaseTable = new Table();
        purchaseTable.pad(UiHelper.scaleDp(5.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(10.0F));
        // Shows purchases left next to the cap; for example, a cap of 5 with 2 used gives 3 and 5.
        // The label spans five columns, wider than the three cells below it.
        purchaseTable.add(WidgetFactory.contentLabelSized(AboutLabels.PURCHASES_LEFT + "  " + AboutLabels.COUNT_OF_TOTAL.format(UiHelper.formatCompactInt(this.getRemainingCap()), UiHelper.formatCompactInt(getBuyTorchesCap()), "white"), 12)).colspan(5);
        // The VIP limit notice appears only when the player is at the top VIP level and no
        // purchases remain.
        if(GameHolder.game.getPlayer().getPriority() >= VIPStats.getMaxLevel() && this.getRemainingCap() <= 0) {
            purchaseTable.row();
            purchaseTable.add(WidgetFactory.contentLabelSized(AboutLabels.MAX_VIP_LIMIT_REACHED, 12)).colspan(5);
        }

        purchaseTable.row().space(UiHelper.scaleDp(2.0F));
        purchaseTable.add(costTable);
        purchaseTable.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(UiHelper.scaleDp(25.0F));
        purchaseTable.add(amountTable);
        purchaseTable.row();
        // Shared minimum width, in dp before scaling, for the buy and choose-dungeon buttons.
        int minButtonWidth = 100;
        // Spans the three cells of the cost, arrow and amount row above.
        purchaseTable.add(buyButton).colspan(3).padTop(UiHelper.scaleDp(10.0F)).minWidth(UiHelper.scaleDp((float)minButtonWidth));
        Button dungeonsButton = WidgetFactory.blueButton(this.skin, AboutLabels.CHOOSE_DUNGEON);
        dungeonsButton.addListener(new OpenShopListener(this));
        Table footer = new Table();
        footer.add(dungeonsButton).minWidth(UiHelper.scaleDp((float)minButtonWidth)).padBottom(UiHelper.scaleDp(10.0F));
        footer.row();
        Button refreshButton = WidgetFactory.iconButton(this.skin, UiHelper.scaleDp(40.0F), "common/common/icon_refresh", CircularButtonTheme.BLUE);
        refreshButton.addListener(new RefreshTorchesListener(this));
        Table restartTable = new Table();
        restartTable.add(WidgetFactory.headingLabelSized(AboutLabels.RESTART_DUNGEON, 14)).expand().left().padLeft(UiHelper.scaleDp(2.0F));
        restartTable.row();
        // This count is the same value that RefreshTorchesListener checks before opening the start
        // dialog.
        restartTable.add(WidgetFactory.contentLabelSized("(" + AboutLabels.RESTARTS_LEFT.format(Integer.valueOf(this.getPurchaseCount())) + ")", 12)).expand().left().padLeft(UiHelper.scaleDp(2.0F));
        Table refreshRow = new Table();
        // The height is derived from the button's up drawable at a 30 dp width.
        refreshRow.add(refreshButton).size(UiHelper.scaleDp(30.0F), UiHelper.getScaledHeight(refreshButton.getStyle().up, UiHelper.scaleDp(30.0F)));
        refreshRow.add(restartTable);
        footer.add(refreshRow);
        this.topContent.add(header).expandX().fillX();
        this.topContent.row();
        this.topContent.add(purchaseTable).padTop(UiHelper.scaleDp(10.0F)).padBottom(UiHelper.scaleDp(10.0F));
        this.topContent.row();
        this.topContent.add(footer);
    }

    @Override
    public final void onBackPressed() {
        // Back closes the dialog only once the player has torches; otherwise the key press does
        // nothing here.
        if(GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.TORCHES) > 0) {
            super.onBackPressed();
        }
    }

    @Override
    protected final boolean allowsOutsideClose() {
        // Same torch check as back: an outside click closes the dialog only while the player holds
        // torches.
        return GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.TORCHES) > 0;
    }

    @Override
    protected final boolean hasCloseButton() {
        // The close button is offered under the same torch condition.
        return GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.TORCHES) > 0;
    }

    final int getPurchaseCount() {
        // Reset progress for the board's state, used both as the displayed restarts left and as
        // the restart button's gate.
        return DungeonHelper.getResetProgress(GameHolder.game.getPlayer(), this.player.getState());
    }

    private static int getBuyTorchesCap() {
        // The cap is the player's reset limit under the key "buy_torches".
        return ArenaUtils.getResetLimit(GameHolder.game.getPlayer(), "buy_torches");
    }

    /**
     * Purchases left are the cap minus the player's "buy_torches" named value; for example, a cap
     * of 5 and a value of 2 give 3. A negative result counts as none left for the VIP notice.
     */
    private int getRemainingCap() {
        PlayerData playerData = GameHolder.game.getPlayer();
        int cap = getBuyTorchesCap();
        // A negative cap is passed through unchanged
        return cap >= 0 ? cap - playerData.getNamedValue("buy_torches") : cap;
    }
}
