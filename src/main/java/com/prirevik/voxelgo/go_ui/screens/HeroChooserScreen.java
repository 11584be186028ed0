/*
 * Abstract base screen where the player fills five line-up slots from owned heroes, then starts a
 * fight or saves a defense line-up. The constructor seeds the shared slotHeroes and slotStates
 * maps from the stored line-up of the chooser type, pads them with blank UnitData placeholders and
 * shows their summed power in the footer. buildContent builds the hero grid, the formation grid,
 * the titles, the war bonus icons and the tier buttons, handing the shared slotHeroes map and
 * selectedHeroes list to LineupSlotListener. tryStartFight copies the slots into selectedHeroes
 * and checks tutorial locks, empty or incomplete line-ups and quest warnings. startFight then
 * commits the selection and schedules HeroChooserSetupRunnable, while buildSetup turns the slots
 * into a simulation Lineup.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.StatMatcher;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.Formation;
import com.prirevik.voxelgo.game.combat.QuestTracker;
import com.prirevik.voxelgo.game.combat.RoyalTournamentRules;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.events.MessageAction;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.go_ui.widgets.FormationGrid;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserFooter;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroFilterMenu;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.PlacementMode;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Base class for the hero chooser screens.
 */
public abstract class HeroChooserScreen extends ResourceBarScreen {

    /**
     * Modes in which buildInitialHeroes turns a stored owned hero into an empty slot unless its
     * item total for the mode is positive or -1.
     */
    public static Set<BattleMode> expeditionModes = EnumSet.of(BattleMode.EXPEDITION, BattleMode.DUNGEON_ENDLESS);

    public static final float CARD_HEIGHT = UiHelper.scaleDp(78f);
    /**
     * Colour of the 5 dp divider strip that buildContent places between the slot area and the
     * formation area.
     */
    public static final Color DIVIDER_COLOR = new Color(0x0F151DFF);
    /**
     * Twelve hours expressed in milliseconds, which is 43,200,000.
     */
    public static final long REFRESH_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(12);

    /** Table containing the list of available heroes */
    protected HeroChooserPanel heroGrid;
    /**
     * Shows the aspect diagram and opens the help pages when pressed; buildContent makes it
     * visible only while the ASPECT_SORT_ON preference is enabled.
     */
    PressableStack aspectButton;
    /** The area holding the hero slots */
    protected FormationGrid heroArea;
    /** View of the currently selected hero slots */
    protected LineupTable slotsView;
    /**
     * Created by createHeroSource in buildContent and passed to the HeroChooserPanel, so it must
     * exist before getHeroGrid runs.
     */
    protected SlotFilter heroSource;
    /**
     * Set in buildContent before getHeroGrid, because a new HeroChooserPanel receives it.
     */
    protected Refreshable handler;
    /**
     * Decides the slot count used by tryStartFight and the front or back row of each slot in
     * findEmptySlot.
     */
    protected LineupFormation formation = LineupFormation.FRONT_2_BACK_3;
    /**
     * Starts at 2 because the constructor's CASTLE_WAR branch calls loadHeroes(tier) before
     * computeTier replaces it. It is later used as the index into the tier button group, so it
     * must stay within 0..2.
     */
    int tier = 2;
    protected BattleMode mode;
    protected BattleType chooserType;
    /**
     * Passed through to LineupSlotListener when the formation area is built.
     */
    private StatMatcher<? super UnitData> selectionSource;
    /**
     * When true, isReady reports ready no matter whether the formation area is formed.
     */
    protected boolean forceReady;
    /**
     * Fight and back buttons.
     */
    protected HeroChooserFooter fightControl;

    /**
     * All the heroes that can be used across all slots.
     */
    protected Array<UnitData> allHeroes;

    /** All of the heroes for use in slots, as they were selected */
    protected ArrayList<UnitData> selectedHeroes;

    /** Same as selected heroes, but for on-screen allocation */
    protected Map<Integer, UnitData> slotHeroes;

    /** Store the status of heroes placed in the 5 slots, to be interpreted later via {@link #buildSetup()}. */
    protected Map<Integer, PlacementMode> slotStates;
    /**
     * The stored line-up read at construction or in setHeroes; buildContent auto-deploys the
     * formation area only when this is empty.
     */
    private List<UnitData> initialHeroes;

