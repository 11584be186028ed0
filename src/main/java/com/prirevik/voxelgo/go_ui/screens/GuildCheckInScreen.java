/*
 * Screen for the guild's daily check-in. The constructor requests the check-in info, and
 * onKeyEvent stores the GuildCheckinInfo reply and rebuilds. onShowContent fills two tables:
 * contentTable4, the top section with the check-in button or a checkmark, the next reachable
 * reward and a progress bar; and contentTable, with one CheckInDayCell per tier. The animating
 * flag is set by CheckInClickListener and cleared by CheckInAnimationListener, and it leaves the
 * top section untouched while its tween runs. The progress widgets are made once in buildContent
 * and added again to fresh tables on each rebuild.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.Strings;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.go_ui.widgets.ItemIconWidget;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.GuildCheckinInfo;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import com.prirevik.voxelgo.GameHolder;

/**
 * Shows the guild's check-in progress, the next check-in reward and the reward for each check-in tier.
 */
public final class GuildCheckInScreen extends ResourceBarScreen {
    /**
     * These three widgets outlive rebuilds so updateProgress can tween them. onShowContent only
     * places them into new tables.
     */
    private ProgressBar progressBar;
    private TextLabel pointsCounter;
    private TextLabel maxPointsLabel;
    
    private Table contentTable4;
    
    /**
     * Stays an empty placeholder until the server reply arrives. It is package-visible because the
     * listeners and day cells read it.
     */
    GuildCheckinInfo checkIn = new GuildCheckinInfo();
    /**
     * True while a check-in progress tween runs. onShowContent then leaves contentTable4 as it is.
     */
    boolean animating = false;
    
    public GuildCheckInScreen() {
        super("GuildCheckInScreen", Strings.assetRef193);
        // The reply arrives later through onKeyEvent.
        ServerRequests.getGuildCheckinInfo();
        
    }
    
    @Override
    public void buildContent() {
        super.buildContent();
        progressBar = WidgetFactory.progressBar(this.skin, "bright_purple");
        progressBar.setProgressInstant(0);
        pointsCounter = WidgetFactory.contentLabelSized("", 14);
        pointsCounter.setCount(checkIn.totalCheckinsToday);
        maxPointsLabel = WidgetFactory.contentLabelSized("", 14);
    }
    
    @Override
    public boolean onKeyEvent(Message data) {
        boolean handled = false;
        // Any other message returns false, so it is left unhandled here.
        if (data instanceof GuildCheckinInfo) {
            checkIn = (GuildCheckinInfo)data;
            onShowContent();
            handled = true;
        }
        
        return handled;
    }
    
