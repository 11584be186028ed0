/*
 * Builds one mode card: a panel with the mode's background art, title, description, icon, hero
 * preview, the distinct primary loot types of its units, a status button and, where relevant, a
 * cooldown countdown and entry count. setup stores the mode, stage data and hero state and creates
 * the click listener once, then calls rebuild. rebuild discards every child and recreates the
 * whole card from current player data and a fresh EventManager snapshot. act then polls about once
 * per second of wall-clock time. It rebuilds when that snapshot stops being active or when the
 * mode's cooldown ends, and otherwise only refreshes the status button text.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.dungeon.UnitState;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import static com.prirevik.voxelgo.go_ui.UiHelper.scaleDp;
import static com.prirevik.voxelgo.localization.TimeUtil.serverNow;

public final class CampaignNodeWidget extends Stack {

    private AtlasSkin skin;
    private ClickTapListener listener;
    /**
     * Hero state passed to HeroPreview on every rebuild; act reuses it, so only setup changes it.
     */
    private CharacterType currentState = CharacterType.GIRL_BACK_HOME;
    /**
     * True while the cooldown timestamp was still in the future at the last one-second check; act
     * uses the change from true to false to rebuild exactly once when the cooldown ends.
     */
    private boolean wasUnlocked = false;
    private BattleMode type;
    private StarLevel stageData;
    /**
     * Wall-clock millis of the last check in act; starting at 0 makes the first act call run the
     * check at once.
     */
    private long lastRefresh;
    /**
     * Replaced on every rebuild; act updates its text between rebuilds.
     */
    private LabeledButton statusLabel;
    /**
     * Snapshot taken at the start of each rebuild; the availability tests in rebuild,
     * needsUnlockStep and getStatusText all read it, and act rebuilds once it is no longer active
     * at server time. Null until the first rebuild.
     */
    EventView lockChecker;

    public CampaignNodeWidget(AtlasSkin skin) {
        this.skin = skin;
    }

    public final void setup(BattleMode type, StarLevel data, CharacterType currentState, boolean hasUpdatedGraphics) {
        clearChildren();
        this.type = type;
        this.stageData = data;
        this.currentState = currentState;
        // The cooldown timestamp (0 when the mode has no cooldown type) is read once and handed to
        // the listener; rebuild reattaches this same listener, so it keeps this value until setup
        // runs again.
        AttackType attackType = DifficultyModeHelper.getCooldownType(type);
        long rewardTime = attackType == null ? 0L : GameHolder.game.getPlayer().getRewardAmount(attackType);
        this.listener = new JoinClickListener(this, type, rewardTime);
        add(WidgetFactory.paddedCell(WidgetFactory.panelBackground(this.skin), scaleDp(10)));
        setTouchable(Touchable.enabled);
        // rebuild clears the children again, so the card is recreated entirely from the fields set
        // above.
        this.rebuild(currentState);
    }

    private void rebuild(CharacterType state) {
        // Taken first because isChallengeReady and every availability check below read it.
        this.lockChecker = EventManager.getScheduledSnapshot();
        clearChildren();
        add(WidgetFactory.paddedCell(WidgetFactory.panelBackground(this.skin), scaleDp(10)));
        // active greys the background, hero preview and loot icons when false, and selects the
        // first status button case when true.
        boolean active = UiHelper.isChallengeReady(this.type, this.lockChecker);
        Stack iconStack = new Stack();
        DesaturableImage backgroundImage = createNodeIcon(this.type, this.stageData);
        // createNodeIcon returns null when the environment has no atlas path; the icon stack then
        // stays empty.
        if(backgroundImage != null) {
            backgroundImage.setDesaturated(!active);
            iconStack.add(backgroundImage);
        }

        add(iconStack);
        Table stack = new Table();
        stack.defaults().expand().top();
        TextLabel title = WidgetFactory.wrappedHeadingLabelSized(LocalizedStrings.getGameModeName(this.type), 22, 8);
        TextLabel description = WidgetFactory.wrappedHeadingLabelColored(LocalizedStrings.getGameModeDescription(this.type), 16, "white", 8);
        DesaturableImage iconImage = new DesaturableImage(this.skin.getDrawable(UiHelper.getChallengeIconPath(this.type)), Scaling.fit);
        // First match wins: a ready mode gets the open label plus a red dot; an available mode
        // with no entries and an unfinished reset count gets the unlock-step label; anything else
        // gets getStatusText's day or closed text in smaller gray type.
        if(active) {
            this.statusLabel = WidgetFactory.sizedColorButton(this.skin, AboutLabels.openStatus, 16, StandardButtonTheme.BLUE);
            WidgetFactory.redDotBadge(this.skin, this.statusLabel);
        } else if(this.needsUnlockStep(this.type)) {
            this.statusLabel = WidgetFactory.sizedColorButton(this.skin, AboutLabels.unlockStepStatus, 16, StandardButtonTheme.BLUE);
        } else {
            this.statusLabel = WidgetFactory.sizedColorButton(this.skin, getStatusText(this.type), 14, StandardButtonTheme.GRAY);
        }

        // the icon is greyed out while the mode is closed, has no entries left or is still cooling down
        boolean iconLocked;
        if(!DifficultyModeHelper.isModeAvailable(this.type, GameHolder.game.getPlayer(), this.lockChecker)) {
            iconLocked = true;
        } else {
            String entryKey = DifficultyModeHelper.getNameKey(this.type);
            // A null name key counts as zero entries, which greys the icon.
            if((entryKey == null ? 0 : GameHolder.game.getPlayer().getNamedCount(entryKey)) <= 0) {
                iconLocked = true;
            } else {
                AttackType cooldownType = DifficultyModeHelper.getCooldownType(this.type);
                // A missing cooldown type counts as zero time left, so the icon stays in colour; a
                // cooldown ending 5000 ms after serverNow gives 5000 > 0 and greys it.
                iconLocked = (cooldownType == null ? 0L : GameHolder.game.getPlayer().getRewardAmount(cooldownType) - serverNow()) > 0L;
            }
        }

        if(iconLocked) {
            iconImage.setDesaturated(true);
        } else {
            iconImage.setDesaturated(false);
        }

        this.statusLabel.addListener(this.listener);
        Table upperRightTable = new Table();
        AttackType attackType = DifficultyModeHelper.getCooldownType(this.type);
        long rewardTime = attackType == null ? 0L : GameHolder.game.getPlayer().getRewardAmount(attackType);
        Table timerTable = null;
        // The countdown row exists only while the cooldown timestamp is still in the future.
        if(rewardTime > serverNow()) {
            Label textLabel = WidgetFactory.contentLabel(AboutLabels.cooldownPrefix);
            // 16 and 8 are libGDX's Align.right and Align.left, so the prefix and the time meet in
            // the middle.
            textLabel.setAlignment(16);
            TimedCountdownLabel timeLabel = WidgetFactory.numberBadge(rewardTime, FontStyle.Button, 14, "green");
            timeLabel.setAlignment(8);
            timerTable = new Table();
            timerTable.add(textLabel).expandX().right().width(UiHelper.percentOfWidth(30)).padRight(scaleDp(1.5F));
            timerTable.add(timeLabel).expandX().left().width(UiHelper.percentOfWidth(27)).padLeft(scaleDp(1.5F));
            upperRightTable.add(timerTable).expandX().fillX().center();
            upperRightTable.row();
        }

        String arenaKey = DifficultyModeHelper.getNameKey(this.type);
        // The entries row appears only for modes with a name key that are available now, showing
        // the current count over ArenaUtils.getDefaultLimit.
        if(arenaKey != null && DifficultyModeHelper.isModeAvailable(this.type, GameHolder.game.getPlayer(), this.lockChecker)) {
            int maxEntries = ArenaUtils.getDefaultLimit(arenaKey);
            int currentEntries = GameHolder.game.getPlayer().getNamedCount(arenaKey);
            upperRightTable.add(WidgetFactory.contentLabel(AboutLabels.entriesCount.format("bright_blue", currentEntries, maxEntries))).expandX();
            upperRightTable.row();
            // With no entries left the countdown is hidden, though its table cell keeps its space.
            if(currentEntries <= 0 && timerTable != null) {
                timerTable.setVisible(false);
            }
        }

        Stack imageStack = new Stack();
        imageStack.add(iconImage);
        Table textSection = new Table();
        textSection.add(title).width(UiHelper.percentOfWidth(60)).expandX().fillX().top().padTop(scaleDp(3));
        textSection.row();
        textSection.add(description).width(UiHelper.percentOfWidth(60)).expandX().left();
        Table headerTable = new Table();
        headerTable.add(imageStack).size(UiHelper.percentOfWidth(35)).expandX().left();
        headerTable.add(textSection).padLeft(scaleDp(5));
        stack.add(headerTable).expand().top();
        stack.row();
        HeroPreview heroPreview = new HeroPreview(this.skin, state);
        heroPreview.applyAnchor(!active);
        Table heroPreviewTable = new Table();
        heroPreviewTable.add(heroPreview).expand().fill().size(UiHelper.scaleDp(250)).padBottom(UiHelper.scaleDp(70));
        stack.add(heroPreviewTable).expand().top().expandX().fillX().height(UiHelper.percentOfHeight(25));
        stack.row();
        // Moves the header to the end of its parent's children so it draws over the hero preview
        // where they overlap.
        headerTable.toFront();
        Table itemTable = new Table();
        List<ItemType> dropList = new ArrayList<>();

        // Collects each distinct primary loot type in first-seen order; units are read for the
        // star level stored in NotificationPref and with EventView.NONE, not the current snapshot.
        for (UnitState unit : DifficultyModeHelper.getUnitStates(GameHolder.game.getPlayer(), this.type, NotificationPref.getStarLevel(this.type), EventView.NONE)) {
            ItemType primaryLoot = unit.primaryType;
            if (!dropList.contains(primaryLoot)) {
                dropList.add(primaryLoot);
            }
        }

        Table dropTable = new Table();
        int iconCount = 0;
        for (ItemType dropItem : dropList) {
            // Rows break before the eighth icon: counts 0 to 6 place seven icons, then a count of
            // 7 starts a new row, so each row holds seven.
            if (iconCount > 6) {
                dropTable.row();
                iconCount = 0;
            }

            ItemTypeCell itemIcon = new ItemTypeCell(this.skin, dropItem);
            itemIcon.setCountHidden(true);
            itemIcon.setDimmed(!active);
            dropTable.add(itemIcon).size(UiHelper.scaleDp(40)).pad(scaleDp(3));
            iconCount++;
        }

        itemTable.add(dropTable).padTop(scaleDp(-5)).padBottom(scaleDp(5));
        itemTable.row();
        stack.add(itemTable).expandX().top().padBottom(scaleDp(25));
        stack.row();
        Table statusTable = new Table();
        statusTable.add(this.statusLabel).minWidth(UiHelper.percentOfWidth(35));
        statusTable.row();
        // When the mode is not ready and no cooldown is pending, the days on which it opens
        // replace the timer and entries table; otherwise that table is shown.
        if(!active && rewardTime < serverNow()) {
            Label dayLabel = WidgetFactory.contentLabelSized(
                    AboutLabels.openDaysInfo.format(TimeUtil.joinDayNames(DifficultyModeHelper.getValidLevels(this.type).iterator().toArray().items)), 12);
            statusTable.add(dayLabel).expandX().center();
            statusTable.row();
        } else {
            statusTable.add(upperRightTable).expandX().top();
        }

        // The negative top pad, equal to the status button's height, pulls this section up so it
        // overlaps the row above by that much.
        stack.add(statusTable).expandX().top().padTop(-this.statusLabel.getPrefHeight()).padBottom(scaleDp(40));
        stack.row();
        add(stack);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if(System.currentTimeMillis() - this.lastRefresh >= 1000L) {
            // A stale snapshot means availability may have changed, so the whole card is rebuilt;
            // otherwise only the status text is refreshed.
            if(this.lockChecker != null && !this.lockChecker.isActive(serverNow())) {
                this.rebuild(this.currentState);
            } else if(this.statusLabel != null) {
                this.statusLabel.setText(this.getStatusText(this.type));
            }

            this.lastRefresh = System.currentTimeMillis();
            AttackType attackType = DifficultyModeHelper.getCooldownType(this.type);
            // rebuild once when the cooldown runs out
            if((attackType == null ? 0L : GameHolder.game.getPlayer().getRewardAmount(attackType)) < serverNow()) {
                // This rebuild and the one above can both happen in the same tick.
                if(this.wasUnlocked) {
                    this.rebuild(this.currentState);
                }

                this.wasUnlocked = false;
            } else {
                this.wasUnlocked = true;
            }
        }
    }

    /**
     * True only when the mode is available, no entries remain (a null name key counts as none) and
     * the reset limit is positive and not yet reached by the player's stored value; limit 3 with
     * value 1 gives true, value 3 gives false.
     */
    boolean needsUnlockStep(BattleMode mode) {
        boolean needsStep = false;
        if (DifficultyModeHelper.isModeAvailable(mode, GameHolder.game.getPlayer(), this.lockChecker)) {
            String arenaKey = DifficultyModeHelper.getNameKey(mode);
            if ((arenaKey == null ? 0 : GameHolder.game.getPlayer().getNamedCount(arenaKey)) <= 0) {
                String unlockKey = DifficultyModeHelper.getDescriptionKey(mode);
                int maxEntries = ArenaUtils.getResetLimit(GameHolder.game.getPlayer(), unlockKey);
                int unlockValue = GameHolder.game.getPlayer().getNamedValue(unlockKey);
                if (maxEntries > 0 && unlockValue < maxEntries) {
                    needsStep = true;
                }
            }
        }
        return needsStep;
    }

    /**
     * Tests in the same order as rebuild's status button. An unavailable mode gets closed text
     * when getNextAvailableDay returns 0, the tomorrow text for the next weekday and otherwise the
     * named day; an available one gets the unlock-step or open text.
     */
    private String getStatusText(BattleMode mode) {
        String statusText;
        if (!DifficultyModeHelper.isModeAvailable(mode, GameHolder.game.getPlayer(), this.lockChecker)) {
            int currentDay = TimeUtil.currentWeekday(GameHolder.game.getPlayer());
            int unlockDay = DifficultyModeHelper.getNextAvailableDay(mode, GameHolder.game.getPlayer());
            if(unlockDay == 0) {
                statusText = AboutLabels.closedStatus.toString();
            } else if(unlockDay == currentDay + 1 || (unlockDay == 1 && currentDay == 7)) {
                statusText = AboutLabels.opensTomorrow.toString();
            } else {
                statusText = AboutLabels.opensOnDay.format(TimeUtil.dayName(unlockDay));
            }
        } else if(this.needsUnlockStep(mode)) {
            statusText = AboutLabels.unlockStepStatus.toString();
        } else {
            statusText = AboutLabels.openStatus.toString();
        }

        return statusText;
    }

    /**
     * Resolves the environment for the mode and star level, loads its display assets, then wraps
     * the named atlas region in a stretched, tinted image. Returns null when the region has no
     * atlas path, so callers must check.
     */
    public static DesaturableImage createNodeIcon(BattleMode mode, StarLevel level) {
        EnvironmentDisplayData data = EnvironmentDisplayDataUtil.getEnvironmentData(DifficultyModeHelper.getMapBackground(GameHolder.game.getPlayer(), mode, level));
        DesaturableImage image = null;
        if(data.atlasRegion.getAtlasPath() != null) {
            // The load call comes before AssetManager.get, which in libGDX throws when the asset
            // is not loaded.
            GameHolder.game.getAssetManager().loadDisplay(data, ModeConstants.IMMEDIATE);
            TextureAtlas region = GameHolder.game.getAssetManager().get(data.atlasRegion.getAtlasPath(), TextureAtlas.class);
            AtlasRegion regionDrawable = region.findRegion(data.atlasRegion.getRegionName());
            TextureRegionDrawable stageDrawable = new TextureRegionDrawable(regionDrawable);
            stageDrawable.setName(data.atlasRegion.getAtlasPath() + ":" + data.atlasRegion.getRegionName());
            image = new DesaturableImage(stageDrawable, Scaling.stretch);
            image.setTinted(true);
        }

        return image;
    }
}