    public HeroChooserScreen(CharSequence title, BattleMode mode, BattleType chooserType, StatMatcher<? super UnitData> selectionSource) {

        // The screen id joins a fixed prefix with the enum constant name of the chooser type, so
        // each battle type gets its own id.
        super("HeroChooser-" + chooserType.name(), title);
        this.mode = mode;
        this.chooserType = chooserType;
        this.selectionSource = selectionSource;
        forceReady = false;

        registerListener(MessageAction.class, new HeroAreaRebuildListener(this));

        SoundId fightSound;
        // Picks the fight button sound from the battle mode. Modes not listed fall back to the
        // generic pill button sound.
        switch (mode) {
        case CAMPAIGN_BASIC:
        case CAMPAIGN_ELITE:
            fightSound = SoundId.campaign_fight_button;
            break;
        case MOUNTAIN_CAVES:
        case MOUNTAIN_SUMMIT:
            fightSound = SoundId.mountain_fight_button;
            break;
        case EXPEDITION:
            fightSound = SoundId.expeditions_fight_button;
            break;
        case CHALLENGES_FINESSE:
        case CHALLENGES_FOCUS:
        case CHALLENGES_FURY:
            fightSound = SoundId.challenges_fight_button;
            break;
        case CASTLE_WAR:
            // The tier is still the initial 2 here. The base loadHeroes returns an empty list and
            // never null, so the base class always picks the war fight sound; only an override
            // that returns null selects the prepare sound.
            fightSound = loadHeroes(tier) == null ? SoundId.war_prepare_ok_button : SoundId.war_fight_button;
            break;
        default:
            fightSound = SoundId.ui_pill_button;
            break;
        }
        // The footer is built before the slots exist, because the slot loop below feeds it the
        // starting power value.
        fightControl = new HeroChooserFooter(skin, new GuardedTapListener(this), fightSound, new BackTapListener(this));

        // Replaces the provisional tier of 2 with the mode's real tier before the tier buttons are
        // built.
        tier = computeTier();
        allHeroes = new Array();
        selectedHeroes = new ArrayList<UnitData>();
        slotHeroes = new HashMap<Integer, UnitData>();
        slotStates = new HashMap<Integer, PlacementMode>();
        int accumulatedHealth = 0;

        initialHeroes = buildInitialHeroes();
        // Always fills exactly keys 0..4, and every state starts as STORED. Stored heroes past the
        // fifth are ignored, and missing ones become blank UnitData. For example, three stored
        // heroes with power 100, 200 and 300 fill slots 0 to 2, leave 3 and 4 blank and make the
        // footer animate to 600.
        for (int ii = 0; ii < 5; ii++) {
            if (initialHeroes.size() > ii) {
                slotHeroes.put(ii, initialHeroes.get(ii));
                slotStates.put(ii, PlacementMode.STORED);
                accumulatedHealth += initialHeroes.get(ii).getPower();
            } else {
                slotHeroes.put(ii, new UnitData());
                slotStates.put(ii, PlacementMode.STORED);
            }
        }

        fightControl.animateValue(accumulatedHealth);

        // Every item from the player's inventories becomes a candidate for the grid, findEmptySlot
        // and canStartWithSelection.
        for (UnitData hero : GameHolder.game.getPlayer().getInventories()) {
            allHeroes.add(hero);
        }

        // Every fight button variant is required regardless of mode, alongside the hero landing
        // sound.
        requireSounds(SoundId.hero_landing);
        requireSounds(SoundId.mountain_fight_button);
        requireSounds(SoundId.expeditions_fight_button);
        requireSounds(SoundId.campaign_fight_button);
        requireSounds(SoundId.challenges_fight_button);
        requireSounds(SoundId.war_fight_button);
        requireSounds(SoundId.war_prepare_ok_button);
    }

    /**
     * Returns 0 for expedition, endless dungeon, spar, arena and tournament, 1 for mountain,
     * challenges and castle war, and 2 for everything else. buildModeButtons uses the same
     * grouping, so the checked button is always a visible one; for example, MOUNTAIN_SUMMIT gives
     * 1 and checks the middle button.
     */
    protected int computeTier() {
        switch (mode) {
        case EXPEDITION:
        case DUNGEON_ENDLESS:
        case SPAR:
        case BATTLE_ARENA:
        case ROYAL_TOURNAMENT:
            return 0;
        case MOUNTAIN_CAVES:
        case MOUNTAIN_SUMMIT:
        case CHALLENGES_FINESSE:
        case CHALLENGES_FOCUS:
        case CHALLENGES_FURY:
        case CASTLE_WAR:
            return 1;
        default:
            return 2;
        }
    }

    public final BattleType getType() {
        return chooserType;
    }

    protected List<UnitData> loadHeroes(int tier) {
        // Default used by the constructor's castle war sound choice; it is non-null, so the base
        // class keeps the fight sound.
        return new ArrayList<UnitData>();
    }