    @Override
    public void onShowContent() {
        if (!animating) {
            // Only the top section is cleared here. The tier list below is cleared and rebuilt on
            // every call, even while animating.
            contentTable4.clearChildren();
            
            // Show the action button
            boolean hideActionButton = GameHolder.hasCheckedInToday(GameHolder.game.getPlayer(), TimeUtil.serverNow());
            // When canCheckIn is true, the button is green with a visible red-dot badge; otherwise
            // it is gray. Once hasCheckedInToday is true, a checkmark replaces the button.
            boolean disabledActionButton = GameHolder.canCheckIn(GameHolder.game.getPlayer(), TimeUtil.serverNow());
            StandardButtonTheme actionTheme = disabledActionButton ? StandardButtonTheme.GREEN : StandardButtonTheme.GRAY;
            Button actionButton = WidgetFactory.colorButton(skin, Strings.aboutItem178, actionTheme);
            

    
            contentTable4.add(WidgetFactory.contentLabelSized(Strings.assetRef198, 14, Align.center)).expandX().width(UiHelper.percentOfWidth(70)).padLeft(UiHelper.scaleDp(2));
            if (hideActionButton) {
                Table checkTable = new Table();
                checkTable.add(new Image(skin.getDrawable("common/common/icon_checkmark"))).size(UiHelper.scaleDp(40));
                // Matching the button's preferred width keeps the second column the same size in
                // both states.
                contentTable4.add(checkTable).width(actionButton.getPrefWidth());
            } else {
            	WidgetFactory.redDotBadge(skin, actionButton).setVisible(disabledActionButton);
                actionButton.addListener(new CheckInClickListener(this));
                contentTable4.add(actionButton);
                
            }
            GuildView guildData = GameHolder.game.getGuild();
            int checkIns = checkIn.totalCheckinsToday;
            // The next reward tier counts only if the guild can hold that many members
            Integer nextDay = GuildCheckinStats.getRewardKeys().higher(checkIns);
            int day;
            // higher() gives the smallest key strictly above checkIns, or null once past the last
            // tier. For example, keys 5, 10 and 20 with 7 check-ins give 10; if GameHolder.game returns 8
            // for MAX_SIZE, day becomes 0.
            if (nextDay != null && nextDay <= GameHolder.getPerkValue(guildData, GuildPerk.MAX_SIZE)) {
                day = nextDay;
            } else {
                day = 0;
            }
            // day is 0 when no further tier fits the guild. That case shows the heading below
            // instead of the reward and the progress bar.
            if (day > 0) {
                // This update is instant: the bar and counter jump to the stored count with no
                // tween.
                updateProgress(checkIns, 
                               GameHolder.nextCheckInThreshold(checkIns), 
                               GameHolder.reachedCheckInThreshold(checkIns), 
                               false);
                
                Table rewardTable = new Table();
                rewardTable.add(WidgetFactory.contentLabelSized(Strings.assetRef200, 14)).padRight(UiHelper.scaleDp(20));
                RewardDrop rewardDrop = GuildCheckinStats.getReward(day);
                Table rewardInfo = new Table();
                rewardInfo.add(WidgetFactory.contentLabelSized(Strings.nextRewardLabel, 14));
                rewardInfo.row();
                if (rewardDrop.itemType != ItemType.DEFAULT) {
                    ItemTypeCell icon = new ItemTypeCell(skin, rewardDrop.itemType, rewardDrop.quantity);
                    rewardInfo.add(icon).size(UiHelper.scaleDp(40));
                } else if (rewardDrop.resourceType != ResourceType.DEFAULT) {
                    ItemIconWidget icon = new ItemIconWidget(this.skin, rewardDrop.resourceType, rewardDrop.quantity);
                    rewardInfo.add(icon).size(UiHelper.scaleDp(40));
                }
                rewardTable.add(rewardInfo);
                
                Table influenceInfo = new Table();
                // The influence block and its vertical divider appear only for tiers with a
                // positive guild influence.
                int influence = GuildCheckinStats.getGuildInfluence(day);
                if (influence > 0) {
                    influenceInfo.add(WidgetFactory.contentLabelSized(Strings.influenceRewardLabel, 14)).colspan(2);
                    influenceInfo.row();
                    influenceInfo.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GUILD_INFLUENCE)))).size(UiHelper.scaleDp(40)).padLeft(UiHelper.scaleDp(5));
                    influenceInfo.add(WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(influence), 16));
                    rewardTable.add(new Image(skin.getDrawable("common/common/divider_vert"))).height(UiHelper.scaleDp(40)).padLeft(UiHelper.scaleDp(6));
                    rewardTable.add(influenceInfo);
                }
                
                Table maxCounter = new Table();
                maxCounter.add(WidgetFactory.contentLabelSized(Strings.assetRef201, 14)).padRight(UiHelper.scaleDp(20));
                Table counterLabel = new Table();
                counterLabel.add(pointsCounter);
                counterLabel.add(maxPointsLabel);
                // The Stack draws the counter label on top of the bar, so the count reads inside
                // it.
                Stack barContainer = new Stack();
                barContainer.add(progressBar);
                barContainer.add(new Container<Table>(counterLabel));
                maxCounter.add(barContainer).width(UiHelper.scaleDp(150));
                
                contentTable4.row();
                contentTable4.add(rewardTable).colspan(2).left().padTop(UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(10));
                contentTable4.row();
                contentTable4.add(maxCounter).colspan(2).left();
            } else {
                contentTable4.row();
                contentTable4.add(WidgetFactory.headingLabelSized(Strings.assetRef197, 16));
            }
        }
        
        this.contentTable.clearChildren();

        // One row per check-in reward tier reachable at the largest guild size
        int rowIndex = 0;
        // Uses the perk's top level, not the guild's current one. Tiers reachable only after
        // upgrades still get rows, which then show the notice label.
        int guildUpgradeNeeded = GuildPerkStats.getRoundedValue(GuildPerk.MAX_SIZE, GuildPerkStats.getMaxPerkLevel(GuildPerk.MAX_SIZE));
        // getRewardKeys supports higher(), so it is a navigable set. Iteration runs in ascending
        // order, and rows go from the lowest tier up.
        for (Integer day : GuildCheckinStats.getRewardKeys()) {
            if (day <= guildUpgradeNeeded) {
                CheckInDayCell cell = new CheckInDayCell(this, this.skin, day, rowIndex++);
                contentTable.add(cell).expandX().fillX();
                contentTable.row();
            }
        }
        
    }
    
    /**
     * Places pointsToday between minPoints and maxPoints. For example, 7 check-ins between 5 and
     * 10 give (7 - 5) / (10 - 5) = 0.4 of the bar. When animate is set, the counter and bar tween
     * over 0.25 s, the same as the delay in CheckInClickListener.
     */
    void updateProgress(int pointsToday, int maxPoints, int minPoints, boolean animate) {
        pointsCounter.setValue(pointsToday, animate, 0.25f);
        maxPointsLabel.setText(Strings.assetRef202.format(maxPoints));
        progressBar.setProgress((float)(pointsToday - minPoints) / (maxPoints - minPoints), animate, 0.25f);
    }

    /**
     * Creates the top-section table and returns it to the base screen. onShowContent fills it
     * without a null check, so this must run first.
     */
    @Override
    protected Table unregisterListeners() {
        contentTable4 = new Table();
        contentTable4.padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));
        return contentTable4;
    }
}
