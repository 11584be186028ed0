/*
 * Shows a dialog for buying stamina with diamonds, where an event snapshot can lower the diamond
 * price and raise the amount above a base of 120. refresh takes a fresh snapshot and builds the
 * price, amount, purchases-left text and optional regeneration countdowns into topContent. It also
 * records the stamina count, and act rebuilds whenever that count changes, such as after a
 * successful purchase. The click listener prices the purchase through computeDiamondCost on the
 * same snapshot and passes it to the server request.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.StaminaStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.NotificationConfig;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;

public final class StaminaPurchaseDialog extends ResourceDialog {

    /**
     * Event snapshot, replaced on every refresh. computeDiamondCost and the buy request both read
     * it, so it must be set before either is used.
     */
    EventView costTable;
    /**
     * Caller callback, which may be null. StaminaPurchaseCallback forwards purchase results to it.
     */
    RequestCallback callback;
    /**
     * Stamina count at the last refresh, which act compares against to detect a change.
     */
    private int lastStamina;

    public StaminaPurchaseDialog(RequestCallback callback) {
        super(AboutLabels.buyStaminaTitle);
        this.callback = callback;
        this.refresh();
    }

    /**
     * Clearing topContent first means a rebuild from act replaces the old widgets rather than
     * stacking new ones.
     */
    private void refresh() {
        this.topContent.clearChildren();
        // Assigned before computeDiamondCost and getStaminaBonus are called below, since both read
        // this field.
        this.costTable = EventManager.getScheduledSnapshot();
        Button buyButton = WidgetFactory.colorButton(skin, AboutLabels.buyText, StandardButtonTheme.GREEN);
        buyButton.addListener(new StaminaPurchaseClickListener(this));
        Stack stack = new Stack();
        Table content = new Table();
        content.pad(UiHelper.scaleDp(5.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(10.0F));
        // This local table shadows the costTable field, so the lines that follow reach the field
        // through "this.".
        Table costTable = new Table();
        int cost = getStaminaPurchaseCost();
        // The raw cost passes through the snapshot discount. If the two values are equal there is
        // no discount, and a single price is shown.
        int dbCost = this.computeDiamondCost(cost);
        // The base amount of 120 passes through the snapshot bonus. A result of 150, for example,
        // takes the two-row branch below.
        int stamina = this.costTable.getStaminaBonus(120);
        // A discounted price is shown above the struck-through regular price
        if (dbCost != cost) {
            TextLabel strike = WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(dbCost), 24);
            TextLabel newStrike = WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(cost), 24);
            Table str = new Table();
            str.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)))).size(UiHelper.scaleDp(30.0F));
            str.add(WidgetFactory.strikethroughLabel(skin, newStrike));
            costTable.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)))).size(UiHelper.scaleDp(30.0F));
            costTable.add(strike).expandX().left();
            costTable.row();
            costTable.add(str).left().colspan(2);
        } else {
            costTable.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)))).size(UiHelper.scaleDp(30.0F));
            costTable.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(dbCost), 24));
        }
        Table st = new Table();
        // A boosted amount is shown above the struck-through base amount of 120
        if (120 != stamina) {
            st.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.STAMINA)))).size(UiHelper.scaleDp(30.0F));
            st.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(stamina), 24)).bottom();
            st.row();
            st.add().height(UiHelper.scaleDp(5.0F));
            st.row();
            st.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.STAMINA)))).size(UiHelper.scaleDp(30.0F));
            st.add(WidgetFactory.strikethroughLabel(skin, WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(120), 24)));
        } else {
            st.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.STAMINA)))).size(UiHelper.scaleDp(30.0F));
            st.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(stamina), 24));
        }
        // Shows "remaining of limit": a limit of 4 with 1 purchase gives 3 of 4. A negative limit
        // appears as itself in both places.
        content.add(WidgetFactory.contentLabelSized(AboutLabels.purchasesLeftText + "  " + AboutLabels.countOfTotalFormat.format(UiHelper.formatCompactInt(this.getRemainingStaminaPurchases()), UiHelper.formatCompactInt(getVipStaminaLimit()), "white"), 12)).colspan(5);
        // The extra note appears only at or above the top VIP level when no purchases are left.
        if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getPriority() >= VIPStats.getMaxLevel() && this.getRemainingStaminaPurchases() <= 0) {
            content.row();
            content.add(WidgetFactory.contentLabelSized(AboutLabels.maxVipNoPurchasesText, 12)).colspan(5);
        }
        content.row().space(UiHelper.scaleDp(2.0F));
        content.add(costTable);
        content.add(new Image(skin.getDrawable("common/common/icon_arrow_right"))).size(UiHelper.scaleDp(25.0F));
        content.add(st);
        stack.add(content);
        if (ResourceHelper.nextGenerationTime(ResourceType.STAMINA, com.prirevik.voxelgo.GameHolder.game.getPlayer()) >= 0L) {
            Stack leftStack = WidgetFactory.panelBackground(skin);
            Table timeInfo = new Table();
            timeInfo.padLeft(UiHelper.scaleDp(8.0F)).padRight(UiHelper.scaleDp(8.0F));
            long nextGenTime = ResourceHelper.nextGenerationTime(ResourceType.STAMINA, com.prirevik.voxelgo.GameHolder.game.getPlayer());
            // Unlike the royal dialog, this regen lookup takes only the player and no resource
            // type.
            long regenTime = NotificationConfig.getRegenTime(com.prirevik.voxelgo.GameHolder.game.getPlayer());
            TextLabel labelNextGen = WidgetFactory.contentLabel(AboutLabels.nextStaminaText);
            TimedCountdownLabel timeToNextGen = WidgetFactory.plainNumberBadge(nextGenTime, FontStyle.Content, 14, "green");
            timeToNextGen.setTimeFormat(1);
            TextLabel nextRefillLabel = WidgetFactory.contentLabel(AboutLabels.fullRefillText);
            TimedCountdownLabel timeToRefill = WidgetFactory.plainNumberBadge(TimeUtil.toServerTime(regenTime), FontStyle.Content, 14, "green");
            timeToRefill.setTimeFormat(1);
            // A regen time of 0 stops the countdown and shows the never text.
            if (regenTime == 0L) {
                timeToRefill.setRunning(false);
                timeToRefill.setText(AboutLabels.neverText);
            }
            timeInfo.add(labelNextGen).padRight(UiHelper.scaleDp(3.0F));
            timeInfo.add(timeToNextGen).expandX().left();
            timeInfo.add(nextRefillLabel).padRight(UiHelper.scaleDp(3.0F));
            timeInfo.add(timeToRefill);
            leftStack.add(timeInfo);
            this.topContent.add(leftStack).expandX().fillX().padBottom(UiHelper.scaleDp(10.0F));
            this.topContent.row();
        }
        this.topContent.add(stack);
        this.topContent.row();
        this.topContent.add(buyButton).minWidth(UiHelper.scaleDp(120.0F));
        this.lastStamina = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.STAMINA);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.STAMINA) != this.lastStamina) {
            this.refresh();
        }

    }

    @Override
    protected final EnumSet<ResourceType> getResourceTypes() {
        return EnumSet.of(ResourceType.DIAMONDS, ResourceType.STAMINA);
    }

    @Override
    protected final boolean isCurrencyResource(ResourceType resourceType) {
        return resourceType == ResourceType.DIAMONDS;
    }

    /**
     * Base diamond price from StaminaStats, indexed by the buy_stamina named value.
     */
    protected static int getStaminaPurchaseCost() {
        PlayerData d = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        return StaminaStats.getCost(d.getNamedValue("buy_stamina"));
    }

    /**
     * Reads costTable, so it can only be called after refresh has set the snapshot.
     */
    protected final int computeDiamondCost(int rawCost) {
        return this.costTable.getStaminaDiscount(rawCost);
    }

    /**
     * Purchase limit from the STAMINA_PURCHASE perk at the player's VIP level.
     */
    private static int getVipStaminaLimit() {
        PlayerData d = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        return VIPStats.getPerkValue(d.getPriority(), BonusType.STAMINA_PURCHASE);
    }

    /**
     * Limit minus purchases made, e.g. 4 - 1 = 3. A negative limit is returned unchanged.
     */
    private int getRemainingStaminaPurchases() {
        PlayerData d = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        int resets = getVipStaminaLimit();
        return resets < 0 ? resets : resets - d.getNamedValue("buy_stamina");
    }

}
