/*
 * Builds one event panel for the reward list dialog as a scene2d Table, which populate rebuilds
 * from a SpecialEvent. populate clears the table and picks a layout: id -1 gives a page of
 * upcoming reset timers and three resource icons, id -2 a list of tiered quests with claim
 * buttons, timed events a day-by-day reward track, and any other event a plain card with art,
 * rewards and summary. Each layout opens with the same darkened title strip, sized to
 * RewardListDialog.columnWidth. handleEventAction routes an event link either straight to the
 * parent dialog or through a confirmation dialog first.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.QuestHelper;
import com.prirevik.voxelgo.game.data.arena.ArenaStatKey;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.quests.QuestKind;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.specialevent.RewardDeal;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.purchase.PurchaseService;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

/**
 * The panel keeps no event state between calls. Each populate call throws away the previous
 * children and rebuilds everything from the event passed in.
 */
final class EventPanel extends Table {
    /**
     * Owning dialog. Links are handed to its openEventLink, and its columnWidth sizes the title
     * strip of every layout.
     */
    final RewardListDialog parent;
    /**
     * Source of every drawable and widget style used when building the layouts.
     */
    AtlasSkin skin;

    /**
     * Static so button listeners can call it with the panel they were built with. Links outside
     * the game scheme, and events with an empty buttonDest, are opened by the parent directly.
     */
    static void handleEventAction(EventPanel panel, SpecialEvent event) {
        if (!event.buttonDest.isEmpty()) {
            // Works on a String copy of buttonDest for the prefix test and the split below.
            String dest = "" + event.buttonDest;
            if (dest.startsWith("gamedev-vgo:")) {
                // strip the link scheme prefix
                String[] parts = dest.substring(12).split("/");
                // Opens directly unless the event is a RewardDeal or the first path segment equals
                // the direct purchase screen path. In those two cases a confirmation dialog with
                // the event details is shown, and PurchaseDecisionListener is given this panel.
                if (!(event instanceof RewardDeal)
                        && (parts.length == 0 || !parts[0].equals(ScreenType.DIRECT_PURCHASE.getPath()))) {
                    panel.parent.openEventLink(event);
                } else {
                    // offers and direct purchases are confirmed through a dialog first
                    new DecisionDialog(AboutLabels.moreInfo, true, false).setChoiceOneText(AboutLabels.eventLinkConfirm)
                            .setChoiceTwoText(AboutLabels.eventLinkCancel).setMessage(event.details)
                            .setCallback(new PurchaseDecisionListener(panel)).show();
                }
            } else {
                panel.parent.openEventLink(event);
            }
        } else {
            panel.parent.openEventLink(event);
        }
    }

    /**
     * Only stores its collaborators. No content exists until populate is called.
     */
    public EventPanel(RewardListDialog parent2, AtlasSkin skin2) {
        this.parent = parent2;
        this.skin = skin2;
    }