    protected CharSequence getHint() {
        return "";
    }

    /**
     * Creates an optional header widget; none by default.
     */
    protected WidgetGroup createHeaderWidget() {
        return null;
    }

    /** Reset the parties in the hero area to their default config */
    protected final void resetHeroArea() {
        // heroArea only exists after buildContent, so calling this earlier does nothing.
        if (heroArea != null) {
            heroArea.autoDeploy();
        }
    }

    /**
     * Collects the selected hero slots and starts the fight, unless a tutorial lock,
     * an empty or incomplete line-up or a failed validation stops it.
     * 
     * @return true if the transition was able to proceed.
     */
    protected final boolean tryStartFight() {

        // No starting fights while the tutorial locks all actions
        if (TutorialManager.hasActAvailable(ActionId.lockAll)) {
            // The checks run in a fixed order: a global tutorial lock, the expedition tutorial
            // lock, the tournament lock, an empty line-up, an incomplete line-up and then quest
            // validation. The first check that fails shows its message and stops the fight.
            showErrorMessage(AboutLabels.actionLockedMessage);
            return false;
        }

        // No free play of expeditions in restricted tutorial
        if (TutorialManager.hasActAvailable(ActionId.lockExpeditions) && !canStartWithSelection()) {
            // canStartWithSelection reads selectedHeroes as it stands at this point, which is
            // before the list is rebuilt below.
            showErrorMessage(AboutLabels.actionLockedMessage);
            return false;
        }

        // Royal Tournament battle prep is locked during tutorials.
        if (mode.equals(BattleMode.ROYAL_TOURNAMENT) && TutorialManager.hasActAvailable(ActionId.lockRoyalTournament)) {
            showErrorMessage(AboutLabels.actionLockedMessage);
            return false;
        }

        // Ensure that we have at least one hero selected
        final int slots = Formations.getTotalSlots(formation);
        int heroCount = 0;
        // A single DEFAULT-typed placeholder fills every empty slot, so selectedHeroes always ends
        // up with exactly `slots` entries.
        UnitData BLANK_HERO = new UnitData();
        BLANK_HERO.setUnitType(CharacterType.DEFAULT);
        // Cleared first so that repeated fight taps do not append to the previous attempt.
        selectedHeroes.clear();

        for (int ii = 0; ii < slots; ii++) {
            UnitData data = BLANK_HERO;
            // A null slot and a DEFAULT-kind slot both count as empty. For example, heroes only in
            // slots 0 and 2 give [h0, blank, h2, blank, blank] with heroCount 2.
            if (slotHeroes.get(ii) != null && slotHeroes.get(ii).getKind() != CharacterType.DEFAULT) {
                data = slotHeroes.get(ii);
                heroCount++;
            }
            selectedHeroes.add(data);
        }

        if (heroCount == 0) {
            showErrorMessage(AboutLabels.noHeroesWarning);
            return false;
        }

        // Ensure that we have a full line-up, show dialog if we don't
        else if (heroCount < slots && !canStartWithSelection()) {

            DecisionDialog dialog = new DecisionDialog(AboutLabels.confirmTitle.toString(), true);
            dialog.setChoiceOneText(getTitle());
            dialog.setChoiceTwoText(AboutLabels.cancelText);
            dialog.setMessage(getFightText());
            dialog.setCallback(new DecisionYesListener(this));
            dialog.show();
            return false;
        }

        // Validate our heroes
        if (!validateHeroes()) {
            // Validation runs only after the line-up checks pass, so its warning dialog can
            // replace the fight.
            return false;
        }

        // Go start the fight!
        startFight();
        return true;
    }

    /**
     * Validates that heroes are legal, and warns of any issues.
     * 
     * @return true if we're ready to fight after validation.
     */
    private boolean validateHeroes() {
        // Counts the selected entries, placeholders included, for which the quest tracker reports
        // hero abstinence; duplicatedUnit ends up as the last match.
        int duplicatedRequireOne = 0;
        UnitData duplicatedUnit = null;
        for (UnitData hero : selectedHeroes) {
            if (QuestTracker.isHeroAbstinenceActive(com.prirevik.voxelgo.GameHolder.game.getPlayer(), hero)) {
                ++duplicatedRequireOne;
                duplicatedUnit = hero;
            }
        }

        // Defense-line-up types skip the warning, and the fight proceeds directly.
        if (duplicatedRequireOne > 0 && !isSpecialType(chooserType)) {
            DecisionDialog warning = new DecisionDialog(AboutLabels.confirmTitle.toString(), true);
            // With two or more matches the message uses the count plus the last matching hero's
            // name. With one match it names just that hero.
            if (duplicatedRequireOne > 1) {
                warning.setMessage(AboutLabels.multipleUnitsWarning.format(duplicatedRequireOne, LocalizedStrings.getUnitName((duplicatedUnit.getKind()))));
            } else {
                warning.setMessage(AboutLabels.singleUnitWarning.format(LocalizedStrings.getUnitName(duplicatedUnit.getKind())));
            }
            warning.setChoiceOneText(AboutLabels.continueText);
            warning.setChoiceTwoText(AboutLabels.cancelText);
            // Returning false cancels this attempt; DecisionListener handles the player's answer.
            warning.setCallback(new DecisionListener(this));
            warning.show();
            return false;
        }
        return true;
    }

