/*
 * Shows a dialog for buying royal tournament attack points with diamonds. It has a price-to-points
 * row and a purchases-left count based on the VIP perk limit. When a generation time exists, it
 * also shows countdowns to the next point and to a full refill. refresh builds all of this into
 * topContent and records the current point count; act compares that count each frame and rebuilds
 * on any change. The buy button's listener reads the cost through getRoyalAttackPurchaseCost, so
 * the price shown and the price checked come from one formula.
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
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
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

public final class RoyalAttackPurchaseDialog extends ResourceDialog {

    /**
     * Attack point count seen at the last refresh. When act finds a different live count, refresh
     * stores the new value, so each change causes a single rebuild.
     */
    private int lastAttackPoints;

    public RoyalAttackPurchaseDialog(RequestCallback callback) {
        super(AboutLabels.buyRoyalAttacksTitle);
        refresh();
    }

    /**
     * Clears topContent first so that repeated calls from act replace the widgets instead of
     * adding a second copy.
     */
    private void refresh() {
        this.topContent.clearChildren();
        EventManager.getScheduledSnapshot();
        Button buyButton = WidgetFactory.colorButton(skin, AboutLabels.buyText, StandardButtonTheme.GREEN);
        buyButton.addListener(new RoyalAttackPurchaseClickListener(this));
        Stack stack = new Stack();
        Table content = new Table();
        content.pad(UiHelper.scaleDp(5.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(10.0F));
        Table costTable = new Table();
        int cost = getRoyalAttackPurchaseCost();
        costTable.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)))).size(UiHelper.scaleDp(30.0F));
        costTable.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(cost), 24));

        Table st = new Table();
        // The displayed amount is a fixed 3 attack points, whatever the cost.
        int attacks = 3;
        st.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.ROYAL_T_ATTACK_POINTS)))).size(UiHelper.scaleDp(30.0F));
        st.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(attacks), 24));
        // Reads "remaining of limit": a limit of 5 with 2 purchases made shows 3 of 5. A negative
        // limit appears unchanged in both numbers.
        content.add(WidgetFactory.contentLabelSized(AboutLabels.purchasesLeftText + "  " + AboutLabels.countOfTotalFormat.format(UiHelper.formatCompactInt(getRemainingRoyalAttacks()), UiHelper.formatCompactInt(getVipRoyalResetLimit()), "white"), 12)).colspan(5);
        // The extra line appears only when the player is at or above the top VIP level and no
        // purchases remain.
        if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getPriority() >= VIPStats.getMaxLevel() && getRemainingRoyalAttacks() <= 0) {
            content.row();
            content.add(WidgetFactory.contentLabelSized(AboutLabels.maxVipNoRoyalAttacksText, 12)).colspan(5);
        }
        content.row().space(UiHelper.scaleDp(2.0F));
        content.add(costTable);
        content.add(new Image(skin.getDrawable("common/common/icon_arrow_right"))).size(UiHelper.scaleDp(25.0F));
        content.add(st);
        stack.add(content);
        // A negative next generation time hides the whole timer panel, while zero or more shows
        // it. The time is fetched again inside rather than reused.
        if (ResourceHelper.nextGenerationTime(ResourceType.ROYAL_T_ATTACK_POINTS, com.prirevik.voxelgo.GameHolder.game.getPlayer()) >= 0L) {
            Stack leftStack = WidgetFactory.panelBackground(skin);
            Table timeInfo = new Table();
            timeInfo.padLeft(UiHelper.scaleDp(8.0F)).padRight(UiHelper.scaleDp(8.0F));
            long nextGenTime = ResourceHelper.nextGenerationTime(ResourceType.ROYAL_T_ATTACK_POINTS, com.prirevik.voxelgo.GameHolder.game.getPlayer());
            long regenTime = NotificationConfig.getRegenTime(com.prirevik.voxelgo.GameHolder.game.getPlayer(), ResourceType.ROYAL_T_ATTACK_POINTS);
            TextLabel labelNextGen = WidgetFactory.contentLabel(AboutLabels.nextRoyalAttackText);
            TimedCountdownLabel timeToNextGen = WidgetFactory.plainNumberBadge(nextGenTime, FontStyle.Content, 14, "green");
            timeToNextGen.setTimeFormat(2);
            TextLabel nextRefillLabel = WidgetFactory.contentLabel(AboutLabels.fullRefillText);
            TimedCountdownLabel timeToRefill = WidgetFactory.plainNumberBadge(TimeUtil.toServerTime(regenTime), FontStyle.Content, 14, "green");
            timeToRefill.setTimeFormat(1);
            // A regen time of 0 stops the refill countdown and shows the never text instead of a
            // running timer.
            if (regenTime == 0L) {
                timeToRefill.setRunning(false);
                timeToRefill.setText(AboutLabels.neverText);
            }
            timeInfo.add(labelNextGen).padRight(UiHelper.scaleDp(3.0F));
            timeInfo.add(timeToNextGen).expandX().left();
            timeInfo.add(nextRefillLabel).padRight(UiHelper.scaleDp(3.0F));
            timeInfo.add(timeToRefill);
            leftStack.add(timeInfo);
            topContent.add(leftStack).expandX().fillX().padBottom(UiHelper.scaleDp(10.0F));
            topContent.row();
        }
        topContent.add(stack);
        topContent.row();
        topContent.add(buyButton).minWidth(UiHelper.scaleDp(120.0F));
        lastAttackPoints = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.ROYAL_T_ATTACK_POINTS);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.ROYAL_T_ATTACK_POINTS) != this.lastAttackPoints) {
            this.refresh();
        }

    }

    @Override
    protected final EnumSet<ResourceType> getResourceTypes() {
        return EnumSet.of(ResourceType.DIAMONDS, ResourceType.ROYAL_T_ATTACK_POINTS);
    }

    @Override
    protected final boolean isCurrencyResource(ResourceType resourceType) {
        return resourceType == ResourceType.DIAMONDS;
    }

    /**
     * The cost depends on the royal_attack_purchases named value, which RoyalTournamentStats maps
     * to a diamond price.
     */
    protected static int getRoyalAttackPurchaseCost() {
        PlayerData d = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        return RoyalTournamentStats.getResetCost(d.getNamedValue("royal_attack_purchases"));
    }

    /**
     * Purchase limit for the player's VIP level, taken from the ROYAL_TOURNAMENT_RESET perk. It
     * may be negative.
     */
    private static int getVipRoyalResetLimit() {
        PlayerData d = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        return VIPStats.getPerkValue(d.getPriority(), BonusType.ROYAL_TOURNAMENT_RESET);
    }

    /**
     * Limit minus purchases made, e.g. 5 - 2 = 3. The result goes negative if purchases exceed the
     * limit, and a negative limit is returned as is.
     */
    private int getRemainingRoyalAttacks() {
        PlayerData d = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        int resets = getVipRoyalResetLimit();
        return resets < 0 ? resets : resets - d.getNamedValue("royal_attack_purchases");
    }

}