    /**
     * Dispatches on the event: id -1 is built inline, id -2 goes to buildQuestList, timed events
     * to buildTimedEvent, and everything else to buildPlainEvent.
     */
    public final void populate(SpecialEvent event) {
        // clearChildren drops the old cells but not the table defaults. The padding defaults are
        // therefore reset to zero here, so side padding set by a previous layout does not leak
        // into the title strip.
        clearChildren();
        defaults().padLeft(0.0f).padRight(0.0f);
        // The id -1 page shows the next daily reset, the free stamina, store and arena reward
        // times, then a fixed row of three resource icons.
        if (event.id.longValue() == -1) {
            Stack rewardEventList = new Stack();
            // A black square at 40% alpha sits behind the title in the Stack, forming the darkened
            // strip. The other three layouts repeat this.
            rewardEventList.add(WidgetFactory.colorSquareRgba(this.skin, 0.0f, 0.0f, 0.0f, 0.4f));
            TextLabel title = WidgetFactory.wrappedTitleLabel(event.title, 24, 1);
            Table titleHolder = new Table();
            titleHolder.add(title).expandX().fillX().pad(UiHelper.scaleDp(5.0f)).padBottom(UiHelper.scaleDp(15.0f));
            rewardEventList.add(titleHolder);
            add(rewardEventList).width(RewardListDialog.columnWidth);
            row();
            // Set after the title cell was added, so only the rows below the title get the 35dp
            // side padding.
            defaults().padLeft(UiHelper.scaleDp(35.0f));
            defaults().padRight(UiHelper.scaleDp(35.0f));
            Table infoTable = new Table();
            infoTable.defaults().padBottom(UiHelper.scaleDp(10.0f));
            PlayerData data = GameHolder.game.getPlayer();
            // Timers are keyed by their formatted short time. Two timers that format to the same
            // text share one row, with their names joined by ", ". refreshToMillis keeps the
            // millis of the last timer put under that key, and that value is used for ordering.
            Map<String, List<Object>> refreshToNames = new HashMap<>();
            Map<String, Long> refreshToMillis = new HashMap<>();
            // 5 hours is converted to 18,000,000 ms and passed as the daily reset offset.
            long millis = TimeUnit.MILLISECONDS.convert(5, TimeUnit.HOURS);
            long orsMillis = TimeUtil.nextResetForUser(data, millis);
            String diff = TimeUtil.formatShortTime(data, orsMillis);
            List<Object> names = refreshToNames.get(diff);
            if (names == null) {
                names = new LinkedList<>();
                refreshToNames.put(diff, names);
            }
            names.add(AboutLabels.timerDailyReset);
            refreshToMillis.put(diff, Long.valueOf(orsMillis));
            // Each free stamina time is passed unchanged to nextResetForUser and merged into the
            // maps by its formatted text.
            for (Long hour : QuestHelper.getFreeStaminaTimes()) {
                millis = TimeUtil.nextResetForUser(data, hour.longValue());
                diff = TimeUtil.formatShortTime(data, millis);
                List<Object> names2 = refreshToNames.get(diff);
                if (names2 == null) {
                    names2 = new LinkedList<>();
                    refreshToNames.put(diff, names2);
                }
                names2.add(AboutLabels.timerFreeStamina);
                refreshToMillis.put(diff, Long.valueOf(millis));
            }
            // Same merging for the normal merchant refresh times.
            for (Long hour2 : MerchantStats.getRefreshTimes(MerchantType.NORMAL)) {
                millis = TimeUtil.nextResetForUser(data, hour2.longValue());
                diff = TimeUtil.formatShortTime(data, millis);
                List<Object> names3 = refreshToNames.get(diff);
                if (names3 == null) {
                    names3 = new LinkedList<>();
                    refreshToNames.put(diff, names3);
                }
                names3.add(AboutLabels.timerStores);
                refreshToMillis.put(diff, Long.valueOf(millis));
            }
            // The arena reward hour comes from ArenaStats, is converted from hours to
            // milliseconds, and is passed to nextResetFrom. The other timers use nextResetForUser.
            long orsMillis2 = TimeUtil.nextResetFrom(TimeUnit.MILLISECONDS.convert(ArenaStats.getValue(ArenaStatKey.DAILY_REWARD_HOUR, ArenaPromotionType.BATTLE_ARENA), TimeUnit.HOURS));
            String diff2 = TimeUtil.formatShortTime(data, orsMillis2);
            List<Object> names4 = refreshToNames.get(diff2);
            if (names4 == null) {
                names4 = new LinkedList<>();
                refreshToNames.put(diff2, names4);
            }
            names4.add(AboutLabels.timerArenaRewards);
            refreshToMillis.put(diff2, Long.valueOf(orsMillis2));
            Map<String, String> informationMap = new LinkedHashMap<>();
            // The LinkedHashMap keeps the entry order that GameHelper.sortedEntries returns over
            // the millis map, so rows appear in that order and not in HashMap order.
            for (Map.Entry<String, Long> entry : GameHelper.sortedEntries(refreshToMillis, true)) {
                informationMap.put(entry.getKey(), StringUtils.join(refreshToNames.get(entry.getKey()), ", "));
            }
            for (Map.Entry<String, String> entry2 : informationMap.entrySet()) {
                infoTable.row();
                // Left column is the formatted time, right-aligned. Right column is the
                // comma-joined list of timer names, wrapped.
                infoTable.add(WidgetFactory.buttonLabelColored(entry2.getKey(), 18, "white")).padLeft(UiHelper.scaleDp(10.0f)).right().padRight(UiHelper.scaleDp(5.0f));
                infoTable.add(WidgetFactory.wrappedContentLabelSized(entry2.getValue(), 16, 8)).expandX().fillX();
            }
            // These drops carry only a resource type. They serve as info icons, not as actual
            // rewards.
            List<RewardDrop> rewardTypes = new ArrayList<>();
            RewardDrop stamina = new RewardDrop();
            stamina.resourceType = ResourceType.STAMINA;
            rewardTypes.add(stamina);
            RewardDrop gold = new RewardDrop();
            gold.resourceType = ResourceType.GOLD;
            rewardTypes.add(gold);
            RewardDrop diamonds = new RewardDrop();
            diamonds.resourceType = ResourceType.DIAMONDS;
            rewardTypes.add(diamonds);
            Table rewardTable = new Table();
            Table tempRow = new Table();
            // Icons are packed three per inner row: a full row is flushed to rewardTable before
            // the next icon is added. With the three drops here, the loop ends with one full row,
            // which is added after the loop.
            for (int i = 0; i < rewardTypes.size(); i++) {
                if (tempRow.getChildren().size == 3) {
                    rewardTable.add(tempRow).expandX().padBottom(UiHelper.scaleDp(2.0f));
                    rewardTable.row();
                    tempRow = new Table();
                }
                RewardIcon myReward = new RewardIcon(this.skin, rewardTypes.get(i));
                myReward.enableInfo(true);
                tempRow.add(myReward).size(UiHelper.percentOfWidth(20.0f)).padRight(UiHelper.scaleDp(5.0f)).padLeft(UiHelper.scaleDp(5.0f));
                if (i == 8) {
                    break;
                }
            }
            rewardTable.add(tempRow).expandX().padTop(UiHelper.scaleDp(2.0f));
            add(rewardTable).expandX().padTop(UiHelper.scaleDp(15.0f)).padBottom(UiHelper.scaleDp(15.0f));
            row();
            // Timer rows go last and take the remaining space, aligned to the top.
            add(infoTable).expand().top().fillX();
            return;
        }
        if (event.id.longValue() == -2) {
            buildQuestList(event);
        } else if (event.isTimed()) {
            buildTimedEvent(event);
        } else {
            buildPlainEvent(event);
        }
    }