    protected void startFight() {
        // If commitSelection returns false, nothing changes: the music keeps playing and the
        // button stays enabled.
        if (commitSelection()) {
            if (!isSpecialType(chooserType)) {
                // Defense-line-up screens keep their music, since they save a line-up rather than
                // enter a battle.
                GameHolder.game.getSoundManager().fadeOutMusic();
            }
            if (fightControl != null) {
                // Disabling the button keeps a second tap from starting another setup during the
                // half-second delay; onShowContent re-enables it.
                fightControl.setFightDisabled(true);
                fightControl.setFightButtonText(AboutLabels.startBattleText.toString());
            }
            // The setup runnable runs 0.5 seconds after the button changes to the start battle
            // text.
            UiHelper.runAfterDelay(new HeroChooserSetupRunnable(this), 0.5f);
        }
    }

    @Override
    public void buildContent() {
        super.buildContent();
        // handler and heroSource must be assigned before getHeroGrid, because a newly created
        // HeroChooserPanel takes both.
        handler = new HeroViewsRefresher(this);

        createHeroSource();
        heroGrid = getHeroGrid();
        // Marks every slot's unit as checked in the grid, including blank placeholders; the keys
        // are 0..4, so get(ii) finds each one.
        for (int ii = 0; ii < slotHeroes.size(); ii++) {
            heroGrid.setUnitChecked(slotHeroes.get(Integer.valueOf(ii)), true, true);
        }

        // During an active war, the heroes in the player's current ally-roster defense are also
        // checked and marked in the grid.
        if (GameHolder.game.getActiveWar() != null) {
            CombatantImpl currentDefense = GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(GameHolder.game.getPlayer().getUserId());
            if (currentDefense != null && currentDefense.getUnits().size() > 0) {
                for (CharacterType heroType : GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(GameHolder.game.getPlayer().getUserId()).getUnits()) {
                    heroGrid.setUnitChecked(GameHolder.game.getPlayer().getHero(heroType), true, false);
                    heroGrid.markUnitChecked(GameHolder.game.getPlayer().getHero(heroType), true);
                }
            }
        }

        // Set up the layout elements for the top section of the hierarchy
        heroArea = new LineupSlotListener(this, skin, slotHeroes, formation, mode, heroGrid, selectedHeroes, selectionSource);
        slotsView = createSlotsView();

        Table innerBar = new Table();
        innerBar.add(fightControl).expandX().fillX();

        Stack titleStack = createTitleStack(skin, getScreenTitle());

        Stack aspectTitle = createTitleStack(skin, GameHolder.game.getPlayer().getPlayerName());

        Image iconInfo = new Image(skin.getDrawable("base/new_hero_chooser/aspect_diagram"));

        aspectButton = new PressableStack();
        aspectButton.add(iconInfo);

        aspectButton.addListener(new OpenHelpPagesListener(this));
        aspectButton.setVisible(NotificationPref.ASPECT_SORT_ON.isEnabled());

        // Defense-line-up types hide the screen title stack.
        if (isSpecialMode()) {
            titleStack.setVisible(false);
        }

        Stack slotHolder = new Stack();
        Table leftTable = new Table();
        leftTable.add(slotsView).expand().fill();
        leftTable.row();

        Table iconWarList = new Table();
        // Show war ability bonuses
        if (this instanceof CastleWarAttackScreen && chooserType == BattleType.CASTLE_WAR_ATTACK) {
            boolean hasBonus = false;
            for (WarBonusType buildingType : WarHelper.getOwnedBuildingTypes(((CastleWarAttackScreen) this).getWarTarget())) {
                if (buildingType != WarBonusType.NONE) {
                    String warbonusName = UiHelper.getWarAbilityPerkIcon(buildingType);
                    if (warbonusName != null) {
                        DesaturableImage warIcon = new DesaturableImage(skin.getDrawable(warbonusName));
                        iconWarList.add(warIcon).size(UiHelper.scaleDp(25));
                        iconWarList.row();
                        hasBonus = true;
                    }
                }
            }
            // The info button is added only when at least one bonus icon was shown.
            if (hasBonus) {
                Button infoButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(25), "common/common/icon_info", CircularButtonTheme.BLUE);
                infoButton.addListener(new PrefightWarSummaryListener(this));
                iconWarList.add(infoButton).size(UiHelper.scaleDp(30));
            }
            slotHolder.add(new Container<Table>(iconWarList).bottom().left().padBottom(UiHelper.scaleDp(5)).padLeft(UiHelper.scaleDp(2)));
        }
        leftTable.add(titleStack).expandX().right();

