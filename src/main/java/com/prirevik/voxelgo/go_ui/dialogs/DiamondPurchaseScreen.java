/*
 * Dialog that converts diamonds into gold and lists past conversions. The constructor loads the
 * purchase sound, lays out a summary panel above a scrolling history panel, and fills the summary
 * with refresh. refresh reads the player's purchase count, its reset limit and a fresh rate
 * snapshot. It then shows the next purchase's diamond cost and gold yield, striking through the
 * base values when the snapshot changes them. The buy listeners read the rates, listTable and rows
 * fields directly, call refresh after a purchase, and schedule animations that add rows to the
 * history.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.misc.MidasStats;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.logic.CombatService;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class DiamondPurchaseScreen extends ResourceDialog {
    private Table topTable;

    /**
     * History list; it starts with the hint label, and each reward animation rebuilds it from
     * rows.
     */
    Table listTable;
    /**
     * Snapshot taken on each refresh; listeners price purchases with whichever snapshot the last
     * refresh stored.
     */
    EventView rates;
    /**
     * History rows, newest first, shared with the reward animation that inserts them at index 0.
     */
    List<Actor> rows = new ArrayList();

    public DiamondPurchaseScreen() {
        super(AboutLabels.alchemyTitle);
        BaseScreen screen = GameHolder.game.getScreenManager().getCurrentScreen();
        // Registers the purchase sound with the current screen and then blocks on finishLoading,
        // so the sound is loaded before any buy button can play it.
        screen.requireAsset(SoundId.purchase_diamonds.getPath(), Sound.class);
        screen.unloadReleasedAssets();
        GameHolder.game.getAssetManager().finishLoading();
        this.topTable = new Table();
        this.listTable = new Table();
        Label wrappedContentLabel = WidgetFactory.wrappedContentLabel(AboutLabels.alchemyHistoryHint, 8);
        // Half alpha dims the hint; it stays only until the first reward row rebuilds listTable.
        wrappedContentLabel.getColor().a = 0.5f;
        this.listTable.add(wrappedContentLabel).expandX().fillX().padTop(UiHelper.scaleDp(5.0f));
        Table table = new Table();
        table.pad(UiHelper.scaleDp(10.0f)).padTop(UiHelper.scaleDp(5.0f));
        table.add(WidgetFactory.headingLabelSized(AboutLabels.alchemyHistoryTitle, 18)).expandX().left();
        table.row();
        table.add(this.listTable).expand().fill();
        ScrollPane scrollPane = new ScrollPane(table);
        scrollPane.setOverscroll(false, false);
        Stack panelBackground = WidgetFactory.panelBackground(this.skin);
        panelBackground.add(scrollPane);
        this.topContent.add(this.topTable).expandX().fillX().padTop(UiHelper.scaleDp(5.0f)).padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f));
        this.topContent.row();
        this.topContent.add(panelBackground).padTop(UiHelper.scaleDp(5.0f)).expandX().fillX().padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f));
        // refresh needs topTable and topContent set up above, since it only fills topTable.
        refresh();
    }

    final void refresh() {
        // clearChildren on a Table drops cells and actors alike, including the background added at
        // the end, so each refresh ends up with one fresh background.
        this.topTable.clearChildren();
        this.rates = CombatService.getScheduledSnapshot();
        TextLabel contentLabelSized = WidgetFactory.contentLabelSized(AboutLabels.alchemyRemainingFormat.format(Integer.valueOf(getRemainingGold()), Integer.valueOf(getGoldLimit())), 14);
        Button singleBuyButton = WidgetFactory.sizedColorButton(this.skin, AboutLabels.buyCountFormat.format(1), 14, StandardButtonTheme.GREEN);
        singleBuyButton.addListener(new SingleBuyClickListener(this));
        // Bulk size is capped at ten or the remaining allowance, whichever is smaller; e.g. limit
        // 20 with 15 bought gives min(10, 5) = 5 before getBulkBuyCount adjusts it.
        int min = Math.min(10, getRemainingGold());
        int bulkCount = MidasStats.getBulkBuyCount(getBoughtGold(), min);
        Button multiBuyButton = WidgetFactory.sizedColorButton(this.skin, AboutLabels.buyCountFormat.format(bulkCount), 14, StandardButtonTheme.GREEN);
        multiBuyButton.addListener(new MultiBuyClickListener(this, bulkCount));
        int boughtGold = getBoughtGold();
        int baseDiamondCost = MidasStats.getPurchaseCost(boughtGold);
        // alchemyDiscount is the diamond cost after the snapshot's adjustment; when it equals
        // baseDiamondCost, only one price line is drawn.
        int alchemyDiscount = this.rates.getAlchemyDiscount(baseDiamondCost);
        int baseGoldAmount = MidasStats.getGoldYield(GameHolder.game.getPlayer().getSize(), getBoughtGold());
        EventView eventView = this.rates;
        int boughtGold2 = getBoughtGold();
        // Bonus yield is forced to 0 once the limit is reached, which sends the gold column into
        // its single-line branch below.
        int alchemyBonus = boughtGold2 >= getGoldLimit() ? 0 : eventView.getAlchemyBonus(MidasStats.getGoldYield(GameHolder.game.getPlayer().getSize(), boughtGold2));
        TextLabel headingLabelSized = WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(baseDiamondCost), 14);
        Label headingLabelSized2 = WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(alchemyBonus), 14);
        Table table = new Table();
        table.defaults().space(UiHelper.scaleDp(25.0f)).uniformX().expandX().fillX().minWidth(UiHelper.scaleDp(80.0f));
        table.add(singleBuyButton);
        // Shown only when bulkCount exceeds one; at one it would offer the same count as the
        // single button.
        if (bulkCount > 1) {
            table.add(multiBuyButton);
        }
        Table table2 = new Table();
        Table table3 = new Table();
        // Changed price: adjusted cost on top, original cost struck through beneath, with each
        // number overlapping its icon through a negative left pad.
        if (baseDiamondCost != alchemyDiscount) {
            TextLabel headingLabelSized3 = WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(alchemyDiscount), 14);
            table3.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)))).size(UiHelper.scaleDp(40.0f));
            table3.add(headingLabelSized3).bottom().padLeft(UiHelper.scaleDp(-20.0f));
            table3.row();
            table3.add().height(UiHelper.scaleDp(5.0f));
            table3.row();
            table3.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)))).size(UiHelper.scaleDp(40.0f));
            table3.add(WidgetFactory.strikethroughLabel(this.skin, headingLabelSized)).bottom().padLeft(UiHelper.scaleDp(-20.0f));
        } else {
            table3.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)))).size(UiHelper.scaleDp(40.0f));
            table3.add(headingLabelSized).bottom().padLeft(UiHelper.scaleDp(-20.0f));
        }
        Table table4 = new Table();
        // Single gold line when the bonus changes nothing or is zero; at the limit the label's
        // zero is replaced by the base yield, while below the limit a zero bonus keeps its
        // formatted zero.
        if (baseGoldAmount == alchemyBonus || alchemyBonus == 0) {
            if (boughtGold >= getGoldLimit()) {
                headingLabelSized2.setText(UiHelper.formatCompactInt(baseGoldAmount));
            }
            table4.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD)))).size(UiHelper.scaleDp(40.0f));
            table4.add(headingLabelSized2).bottom().padLeft(UiHelper.scaleDp(-20.0f));
        } else {
            table4.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD)))).size(UiHelper.scaleDp(40.0f));
            table4.add(headingLabelSized2).bottom().padLeft(UiHelper.scaleDp(-20.0f));
            table4.row();
            table4.add().height(UiHelper.scaleDp(5.0f));
            table4.row();
            table4.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD)))).size(UiHelper.scaleDp(40.0f));
            table4.add(WidgetFactory.strikethroughLabel(this.skin, WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(baseGoldAmount), 14))).bottom().padLeft(UiHelper.scaleDp(-20.0f));
        }
        table2.add(table3);
        table2.add(new Image(this.skin.getDrawable("common/common/icon_arrow_right"))).size(UiHelper.scaleDp(50.0f)).space(UiHelper.scaleDp(25.0f)).expandX();
        table2.add(table4);
        Stack panelBackground = WidgetFactory.panelBackground(this.skin);
        // Added with addActor and fillParent rather than as a cell, so the background spans the
        // whole table behind its rows.
        panelBackground.setFillParent(true);
        this.topTable.addActor(panelBackground);
        this.topTable.pad(UiHelper.scaleDp(10.0f)).padTop(UiHelper.scaleDp(5.0f));
        this.topTable.add(contentLabelSized).expandX().right();
        this.topTable.row();
        this.topTable.add(table2).expandX().padTop(UiHelper.scaleDp(20.0f));
        this.topTable.row();
        this.topTable.add(table).padTop(UiHelper.scaleDp(20.0f));
    }

    static int getBoughtGold() {
        // Purchases so far, stored on the player under the named value buy_gold; the buy listeners
        // call this too.
        return GameHolder.game.getPlayer().getNamedValue("buy_gold");
    }

    private static int getGoldLimit() {
        return ArenaUtils.getResetLimit(GameHolder.game.getPlayer(), "buy_gold");
    }

    private int getRemainingGold() {
        int goldLimit = getGoldLimit();
        // A negative limit passes through unchanged; otherwise, e.g. limit 20 with 7 bought, this
        // returns 13.
        return goldLimit >= 0 ? goldLimit - getBoughtGold() : goldLimit;
    }

    @Override
    protected final boolean isCurrencyResource(ResourceType resourceType) {
        return resourceType == ResourceType.DIAMONDS;
    }

    @Override
    protected final EnumSet<ResourceType> getResourceTypes() {
        return EnumSet.of(ResourceType.GOLD, ResourceType.DIAMONDS);
    }
}