    /**
     * Layout for timed events: title strip, optional countdown badge, event art, optional summary,
     * a track of one reward per day with progress marks, then the claim and info buttons.
     */
    private void buildTimedEvent(SpecialEvent event) {
        // Reassigned for each day cell to the colored square placed behind that cell's lock badge
        // group.
        Image card;
        Image card2 = new Image(this.skin.getDrawable(getBackgroundImage(event)), Scaling.fit);
        Stack rewardEventList = new Stack();
        rewardEventList.add(WidgetFactory.colorSquareRgba(this.skin, 0.0f, 0.0f, 0.0f, 0.4f));
        TextLabel title = WidgetFactory.wrappedTitleLabel(event.title, 22, 1);
        Table titleHolder = new Table();
        titleHolder.add(title).expandX().fillX().padLeft(UiHelper.scaleDp(10.0f)).padTop(UiHelper.scaleDp(5.0f)).padRight(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(15.0f));
        rewardEventList.add(titleHolder);
        Stack badge = new Stack();
        // The badge starts at zero and is configured by the branches below. If no branch applies,
        // the badge is hidden and never added.
        TimedCountdownLabel badgeLabel = WidgetFactory.numberBadge(0L, FontStyle.Button, 16, "white");
        boolean hasCountdown = true;
        long now = TimeUtil.serverNow();
        long remainingTime = event.endTime - now;
        // Checks run in order: ended, not yet started (red, counts to startTime), then per-player
        // duration, then a normal end within 60 days.
        if (now > event.endTime) {
            badgeLabel.setRunning(false);
            badgeLabel.setColor(Colors.get("white"));
            badgeLabel.setPrefix("");
            badgeLabel.setText(AboutLabels.eventEnded);
        } else if (now < event.startTime) {
            badgeLabel.setRunning(true);
            badgeLabel.setColor(Colors.get("red"));
            badgeLabel.setPrefix(AboutLabels.startsIn.toString() + " ");
            badgeLabel.setTimeFormat(2);
            badgeLabel.formatTime(event.startTime);
        } else if (event.maxLevel > 0) {
            // When maxLevel is positive it acts as a per-player duration. The deadline now +
            // (maxLevel - (now - playerStart)) simplifies to playerStart + maxLevel. With a 3-day
            // maxLevel and a player who started 1 day ago, the badge counts down the remaining 2
            // days.
            long resetOffset = now - GameHolder.game.getPlayer().getStartTime();
            long timeToReset = event.maxLevel - resetOffset;
            badgeLabel.setRunning(true);
            badgeLabel.setColor(Colors.get("green"));
            badgeLabel.setPrefix(AboutLabels.endsIn.toString() + " ");
            badgeLabel.setTimeFormat(2);
            badgeLabel.formatTime(now + timeToReset);
        } else if (remainingTime < TimeUnit.DAYS.toMillis(60)) {
            badgeLabel.setRunning(true);
            badgeLabel.setColor(Colors.get("green"));
            badgeLabel.setPrefix(AboutLabels.endsIn.toString() + " ");
            badgeLabel.setTimeFormat(2);
            badgeLabel.formatTime(event.endTime);
        } else {
            badgeLabel.setRunning(false);
            badge.setVisible(false);
            hasCountdown = false;
        }
        Table rewardsTable = new Table();
        add(rewardEventList).width(RewardListDialog.columnWidth);
        row();
        add(rewardsTable).expandX().fillX().padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(10.0f));
        row();
        Table innerBadge = new Table();
        innerBadge.add(badgeLabel).expand().pad(UiHelper.scaleDp(3.0f));
        badge.add(innerBadge);
        // The badge is added only when a countdown applies, so the rewards table has no empty
        // badge cell otherwise.
        if (hasCountdown) {
            rewardsTable.add(badge).padRight(UiHelper.scaleDp(5.0f));
        }
        rewardsTable.row();
        rewardsTable.add(card2).size(UiHelper.percentOfWidth(40.0f));
        rewardsTable.row();
        if (!event.summary.isEmpty()) {
            rewardsTable.row();
            rewardsTable.add(WidgetFactory.wrappedContentLabel(event.summary, 1)).expandX().fillX();
        }
        rewardsTable.row();
        List<RewardDrop> rewards = event.getRewards();
        // The day track is built only when the event has rewards.
        if (!rewards.isEmpty()) {
            Table questList = new Table();
            Table daily = new Table();
            float space = UiHelper.scaleDp(20.0f);
            // The width left after the 120dp margin and the gaps between cells is shared equally.
            // For a column width of 620 with 4 rewards and 20-unit gaps, (620 - 3*20 - 120) / 4
            // gives 110 per card.
            float cardSize = ((RewardListDialog.columnWidth - (((float) (rewards.size() - 1)) * space)) - UiHelper.scaleDp(120.0f)) / ((float) rewards.size());
            daily.defaults().space(space);
            // The player's progress index for this event decides which days count as done, current
            // or upcoming.
            int highestCounted = GameHolder.game.getPlayer().getIndexAt(event.id.longValue());
            for (int i = 0; i < rewards.size(); i++) {
                Table cell = new Table();
                Label dayTitle = WidgetFactory.headingLabelSized(AboutLabels.dayNumber.format(LocalizedStrings.formatOrdinal(i + 1)), 14);
                RewardIcon tempIcon = new RewardIcon(this.skin, rewards.get(i));
                tempIcon.enableInfo(true);
                tempIcon.setInactive(true);
                Image glowOutline = new Image(this.skin.getDrawable("common/common/glow_reward"));
                glowOutline.setVisible(false);
                Table glowHolder = new Table();
                // The glow outline gets negative padding so it spreads past the cell: 35dp for
                // drops with a non-default itemType, 15dp for others.
                glowHolder.add(glowOutline).expand().fill().pad(UiHelper.scaleDp(rewards.get(i).itemType != ItemType.DEFAULT ? -35.0f : -15.0f));
                Stack stack = new Stack();
                stack.add(glowHolder);
                stack.add(tempIcon);
                cell.add(dayTitle).expand().padBottom(UiHelper.scaleDp(5.0f));
                cell.row();
                cell.add(stack).size(cardSize);
                // Raises the day title in its cell's draw order so the enlarged glow does not
                // cover it.
                dayTitle.toFront();
                daily.add(cell);
                // Days before the index get a green square and a checkmark in the top-right
                // corner. The day at the index shows its glow. Later days get
                // setHighlighted(true). The last two cases use a gray square.
                if (i < highestCounted) {
                    card = WidgetFactory.colorSquare(this.skin, Colors.get("green"));
                    Table checker = new Table();
                    checker.add(new Image(this.skin.getDrawable("common/common/icon_checkmark"))).size(UiHelper.scaleDp(25.0f)).expand().top().right();
                    stack.add(checker);
                } else if (i == highestCounted) {
                    card = WidgetFactory.colorSquare(this.skin, Colors.get("gray"));
                    glowOutline.setVisible(true);
                } else {
                    tempIcon.setHighlighted(true);
                    card = WidgetFactory.colorSquare(this.skin, Colors.get("gray"));
                }
                // Every day except the last gets a LockBadgeGroup holding its square, sent to the
                // back of the stack so the icon stays on top.
                if (i < rewards.size() - 1) {
                    WidgetGroup group = new LockBadgeGroup(this, card, cardSize, space);
                    group.addActor(card);
                    stack.add(group);
                    group.toBack();
                }
            }
            questList.add(daily);
            row();
            add(questList);
            row();
        }
        Table buttonHolder = new Table();
        row();
        add(buttonHolder).expandY().bottom().padBottom(UiHelper.scaleDp(10.0f));
        // A claim button appears only when buttonText is set. Its label comes from getActionLabel
        // and its listener receives the panel and event.
        if (!event.buttonText.isEmpty()) {
            Button claimButton = WidgetFactory.sizedColorButton(this.skin, getActionLabel(event), 16, StandardButtonTheme.GREEN);
            claimButton.addListener(new EventCardClickListener(this, event));
            buttonHolder.add(claimButton).expandY().bottom().padBottom(UiHelper.scaleDp(10.0f));
            row();
        }
        // The info button appears only when details are present.
        if (!event.details.isEmpty()) {
            Button aboutButton = WidgetFactory.sizedColorButton(this.skin, AboutLabels.moreInfo, 14, StandardButtonTheme.BLUE);
            aboutButton.addListener(new ExpeditionRefreshListener(this, event));
            buttonHolder.add(aboutButton).padLeft(UiHelper.scaleDp(5.0f));
        }
    }

    /**
     * Layout for untimed events: title strip, countdown line, hero preview or event art, up to six
     * reward icons, summary, then buttons. The countdown is added early but only configured at the
     * end.
     */
    private void buildPlainEvent(SpecialEvent event) {
        Stack rewardEventList = new Stack();
        rewardEventList.add(WidgetFactory.colorSquareRgba(this.skin, 0.0f, 0.0f, 0.0f, 0.4f));
        TextLabel title = WidgetFactory.wrappedTitleLabel(event.title, 22, 1);
        Table titleHolder = new Table();
        titleHolder.add(title).expandX().fillX().padLeft(UiHelper.scaleDp(10.0f)).padTop(UiHelper.scaleDp(5.0f)).padRight(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(15.0f));
        rewardEventList.add(titleHolder);
        add(rewardEventList).width(RewardListDialog.columnWidth);
        row();
        defaults().padLeft(UiHelper.scaleDp(30.0f));
        defaults().padRight(UiHelper.scaleDp(30.0f));
        Actor majorArt;
        // A non-null, non-default unitType shows a frozen HeroPreview of that unit in place of the
        // background image.
        if (event.unitType != null && event.unitType != CharacterType.DEFAULT) {
            HeroPreview preview = new HeroPreview(this.skin, event.unitType);
            preview.freeze(true);
            preview.updateCameraToFit(0.0f);
            Table heroHolder = new Table();
            heroHolder.add(preview).expand().fill().padTop(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(-10.0f));
            majorArt = heroHolder;
        } else {
            majorArt = new Image(this.skin.getDrawable(getBackgroundImage(event)), Scaling.fit);
        }
        TimedCountdownLabel countdownLabel = WidgetFactory.numberBadge(0L, FontStyle.Button, 16, "white");
        // Summaries are cut to at most 300 characters by StringUtils.abbreviate, which marks a cut
        // with an ellipsis.
        TextLabel summary = WidgetFactory.wrappedContentLabelSized(StringUtils.abbreviate(event.summary, 300), 14, 1);
        List<RewardDrop> rewards = event.getRewards();
        Table rewardRow = new Table();
        float cardSize = UiHelper.percentOfWidth(20.0f);
        // More than three rewards shrinks each icon from 20% to 15% of the screen width.
        if (rewards.size() > 3) {
            cardSize = UiHelper.percentOfWidth(15.0f);
        }
        if (!rewards.isEmpty()) {
            Table tempRow = new Table();
            // Icons are packed three per row, and the break after index 5 caps the card at six
            // icons. With eight rewards, only the first six appear, as two full rows.
            for (int i = 0; i < rewards.size(); i++) {
                if (tempRow.getChildren().size == 3) {
                    rewardRow.add(tempRow).expandX().padBottom(UiHelper.scaleDp(2.0f));
                    rewardRow.row();
                    tempRow = new Table();
                }
                RewardIcon myReward = new RewardIcon(this.skin, rewards.get(i));
                myReward.enableInfo(true);
                tempRow.add(myReward).size(cardSize).padRight(UiHelper.scaleDp(5.0f));
                if (i == 5) {
                    break;
                }
            }
            rewardRow.add(tempRow).expandX().padTop(UiHelper.scaleDp(2.0f));
        }
        add(countdownLabel).expandX().padTop(UiHelper.scaleDp(5.0f));
        row();
        add(majorArt).size(UiHelper.percentOfWidth(40.0f));
        row();
        // The reward row is added only when at least one icon was placed, so events without
        // rewards leave no gap.
        if (rewardRow.getChildren().size > 0) {
            add(rewardRow).expandX().fillX().padTop(UiHelper.scaleDp(10.0f));
            row();
        }
        add(summary).expand().top().fillX().padTop(UiHelper.scaleDp(10.0f));
        row();
        Table buttonHolder = new Table();
        // Before the event starts, the claim button is left out even when buttonText is set. The
        // info button does not depend on the start time.
        if (!event.buttonText.isEmpty() && TimeUtil.serverNow() >= event.startTime) {
            Button claimButton = WidgetFactory.colorButton(this.skin, (CharSequence) getActionLabel(event), StandardButtonTheme.BLUE);
            claimButton.addListener(new EventScreenListener(this, event));
            buttonHolder.add(claimButton).minWidth(UiHelper.percentOfWidth(30.0f));
        }
        if (!event.details.isEmpty()) {
            Button aboutButton = WidgetFactory.sizedColorButton(this.skin, AboutLabels.moreInfo, 14, StandardButtonTheme.BLUE);
            aboutButton.addListener(new ExpeditionRefreshListenerTwo(this, event));
            buttonHolder.add(aboutButton).padLeft(UiHelper.scaleDp(5.0f));
        }
        add(buttonHolder).expandX().padTop(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(50.0f));
        row();
        // Same branch order as the timed badge. Here the label stays in the layout and is cleared,
        // rather than hidden, when the end is 60 or more days away.
        long now = TimeUtil.serverNow();
        long timeLeft = event.endTime - now;
        Date startTime = new Date(event.startTime);
        Date endTime = new Date(event.endTime);
        if (now > event.endTime) {
            countdownLabel.setRunning(false);
            countdownLabel.setColor(Colors.get("white"));
            countdownLabel.setPrefix("");
            countdownLabel.setText(AboutLabels.eventEnded);
        } else if (now < event.startTime) {
            countdownLabel.setRunning(true);
            countdownLabel.setColor(Colors.get("red"));
            countdownLabel.setPrefix(AboutLabels.startsIn + " ");
            countdownLabel.formatTime(event.startTime);
            countdownLabel.setTimeFormat(2);
        } else if (event.maxLevel > 0) {
            long resetOffset = now - GameHolder.game.getPlayer().getStartTime();
            long timeToReset = event.maxLevel - resetOffset;
            countdownLabel.setRunning(true);
            countdownLabel.setColor(Colors.get("green"));
            countdownLabel.setPrefix(AboutLabels.endsIn.toString() + " ");
            countdownLabel.setTimeFormat(2);
            countdownLabel.formatTime(now + timeToReset);
        } else if (timeLeft < TimeUnit.DAYS.toMillis(60)) {
            countdownLabel.setRunning(true);
            countdownLabel.setColor(Colors.get("green"));
            countdownLabel.setPrefix(AboutLabels.endsIn.toString() + " ");
            countdownLabel.setTimeFormat(2);
            countdownLabel.formatTime(event.endTime);
        } else {
            countdownLabel.setRunning(false);
            countdownLabel.setText("");
        }
    }

    /**
     * Lists one row per quest starting at id 800 and counting up. The loop stops at the first id
     * whose QuestStats type is not TL_TIER, so no rows appear if quest 800 is not of that kind.
     */
    private void buildQuestList(SpecialEvent event) {
        Stack rewardEventList = new Stack();
        rewardEventList.add(WidgetFactory.colorSquareRgba(this.skin, 0.0f, 0.0f, 0.0f, 0.4f));
        TextLabel title = WidgetFactory.wrappedTitleLabel(event.title, 22, 1);
        Table titleHolder = new Table();
        titleHolder.add(title).expandX().fillX().padLeft(UiHelper.scaleDp(10.0f)).padTop(UiHelper.scaleDp(5.0f)).padRight(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(15.0f));
        rewardEventList.add(titleHolder);
        Image card = new Image(this.skin.getDrawable(getBackgroundImage(event)), Scaling.fit);
        Table questTable = new Table();
        PlayerData data = GameHolder.game.getPlayer();
        for (int questId = 800; QuestStats.getQuestType(questId) == QuestKind.TL_TIER; questId++) {
            // The requirement shown is the quest's complete requirement, evaluated as its max
            // count for this player.
            int goal = QuestStats.getCompleteRequirement(questId).getMaxCount(data);
            ResourceType currencyType = ResourceType.DIAMONDS;
            // Only DIAMONDS quantities are summed into goldAmount. Other reward types in the
            // collection are ignored, and no diamond reward leaves the sum at 0.
            Collection<RewardDrop> rewards = QuestStats.getRewards(questId, data, null);
            int goldAmount = 0;
            for (RewardDrop reward : rewards) {
                if (reward.resourceType == currencyType) {
                    goldAmount += reward.quantity;
                }
            }
            // A positive count marks the quest as already taken. It then shows a checkmark and
            // gets no claim button.
            boolean acceptedQuest = data.getCountAt(questId) > 0;
            // Claiming is offered only for quests not yet taken that QuestHelper reports as
            // claimable. Otherwise the button uses the gray theme.
            boolean canFinish = !acceptedQuest && QuestHelper.canClaimQuest(questId, data);
            Table questRow = new Table();
            Image checkIcon = new Image(this.skin.getDrawable("common/common/icon_checkmark"));
            Stack checkbox = new Stack();
            checkbox.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox")));
            checkbox.add(checkIcon);
            if (acceptedQuest) {
                checkIcon.setVisible(true);
            } else {
                checkIcon.setVisible(false);
            }
            questRow.add(checkbox).size(UiHelper.scaleDp(30.0f));
            Table moneyInfo = new Table();
            moneyInfo.add(WidgetFactory.contentLabelSized(AboutLabels.questRequirementText.format(Integer.valueOf(goal)), 14)).colspan(2);
            moneyInfo.row();
            moneyInfo.add(WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(goldAmount), 14));
            moneyInfo.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)))).size(UiHelper.scaleDp(20.0f));
            Button converter = WidgetFactory.colorButton(this.skin, AboutLabels.claim, canFinish ? StandardButtonTheme.BLUE : StandardButtonTheme.GRAY);
            // Sets the disabled drawable on the button's style to the gray theme's off texture.
            converter.getStyle().disabled = this.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
            // The listener receives the claim state, the button, the quest id, the checkmark image
            // and the diamond amount of this row.
            converter.addListener(new DiamondPurchaseListener(this, canFinish, converter, questId, checkIcon, goldAmount));
            questRow.add(moneyInfo).expandX();
            if (!acceptedQuest) {
                questRow.add(converter);
            }
            questTable.add(questRow).expandX().fillX().padLeft(UiHelper.scaleDp(15.0f)).padRight(UiHelper.scaleDp(15.0f));
            questTable.row();
            // A one-unit divider at 70% of the screen width follows every quest row, including the
            // last.
            questTable.add(new Image(this.skin.getDrawable("common/common/divider_horiz"), Scaling.stretch)).height(UiHelper.scaleDp(1.0f)).width(UiHelper.percentOfWidth(70.0f)).space(UiHelper.scaleDp(3.0f));
            questTable.row();
        }
        add(rewardEventList).width(RewardListDialog.columnWidth);
        row();
        defaults().padLeft(UiHelper.scaleDp(30.0f)).padRight(UiHelper.scaleDp(30.0f));
        row();
        add(card).size(UiHelper.percentOfWidth(40.0f));
        row();
        add(questTable).expandX().fillX();
        row();
        // An empty expanding cell takes the remaining height, so the content stays at the top of
        // the panel.
        add().expand();
    }

    /**
     * Always returns a drawable name; the double drops image is the default. An image name
     * containing "external" is used only if the external events atlas loads and the skin then has
     * that region. Any other name is used only if the skin already has it as a TextureRegion.
     */
    private String getBackgroundImage(SpecialEvent event) {
        String fallbackImage;
        String fallbackImage2 = "base/events/event_double_drops";
        if (!event.image.isEmpty()) {
            if (event.image.contains("external")) {
                if (UiHelper.requireAtlasLoaded("ui/external_events.atlas") && this.skin.hasResource(event.image, TextureRegion.class)) {
                    fallbackImage = event.image;
                } else {
                    fallbackImage = "base/events/event_double_drops";
                }
            } else if (this.skin.has(event.image, TextureRegion.class)) {
                fallbackImage = event.image;
            } else {
                // Null here means the named image is missing, and the check below keeps the
                // default.
                fallbackImage = null;
            }
            if (fallbackImage != null) {
                fallbackImage2 = fallbackImage;
            }
        }
        return fallbackImage2;
    }

    /**
     * Direct purchase links show the button text with the product price. The product id is the
     * segment after the first slash of buttonDest, for example the part after the slash in
     * "gamedev-vgo:<path>/pack1".
     */
    private static String getActionLabel(SpecialEvent event) {
        if (event.buttonDest.startsWith("gamedev-vgo:" + ScreenType.DIRECT_PURCHASE.getPath())) {
            PurchaseService iapService = GameHolder.game.getPurchaseService();
            // With no purchase service, or no segment after a slash, the code falls through to the
            // plain label.
            if (iapService != null) {
                String[] elements = event.buttonDest.split("/");
                if (elements.length > 1) {
                    return AboutLabels.buttonWithPrice.format(event.buttonText, iapService.getProductCost(elements[1]));
                }
            }
        }
        // Plain labels are limited to 20 characters by StringUtils.abbreviate, with an ellipsis
        // when cut.
        return StringUtils.abbreviate(event.buttonText, 20);
    }
}