        slotHolder.add(leftTable);

        Table rightTable = new Table();
        rightTable.setFillParent(true);
        rightTable.add(aspectButton).size(UiHelper.percentOfWidth(16)).expand().top().right().pad(UiHelper.scaleDp(5));

        List<Image> displayedFormations = new ArrayList<>();
        displayedFormations.add(new Image(skin.getDrawable("base/new_hero_chooser/threefront2back")));
        displayedFormations.add(new Image(skin.getDrawable("base/new_hero_chooser/_front3back")));
        // The filter menu offers every valid formation, starting at FRONT_2_BACK_3, and is built
        // but hidden at the end of this block.
        HeroFilterMenu heroFilterMenu = new HeroFilterMenu(skin, new java.util.LinkedHashSet<LineupFormation>(java.util.Arrays.asList(Formations.getValidFormations().toArray(LineupFormation.class))), LineupFormation.FRONT_2_BACK_3,
                new MemberInfoHandler(this));
        Table aspectTable = new Table();
        aspectTable.add(aspectTitle).expandX().left();
        aspectTable.row();
        // The negative bottom padding of three quarters of the menu's height lets the menu overlap
        // the formation area below it.
        aspectTable.add(heroFilterMenu).width(UiHelper.percentOfWidth(16)).expandX().left().padBottom(-heroFilterMenu.getPrefHeight() * 0.75f)
                .padTop(UiHelper.scaleDp(5)).padLeft(UiHelper.percentOfWidth(8));
        aspectTable.row();
        aspectTable.add(heroArea).expand().fill();
        // Brought to front so that, when shown, it draws above the formation area added after it.
        heroFilterMenu.toFront();
        aspectTable.addActor(rightTable);
        heroFilterMenu.setVisible(false);

        Stack top = wrapInStack(aspectTable);
        Image decor2 = WidgetFactory.colorSquare(skin, DIVIDER_COLOR);

        // uniformY gives the slot row and the formation row equal heights, with the 5 dp divider
        // between them.
        overlayTable.add(slotHolder).expand().fill().uniformY();
        overlayTable.row();
        overlayTable.add(decor2).expandX().fillX().height(UiHelper.scaleDp(5));

        overlayTable.row();
        overlayTable.add(top).expand().fill().uniformY();

        overlayTable.row();
        overlayTable.add(innerBar).expandX().fillX();

        // Auto-deploys only when no stored line-up was loaded and the subclass shows the bottom
        // bar, so a saved line-up is never overwritten here.
        if (initialHeroes.isEmpty() && showsBottomBar()) {
            heroArea.autoDeploy();
        }

        fightControl.toFront();

        // The tier buttons are added to the header before the final refresh, and the overlay is
        // raised last.
        buildModeButtons();
        refreshWidgets();
        overlayTable.toFront();
    }

    protected Stack wrapInStack(Table top) {
        // Hook that lets subclasses wrap the formation table in extra layers; the base version
        // adds nothing.
        Stack stack = new Stack();
        stack.add(top);
        return stack;
    }

    protected LineupTable createSlotsView() {
        return new LineupTable(this, formation);
    }

    protected boolean isSpecialMode() {
        return isSpecialType(chooserType);
    }

    protected void createHeroSource() {
        heroSource = new HeroLineupHandler(this);
    }

    public static Stack createTitleStack(AtlasSkin skin, String title) {
        Stack stack = WidgetFactory.panelBackground(skin);
        // The heading text is centred, at least 30% of the screen wide and padded 10 dp on each
        // side.
        Label screenTitle = WidgetFactory.headingLabelSized(title, 16);
        screenTitle.setAlignment(Align.center);
        Table titleTable = new Table();
        titleTable.add(screenTitle).minWidth(UiHelper.percentOfWidth(30)).pad(UiHelper.scaleDp(5)).padLeft(UiHelper.scaleDp(10))
                .padRight(UiHelper.scaleDp(10));
        stack.add(titleTable);
        return stack;
    }

    protected boolean showsBottomBar() {
        return true;
    }

    /**
     * Builds the header buttons for choosing the tier, if the mode shows them.
     */
    protected void buildModeButtons() {
        Table right = new Table();
        TextLabel blankLabel = WidgetFactory.titleLabel("");
        Button tier3 = WidgetFactory.filterButton(skin, LocalizedStrings.formatAbbreviated(3), 15, StandardButtonTheme.BLUE);
        Button tier2 = WidgetFactory.filterButton(skin, LocalizedStrings.formatAbbreviated(2), 15, StandardButtonTheme.BLUE);
        Button tier1 = WidgetFactory.filterButton(skin, LocalizedStrings.formatAbbreviated(1), 15, StandardButtonTheme.BLUE);
        // The group allows one checked button at most. Its order tier1, tier2, tier3 makes tier
        // index 0 check the first button.
        ButtonGroup<Button> tiers = new ButtonGroup<Button>(tier1, tier2, tier3);
        tiers.setMaxCheckCount(1);
        tiers.getButtons().get(tier).setChecked(true);

        // A single listener receives all three buttons, so it can tell which one changed.
        OptionChangeListener changeListener = new OptionChangeListener(this, tier1, tier2, tier3);
        tier1.addListener(changeListener);
        tier2.addListener(changeListener);
        tier3.addListener(changeListener);

        // Hides the buttons above the mode's tier range, matching computeTier: tier-0 modes keep
        // only the first button and tier-1 modes hide the third.
        switch (mode) {
        case EXPEDITION:
        case DUNGEON_ENDLESS:
        case SPAR:
        case BATTLE_ARENA:
        case ROYAL_TOURNAMENT:
            tier2.setVisible(false);
            tier3.setVisible(false);
            break;

        case MOUNTAIN_CAVES:
        case MOUNTAIN_SUMMIT:
        case CHALLENGES_FINESSE:
        case CHALLENGES_FOCUS:
        case CHALLENGES_FURY:
        case CASTLE_WAR:
            tier3.setVisible(false);
            break;

        default:
            break;
        }

        boolean standard = isStandardMode();
        // Defense-line-up types show a blank label instead of tier buttons, aligned left rather
        // than right.
        if (!standard) {
            right.clearChildren();
            right.add(blankLabel).expandX();
        } else {
            right.defaults().size(UiHelper.scaleDp(30)).space(UiHelper.scaleDp(10)).bottom();
            right.padBottom(UiHelper.scaleDp(-1));
            right.add(tier1);
            right.add(tier2);
            right.add(tier3);
        }

        Table parent = new Table();
        if (standard) {
            parent.add(right).expandX().right().padRight(UiHelper.scaleDp(10));
        } else {
            parent.add(right).expandX().left().padRight(UiHelper.scaleDp(20));
        }

        headerStack.add(parent);
    }

    protected boolean isStandardMode() {
        return !isSpecialType(chooserType);
    }

    @Override
    public void onShowContent() {
        if (heroArea != null) {
            // Reapplies the formation and restores the fight button that startFight disabled,
            // using the subclass title as its text.
            heroArea.setFormation(formation);
        }
        if (fightControl != null) {
            fightControl.setFightDisabled(false);
            fightControl.setFightButtonText(getTitle().toString());
        }

    }

    @Override
    public final void refreshWidgets() {
        super.refreshWidgets();

        // The formation area is rebuilt while the tutorial's lock-refresh act is available.
        // buildContent calls this only after heroArea is created.
        if (TutorialManager.hasActAvailable(ActionId.lockRefresh)) {
            heroArea.rebuild();
        }

        if (heroGrid != null) {
            heroGrid.refreshVisibility();
        }
    }

    /**
     * Checks whether the current selection may be used although slots are left empty.
     * 
     * @return true if no other eligible hero could still be added to the selection.
     */
    private boolean canStartWithSelection() {

        // For each owned hero, works out whether it could still be picked. If the selection
        // already holds 5 or more, only heroes already in it count. In EXPEDITION, heroes below
        // level 20 do not count, and in CRYPT, heroes with a zero item total do not count. It
        // returns false as soon as one counted hero exists while the selection is smaller than
        // min(5, owned count). For example, 8 owned heroes, 3 selected and a level-25 hero in
        // EXPEDITION give false.
        for (int ii = 0; ii < allHeroes.size; ii++) {
            UnitData h = allHeroes.get(ii);
            boolean selected = selectedHeroes.size() >= 5 && !selectedHeroes.contains(h) ? false : true;
            selected = mode == BattleMode.EXPEDITION && h.getLevel() < 20 ? false : selected;
            selected = mode == BattleMode.CRYPT && h.getItemTotal(mode) == 0 ? false : selected;
            if (selected && selectedHeroes.size() < Math.min(5, allHeroes.size)) {
                return false;
            }
        }

        return true;
    }

    /** canStartWithSelection, for the confirm dialog (subclasses reuse that name for other checks). */
    final boolean isSelectionComplete() {
        // Gives package-level access to the private check.
        return this.canStartWithSelection();
    }

    private static boolean isSpecialType(BattleType type) {
        // Defense line-up types are the arena defense, the castle defense slots and the royal
        // tournament defense rounds. These types skip the quest warnings, keep their music and
        // hide the tier buttons.
        return type.equals(BattleType.BATTLE_ARENA_DEFENSE) || WarStats.getCastleDefenseSlots().contains(type)
                || RoyalTournamentRules.getDefenseRoundIds().contains(type);
    }

    protected boolean commitSelection() {
        // DEFAULT chooser types have no stored line-up, so nothing is sent to the server. Others
        // save a snapshot of selectedHeroes, placeholders included, as the defense line-up.
        if (chooserType != BattleType.DEFAULT) {
            ServerRequests.setDefenseLineup(chooserType, GameHelper.buildSnapshotList(selectedHeroes));
        }

        // Returning false aborts startFight before any music or button change.
        return true;
    }

    /**
     * Builds a simulation-ready line-up from the heroes and states of the slots.
     */
    protected Lineup buildSetup() {
        Lineup setup = new Lineup();
        setup.formation = formation;
        // Only non-blank heroes go into units, while every slot key gets a state entry, with a
        // missing state becoming DEFAULT. For example, a hero only in slot 1 with all states
        // STORED gives units {1} and five STORED slot infos.
        for (Integer slot : slotHeroes.keySet()) {
            if (slot != null) {
                UnitData u = slotHeroes.get(slot);
                if (u != null && u.getKind() != CharacterType.DEFAULT) {
                    setup.units.put(slot, u);
                }
                PlacementMode slotStatus = slotStates.get(slot);
                setup.slotInfos.put(slot, slotStatus == null ? PlacementMode.DEFAULT : slotStatus);
            }
        }
        return setup;
    }

    protected CharSequence getFightText() {
        return AboutLabels.fightText;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    public final void setHeroes(ArrayList<UnitData> pendingHeroes) {
        // Keeps a reference to the given list rather than a copy. The list must hold at least five
        // entries, or get(i) throws for the missing index.
        selectedHeroes = pendingHeroes;
        // initialHeroes is reloaded from the stored line-up, not from the given list.
        initialHeroes = buildInitialHeroes();
        int healthCount = 0;
        for (int i = 0; i < 5; i++) {
            // Null entries become blank placeholders, so the slot map never holds null after this
            // call.
            if (pendingHeroes.get(i) == null) {
                slotHeroes.put(i, new UnitData());
            } else {
                slotHeroes.put(i, pendingHeroes.get(i));
                healthCount += pendingHeroes.get(i).getPower();
            }
            slotStates.put(i, PlacementMode.STORED);
        }

        // The footer value is the sum of getPower() over the non-null heroes, the same measure
        // the constructor uses.
        fightControl.animateValue(healthCount);
        // Re-enables the fight button and reapplies the formation, undoing the state left by
        // startFight.
        onShowContent();
    }

    public final ArrayList<UnitData> getSlotHeroes() {
        ArrayList<UnitData> heroes = new ArrayList<UnitData>();
        // Returns the slots in key order from 0 to size minus 1, blank placeholders included.
        for (int ii = 0; ii < slotHeroes.size(); ii++) {
            heroes.add(slotHeroes.get(Integer.valueOf(ii)));
        }
        return heroes;
    }

    public final int countFilledSlots() {
        int heroesFilled = 0;
        for (UnitData slotHero : slotHeroes.values()) {
            // Counts slot values whose kind is not DEFAULT, so blank placeholders are excluded.
            heroesFilled = slotHero.getKind() != CharacterType.DEFAULT ? heroesFilled + 1 : heroesFilled;
        }

        return heroesFilled;
    }

    /**
     * Loads the stored line-up of this chooser type; heroes that cannot be used in this mode become empty slots.
     */
    protected List<UnitData> buildInitialHeroes() {
        List<UnitData> initialHeroes = new ArrayList<UnitData>();
        PlayerData player = GameHolder.game.getPlayer();
        // DEFAULT types have no saved line-up, so they start empty and the constructor fills all
        // five slots with placeholders.
        if (chooserType == BattleType.DEFAULT) {
            return initialHeroes;
        }

        LineupMessage lineupMessage = player.getSlotState(chooserType);
        // Each stored hero adds one entry, either a usable unit or a blank, so positions match the
        // stored order. For example, stored [A, B, C], with B a mercenary not matching the
        // player's owned item, gives [A, blank, C].
        for (CharacterType hero : lineupMessage.heroes) {
            if (lineupMessage.mercenaries.contains(hero)) {
                // A mercenary is usable only if the player's owned item for this mode carries hero
                // data of the same type.
                MercenaryHeroData data = player.getOwnedItem(mode);
                if (data != null && data.heroData.type == hero) {
                    UnitData unit = GameHelper.unitToState(data.heroData);
                    // Only EXPEDITION applies the item total test to mercenaries, while owned
                    // heroes use the wider expeditionModes set.
                    if (mode.equals(BattleMode.EXPEDITION)) {
                        float itemTotal = unit.getItemTotal(mode);
                        if (itemTotal > 0 || itemTotal == -1) {
                            initialHeroes.add(unit);
                        } else {
                            initialHeroes.add(new UnitData());
                        }
                    } else {
                        initialHeroes.add(unit);
                    }
                } else {
                    initialHeroes.add(new UnitData());
                }
            } else {
                UnitData unit = player.getHero(hero);
                if (unit != null) {
                    if (expeditionModes.contains(mode)) {
                        float itemTotal = unit.getItemTotal(mode);
                        if (itemTotal > 0 || itemTotal == -1) {
                            initialHeroes.add(unit);
                        } else {
                            initialHeroes.add(new UnitData());
                        }
                    } else {
                        initialHeroes.add(unit);
                    }
                } else {
                    initialHeroes.add(new UnitData());
                }
            }
        }
        return initialHeroes;
    }

    public String getScreenTitle() {
        return AboutLabels.heroChooserTitle.toString();
    }

    /**
     * Returns the first empty slot that an unassigned hero of the matching row could fill, or -1.
     */
    public final int findEmptySlot() {
        Array<com.prirevik.voxelgo.game.dungeon.Inventory> unassigned;
        // Copies the owned heroes and removes the slot heroes by identity, so the remaining array
        // holds the owned heroes not placed in any slot.
        unassigned = new Array<com.prirevik.voxelgo.game.dungeon.Inventory>(allHeroes);
        unassigned.removeAll(new Array<UnitData>(slotHeroes.values().toArray(new UnitData[0])), true);
        for (int ii = 0; ii < 5; ii++) {
            // A slot qualifies when it is missing or blank and at least one unplaced hero passes
            // the filter for that slot's row in the current formation. Slots are tried from 0 to
            // 4, so the lowest such slot is returned.
            if ((!slotHeroes.containsKey(ii) || slotHeroes.get(ii).getKind() == CharacterType.DEFAULT)
                    && unassigned.select(Formations.getRow(formation, ii) == PanelSide.FRONT ? Formation.frontRowFilter
                            : Formation.backRowFilter).iterator().hasNext()) {
                return ii;
            }
        }
        return -1;
    }

    /** The heroes placed in the lineup's slots (empty slots left out), as the tutorials count them. */
    public final List<UnitData> getLineup() {
        List<UnitData> lineup = new ArrayList<UnitData>();
        // Blank placeholders and null values are left out, so the size equals the countFilledSlots
        // result.
        for (UnitData hero : slotHeroes.values()) {
            if (hero != null && hero.getKind() != CharacterType.DEFAULT) {
                lineup.add(hero);
            }
        }
        return lineup;
    }

    protected final boolean isReady() {
        // heroArea must already be built by buildContent, unless forceReady is set.
        return forceReady || heroArea.isFormed();
    }

    public HeroChooserPanel getHeroGrid() {
        // Builds a new panel only while none is stored and does not store it; buildContent assigns
        // the result. The final argument is false only in CRYPT mode.
        return heroGrid == null ? new HeroChooserPanel(skin, allHeroes, heroSource, handler, mode, chooserType, !mode.equals(BattleMode.CRYPT))
                : heroGrid;
    }

    protected abstract void onSetup();

    /**
     * Used as the fight button text and as the confirm choice in the incomplete line-up dialog.
     */
    protected abstract CharSequence getTitle();
}
