/*
 * Drives the intro tutorial as a numbered step machine. The current step is read from
 * battle.getCount(). Each incoming TutorialEvent is mapped through TutorialSwitchMaps and moves
 * the step on with setProgressIfChanged or setProgress when the expected screen, unit or button is
 * involved. addHints, addActions and isActionAllowed read the same step to choose dialog keys,
 * highlighted buttons and which numbered actions are permitted. The low steps run a scripted
 * battle built by startCombat, with capture animations on tween timelines and a fade that hands
 * over to the main menu; later steps lead through chests, hero gear and the first campaign level
 * up to step 75.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.buff.TutorialInstantKillBuff;
import com.prirevik.voxelgo.game.data.tutorial.TutorialSide;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.data.tutorial.TutorialUnitEntry;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.NullAction;
import com.prirevik.voxelgo.game.events.NullTargetAction;
import com.prirevik.voxelgo.game.events.OwnedEvent;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.ItemSlot;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;
import com.prirevik.voxelgo.go_ui.dialogs.NewHeroDialog;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BasicChestsScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelInfoScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelPreviewScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelScreen;
import com.prirevik.voxelgo.go_ui.screens.TutorialAttackScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.go_ui.screens.VictoryScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroChooserScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroManagementScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.ChestOpenScreen;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A TutorialStep that reports INTRO with steps 2 to 75. The step itself is read from the
 * ICombatState passed to every callback, so this object keeps only returnStep, queuedDeaths and
 * fadeSequence between events.
 */
final class TutorialController extends TutorialStep {
    /**
     * Aliases for the four character kinds the script matches against: the antihero for gear and
     * the detail screen, and the other three for the cast chain in the first battle.
     */
    private static final CharacterType antiheroType = CharacterType.ANTIHERO;
    private static final CharacterType dragonLadyType = CharacterType.DRAGON_LADY;
    private static final CharacterType houseType = CharacterType.HOUSE;
    private static final CharacterType motherNatureType = CharacterType.MOTHER_NATURE;

    /**
     * Step saved when ManageAccountsScreen opens at step 5 or lower. The event handled in case 9
     * writes it back once that screen reports again. It starts at 0 and is not cleared by reset().
     */
    private int returnStep = 0;
    /**
     * Raised once for every hero passed to queueUnitDeath and zeroed by resetDeathState. Unlike
     * the other fields it is package-private, so other classes in this package can read and write
     * it.
     */
    int queuedDeaths = 0;
    /**
     * Fade-out timeline started at step 28. While it exists and is unfinished, later step-28
     * events return early, so only one fade runs at a time. reset() sets it back to null.
     */
    private Timeline fadeSequence = null;

    // Fades the tutorial battle to black, swaps screens, then fades back in.
    static void fadeOutTutorialBattle(TutorialController controller) {
        // The three parts run in order: the overlay goes from transparent to opaque over 1 s,
        // AttackScreenAction is called, then after a 1 s delay the overlay returns to transparent
        // over 0.65 s, about 2.65 s in all.
        Timeline sequence = Timeline.createSequence();
        // The cast assumes the attack screen is on top; onEvent calls this only after an
        // isScreenOfType(TutorialAttackScreen) check.
        TutorialAttackScreen screen = (TutorialAttackScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
        // The overlay is reset to fully transparent black first, so the fade always starts from
        // clear whatever colour an earlier fade left.
        if (screen.getOverlayImage() != null) {
            screen.getOverlayImage().setColor(0.0f, 0.0f, 0.0f, 0.0f);
        }
        sequence.push(Tween.to(screen.getOverlayImage(), 7, 1.0f).target(0.0f, 0.0f, 0.0f, 1.0f).delay(0.0f));
        // The screen on top when the fade is scheduled is captured now and handed to
        // AttackScreenAction. The call only fires after the first second of the timeline.
        BaseScreen current = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
        sequence.push(Tween.call(new AttackScreenAction(controller, current)));
        sequence.push(Tween.to(screen.getOverlayImage(), 7, 0.65f).target(0.0f, 0.0f, 0.0f, 0.0f).delay(1.0f));
        // This timeline is driven by the game-wide tween manager, not by the battle screen's
        // updater used for the capture timelines.
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(sequence);
    }

    // Removes the tutorial battle screens and shows the home screen, fading in from black.
    static void returnFromTutorialBattle(TutorialController controller) {
        // The game is reached through Gdx.app's application listener here. The screen shown next
        // is the game's loading screen.
        GameMain game = (GameMain) Gdx.app.getApplicationListener();
        BaseScreen nextScreen = game.getLoadingScreen();
        // The attack screen is removed before the loading screen is shown.
        game.getScreenManager().removeScreen(TutorialAttackScreen.class);
        game.getScreenManager().showScreen(nextScreen);
        // The overlay is made visible and opaque black at once, then tweened to transparent over 2
        // s, so the new screen fades in from black.
        if (nextScreen.getOverlayImage() != null) {
            nextScreen.getOverlayImage().setVisible(true);
            nextScreen.getOverlayImage().setColor(0.0f, 0.0f, 0.0f, 1.0f);
            Tween fadeIn = Tween.to(nextScreen.getOverlayImage(), 7, 2.0f).target(0.0f, 0.0f, 0.0f, 0.0f);
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(fadeIn);
        }
    }

    @Override
    public final TutorialType getId() {
        return TutorialType.INTRO;
    }

    @Override
    public final int getFirstStep() {
        // Steps below 2 are still used: onEvent sets 0 while the accounts screen is open and 1
        // just before the first battle starts.
        return 2;
    }

    @Override
    public final int getLastStep() {
        // Several onEvent branches jump straight to 75, some after posting ACT_COMPLETE with TYPE
        // INTRO.
        return 75;
    }

    /**
     * Walks every StarLevel slot of the antihero inventory and returns true as soon as one slot
     * has BOOT_KNIFE selected. With no antihero inventory, or no slot holding the knife, it
     * returns false.
     */
    private static boolean hasBootKnife(PlayerContext context) {
        Inventory inv = context.getInventory(antiheroType);
        if (inv == null) {
            return false;
        }
        for (StarLevel stars : StarLevel.getValues()) {
            ItemSlot slot = inv.getItemSlot(stars);
            if (slot != null && slot.getSelected() == ItemType.BOOT_KNIFE) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the GOLD_CHEST_ROLLS setting is zero or below. onEvent uses it to choose between
     * steps 41, 50 and 54 in the chest part.
     */
    private static boolean hasNoGoldChestRolls(PlayerContext context) {
        return context.getSettingValue(PlayerFlag.GOLD_CHEST_ROLLS) <= 0;
    }

    /**
     * The counter goes up when the death is queued, not when SecondPortalStart fires. queuedDeaths
     * therefore shows the number of scheduled captures as soon as the loop in
     * playFirstDeathEffects ends.
     */
    private void queueUnitDeath(CombatUnit unit, Timeline sequence) {
        queuedDeaths++;
        sequence.push(Tween.call(new SecondPortalStart(this, unit)));
    }

    /**
     * Appends one capture to outerSequence. The unit's view tweens toward (0,0,0) over 1.5 s with
     * cubic ease-in while TutorialCaptureFx starts with the given rank. Then come a 1 s pause,
     * SecondPortalLoopEnd, a 0.1 s pause and CounterDecrementAndSlowdown, so each capture lasts
     * 2.6 s after the caller's opening pause.
     */
    private void playUnitDeathSequence(CombatUnit unit, Timeline outerSequence, int rank) {
        Timeline sequence = Timeline.createParallel()
            .push(Tween.to(unit.getView(), 7, 1.5f).target(0.0f, 0.0f, 0.0f).ease(TweenEquations.easeInCubic))
            .push(Tween.call(new TutorialCaptureFx(this, unit, rank)));
        // The parallel block lasts as long as its 1.5 s tween, because the call inside it has no
        // duration. Everything pushed after it waits for the tween to end.
        outerSequence.push(sequence);
        outerSequence.pushPause(1.0f);
        outerSequence.push(Tween.call(new SecondPortalLoopEnd(this, unit)));
        outerSequence.pushPause(0.1f);
        outerSequence.push(Tween.call(new CounterDecrementAndSlowdown(this)));
    }

    /**
     * Runs only while the attack screen is on top. Every hero whose kind maps to 1, 2 or 3 in
     * CHARACTER_TYPES gets its own sequence: a 0.25 s pause, then SecondPortalStart. Heroes that
     * hit the default branch are neither scheduled nor counted.
     */
    private void playFirstDeathEffects() {
        if (this.isScreenOfType(TutorialAttackScreen.class)) {
            TutorialAttackScreen screen = (TutorialAttackScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
            BattleSimulation battleSim = screen.getGameState();
            // The flag is set before any capture timeline is built, so it is already in place when
            // the first callback fires.
            battleSim.setFlag(UnitFlag.DONT_SHOW_DEATH_VFX, true);
            // The same 1.2 speed is applied again by playFinalDeathEffects.
            screen.setSpeed(1.2f);
            Timeline heroOuter = Timeline.createParallel();
            // The three mapped branches are identical here. With three mapped heroes, queuedDeaths
            // rises by 3 and all three SecondPortalStart calls fire together at 0.25 s, because
            // the per-hero sequences run in parallel.
            for (CombatUnit unit : battleSim.heroes) {
                switch (TutorialSwitchMaps.CHARACTER_TYPES[unit.getUnitData().getKind().ordinal()]) {
                    case 1: {
                        Timeline seq = Timeline.createSequence().pushPause(0.25f);
                        this.queueUnitDeath(unit, seq);
                        heroOuter.push(seq);
                        break;
                    }
                    case 2: {
                        Timeline seq = Timeline.createSequence().pushPause(0.25f);
                        this.queueUnitDeath(unit, seq);
                        heroOuter.push(seq);
                        break;
                    }
                    case 3: {
                        Timeline seq = Timeline.createSequence().pushPause(0.25f);
                        this.queueUnitDeath(unit, seq);
                        heroOuter.push(seq);
                        break;
                    }
                    default:
                        break;
                }
            }
            // The parallel block is wrapped in a sequence and given to the screen's own updater.
            // These captures therefore advance with the battle screen, not with the game-wide
            // tween manager used for the fades.
            Timeline root = Timeline.createSequence().push(heroOuter);
            screen.getUpdater().add(root);
        }
    }

    /**
     * Final capture pass. The three mapped heroes start at 0.25 s, 1.0 s and 1.75 s, 0.75 s apart.
     * Their sequences match in length after the pause, so the third ends last and carries
     * CounterReset.
     */
    private void playFinalDeathEffects() {
        if (this.isScreenOfType(TutorialAttackScreen.class)) {
            TutorialAttackScreen screen = (TutorialAttackScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
            BattleSimulation battleSim = screen.getGameState();
            battleSim.setFlag(UnitFlag.DONT_SHOW_DEATH_VFX, true);
            screen.setSpeed(1.2f);
            // first() needs at least one hero; libGDX's Array.first() throws when the array is
            // empty. The event is attached to the first hero and carries the capture-swirl sound
            // path.
            EventBus.post(EventFactory.newTextEvent((BaseEntity) battleSim.heroes.first(), SoundId.tutorial_dark_capture_swirl.getPath()));
            Timeline rootHero = Timeline.createParallel();
            for (CombatUnit unit : battleSim.heroes) {
                switch (TutorialSwitchMaps.CHARACTER_TYPES[unit.getUnitData().getKind().ordinal()]) {
                    case 1: {
                        Timeline seq = Timeline.createSequence().pushPause(0.25f);
                        // Each rank passed on matches the branch number, and the start delay grows
                        // by 0.75 s per rank.
                        this.playUnitDeathSequence(unit, seq, 1);
                        rootHero.push(seq);
                        break;
                    }
                    case 2: {
                        Timeline seq = Timeline.createSequence().pushPause(1.0f);
                        this.playUnitDeathSequence(unit, seq, 2);
                        rootHero.push(seq);
                        break;
                    }
                    case 3: {
                        Timeline seq = Timeline.createSequence().pushPause(1.75f);
                        this.playUnitDeathSequence(unit, seq, 3);
                        // CounterReset is pushed after this sequence's own
                        // CounterDecrementAndSlowdown. Traced: ranks 1, 2 and 3 end at 0.25+2.6 =
                        // 2.85 s, 1.0+2.6 = 3.6 s and 1.75+2.6 = 4.35 s, so the reset runs after
                        // every decrement.
                        seq.push(Tween.call(new CounterReset(this)));
                        rootHero.push(seq);
                        break;
                    }
                    default:
                        break;
                }
            }
            screen.getUpdater().add(rootHero);
        }
    }

    /**
     * Builds the whole tutorial battle. The player lineup comes from battle 1's PLAYER entries and
     * two enemy lineups from battle 1's and battle 2's ENEMY entries, all in FRONT_2_BACK_3. The
     * new TutorialAttackScreen is shown, then has its animations skipped and tutorial attack
     * enabled, and is returned so the caller can set its timer.
     */
    private static TutorialAttackScreen startCombat() {
        System.out.println("Do Start Combat");
        Lineup playerLineup = new Lineup();
        playerLineup.formation = LineupFormation.FRONT_2_BACK_3;
        // The slot index is the map key, so a slot with no entry leaves a gap instead of moving
        // later units forward. For example, with entries only for slots 0 and 3, units holds just
        // keys 0 and 3.
        for (int i = 0; i < Formations.getTotalSlots(playerLineup.formation); ++i) {
            TutorialUnitEntry entry = TutorialStats.getUnitEntry(1, TutorialSide.PLAYER, i);
            if (entry == null) continue;
            playerLineup.units.put(i, com.prirevik.voxelgo.GameHolder.createHero(entry.unit, entry.rarity, entry.stars, entry.level, entry.boss));
        }
        Lineup battleOneLineup = new Lineup();
        battleOneLineup.formation = LineupFormation.FRONT_2_BACK_3;
        for (int i = 0; i < Formations.getTotalSlots(battleOneLineup.formation); ++i) {
            TutorialUnitEntry entry = TutorialStats.getUnitEntry(1, TutorialSide.ENEMY, i);
            if (entry == null) continue;
            battleOneLineup.units.put(i, com.prirevik.voxelgo.GameHolder.createHero(entry.unit, entry.rarity, entry.stars, entry.level, entry.boss));
        }
        Lineup battleTwoLineup = new Lineup();
        battleTwoLineup.formation = LineupFormation.FRONT_2_BACK_3;
        for (int i = 0; i < Formations.getTotalSlots(battleTwoLineup.formation); ++i) {
            TutorialUnitEntry entry = TutorialStats.getUnitEntry(2, TutorialSide.ENEMY, i);
            if (entry == null) continue;
            battleTwoLineup.units.put(i, com.prirevik.voxelgo.GameHolder.createHero(entry.unit, entry.rarity, entry.stars, entry.level, entry.boss));
        }
        // Order matters here: battle one's lineup is added first and battle two's second.
        Array<Lineup> enemyLineups = new Array<Lineup>();
        enemyLineups.add(battleOneLineup);
        enemyLineups.add(battleTwoLineup);
        TutorialAttackScreen screen = new TutorialAttackScreen(
            MapBackground.MINES_1, playerLineup, enemyLineups, new Random(42L));
        System.out.println("Push Attack Screen");
        ((GameMain) Gdx.app.getApplicationListener()).getScreenManager().showScreen(screen);
        System.out.println("After push screen");
        // Both calls come after showScreen, on the screen that has just been shown.
        screen.skipAllAnimations();
        screen.enableTutorialAttack();
        return screen;
    }

    @Override
    public final void reset() {
        // Only the fade timeline is dropped; returnStep and queuedDeaths keep their values across
        // a reset.
        this.fadeSequence = null;
    }

    /** Called when the last capture has played: no queued death is left. */
    static void resetDeathState(TutorialController controller) {
        controller.queuedDeaths = 0;
    }

    @Override
    public final void onEvent(PlayerContext context, ICombatState battle, TutorialEvent eventType, Map<TutorialParamKey, Object> params) {
        System.out.println("Tutorial Transition: " + eventType);
        // The step is read once. Every branch below compares against this snapshot, even after an
        // earlier branch in the same call has requested a new step. Several if-blocks can
        // therefore act on one event, and the last request is the last call made.
        int step = battle.getCount();
        System.out.println("Current Step: " + step);
        // The event's ordinal is translated through EVENT_TYPES into the local case numbers. There
        // is no case 11, so an event mapped to 11 does nothing here.
        switch (TutorialSwitchMaps.EVENT_TYPES[eventType.ordinal()]) {
            case 1: {
                System.out.println("START_APP");
                // This is the branch that logs START_APP. A start anywhere from step 0 to 32 sets
                // the step to 1 and builds the battle again from the start, with a 3 s timer on
                // the new screen.
                if (step >= 0 && step <= 32) {
                    this.setProgressIfChanged(context, battle, 1);
                    System.out.println("Start Combat");
                    TutorialAttackScreen screen = TutorialController.startCombat();
                    screen.setTimerSeconds(3.0f);
                }
                // The chest part resumes from the remaining rolls. Traced: with GOLD_CHEST_ROLLS 0
                // it goes to 41; with gold 1 and SILVER_CHEST_ROLLS 0 it goes to 50; with gold 1
                // and silver 2 it goes to 54.
                if (step >= 41 && step < 54) {
                    if (TutorialController.hasNoGoldChestRolls(context)) {
                        this.setProgressIfChanged(context, battle, 41);
                    } else if (context.getSettingValue(PlayerFlag.SILVER_CHEST_ROLLS) <= 0) {
                        this.setProgressIfChanged(context, battle, 50);
                    } else {
                        this.setProgressIfChanged(context, battle, 54);
                    }
                }
                if (step > 54 && step <= 57) {
                    // Steps 55 to 57 fall back to 54, the step whose hint is OPEN_HERO_MENU. This
                    // one uses setProgress, not setProgressIfChanged.
                    this.setProgress(context, battle, 54);
                }
                if (step >= 58 && step < 73) {
                    // Anything from 58 to 72 resumes at 60, the step that points at the campaign
                    // button.
                    this.setProgressIfChanged(context, battle, 60);
                }
                // This check comes after the chest block. Starting at step 45 with the boot knife
                // equipped, the chest block first requests 41, 50 or 54, and then this block
                // requests 60 as the last call.
                if (step <= 59 && TutorialController.hasBootKnife(context)) {
                    this.setProgressIfChanged(context, battle, 60);
                }
                // A restart at 73 or 74 ends the tutorial: ACT_COMPLETE is posted with TYPE INTRO,
                // then the step goes to 75.
                if (step >= 73 && step <= 74) {
                    TutorialEventBuilder eventBuilder = EventFactory.newContextEvent(context, TutorialEvent.ACT_COMPLETE);
                    eventBuilder.getParams().put(TutorialParamKey.TYPE, TutorialType.INTRO);
                    EventBus.post(eventBuilder);
                    this.setProgressIfChanged(context, battle, 75);
                }
                break;
            }
            case 2: {
                // Dialog advances. Each step moves to the next one listed here: 2, 3, 5, 6; 13,
                // 14, 18, 19, 21, 22, 23; 25, 26, 27; 29 to 32 then 41; 45 to 48; 51 to 53; 67 to
                // 72. onEvent never targets step 4, 15 to 17 or 20.
                switch (step) {
                    case 2: {
                        if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                        // isScreenClear returns true on ManageAccountsScreen, so steps 2 and 3 do
                        // not advance while the accounts screen is up.
                        if (this.isScreenClear()) break;
                        this.setProgressIfChanged(context, battle, 3);
                        break;
                    }
                    case 3: {
                        if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                        if (this.isScreenClear()) break;
                        this.setProgressIfChanged(context, battle, 5);
                        break;
                    }
                    case 5: {
                        if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 6);
                        EventBus.post(new NullTargetAction());
                        TutorialManager.updateScreen(4.0f);
                        break;
                    }
                    case 13: {
                        if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 14);
                        break;
                    }
                    case 14: {
                        if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 18);
                        break;
                    }
                    case 18: {
                        if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 19);
                        break;
                    }
                    case 19: {
                        if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 21);
                        break;
                    }
                    case 21: {
                        if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 22);
                        // 21 to 22 only schedules the SecondPortalStart calls. 22 to 23 plays the
                        // staggered capture timelines.
                        this.playFirstDeathEffects();
                        break;
                    }
                    case 22: {
                        if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 23);
                        this.playFinalDeathEffects();
                        break;
                    }
                    // Steps 25 and 26 advance with no screen check.
                    case 25: {
                        this.setProgressIfChanged(context, battle, 26);
                        break;
                    }
                    case 26: {
                        EventBus.post(new NullTargetAction());
                        this.setProgressIfChanged(context, battle, 27);
                        TutorialManager.updateScreen(3.5f);
                        break;
                    }
                    case 28: {
                        // Repeat events are ignored while an earlier fade is still running. Once
                        // that fade has finished, or after reset() sets it to null, a new one can
                        // start.
                        if (this.fadeSequence != null && !this.fadeSequence.isFinished()) break;
                        EventBus.post(new NullTargetAction());
                        BaseScreen top = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                        this.fadeSequence = Timeline.createSequence();
                        // If the top screen is not the attack screen, the timeline holds only the
                        // delayed call. The step still advances after 1 s, with no fade and no
                        // endTutorialCombat.
                        if (top instanceof TutorialAttackScreen) {
                            TutorialAttackScreen screen = (TutorialAttackScreen) top;
                            screen.endTutorialCombat();
                            if (screen.getOverlayImage() != null) {
                                screen.getOverlayImage().setColor(0.0f, 0.0f, 0.0f, 0.0f);
                            }
                            this.fadeSequence.push(Tween.to(screen.getOverlayImage(), 7, 1.5f).target(0.0f, 0.0f, 0.0f, 1.0f).delay(0.0f));
                        }
                        // The call waits for the 1.5 s fade and then a further 1 s, so
                        // TutorialStepAdvance29B fires 2.5 s after the timeline starts.
                        this.fadeSequence.push(Tween.call(new TutorialStepAdvance29B(this, context, battle)).delay(1.0f));
                        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(this.fadeSequence);
                        break;
                    }
                    case 29: {
                        // Steps 29 to 32 advance only while MainMenuScreen is on top.
                        if (!this.isScreenOfType(MainMenuScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 30);
                        break;
                    }
                    case 30: {
                        if (!this.isScreenOfType(MainMenuScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 31);
                        break;
                    }
                    case 31: {
                        if (!this.isScreenOfType(MainMenuScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 32);
                        break;
                    }
                    case 32: {
                        if (!this.isScreenOfType(MainMenuScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 41);
                        break;
                    }
                    // Steps 45 to 47 advance on any event of this kind, whatever screen is shown.
                    case 45: {
                        this.setProgressIfChanged(context, battle, 46);
                        break;
                    }
                    case 46: {
                        this.setProgressIfChanged(context, battle, 47);
                        break;
                    }
                    case 47: {
                        this.setProgressIfChanged(context, battle, 48);
                        break;
                    }
                    case 51: {
                        // Steps 51 and 52 need ChestOpenScreen on top.
                        if (!this.isScreenOfType(ChestOpenScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 52);
                        break;
                    }
                    case 52: {
                        if (!this.isScreenOfType(ChestOpenScreen.class)) break;
                        this.setProgressIfChanged(context, battle, 53);
                        break;
                    }
                    case 67: {
                        this.setProgressIfChanged(context, battle, 68);
                        break;
                    }
                    case 68: {
                        this.setProgressIfChanged(context, battle, 69);
                        break;
                    }
                    case 69: {
                        this.setProgressIfChanged(context, battle, 70);
                        break;
                    }
                    case 70: {
                        this.setProgressIfChanged(context, battle, 71);
                        break;
                    }
                    case 71: {
                        // Step 72 then waits for the VictoryScreen window handled in case 10.
                        this.setProgressIfChanged(context, battle, 72);
                        EventBus.post(new NullTargetAction());
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 3: {
                // Step-specific events. At 6, 8 and 10 an OwnedEvent names the unit type to cast
                // next and the step stays the same. Case 5 then moves 6 to 7, 8 to 9 and 10 to 11
                // when that unit's event arrives, and case 6 moves 7 to 8, 9 to 10 and 11 to 12.
                switch (step) {
                    case 1: {
                        EventBus.post(new NullAction());
                        this.setProgressIfChanged(context, battle, 2);
                        break;
                    }
                    case 6: {
                        EventBus.post(new OwnedEvent(dragonLadyType));
                        break;
                    }
                    case 8: {
                        EventBus.post(new OwnedEvent(houseType));
                        break;
                    }
                    case 10: {
                        EventBus.post(new OwnedEvent(motherNatureType));
                        break;
                    }
                    case 23: {
                        // The captures have played: the battle fades out and its next stage starts.
                        if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                        TutorialController.fadeOutTutorialBattle(this);
                        break;
                    }
                    case 24: {
                        // Steps 24, 27 and 66 each post a NullAction before moving one step on.
                        EventBus.post(new NullAction());
                        this.setProgressIfChanged(context, battle, 25);
                        break;
                    }
                    case 27: {
                        EventBus.post(new NullAction());
                        this.setProgressIfChanged(context, battle, 28);
                        break;
                    }
                    case 66: {
                        EventBus.post(new NullAction());
                        this.setProgressIfChanged(context, battle, 67);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 4: {
                // Any step up to 12 jumps to 13, even in the middle of the cast chain. For
                // example, step 8 goes straight to 13.
                if (step <= 12) {
                    this.setProgressIfChanged(context, battle, 13);
                }
                break;
            }
            case 5: {
                // Only steps 6, 8 and 10 dereference the unit. There, a missing UNIT parameter
                // gives null and getUnitData throws.
                CombatUnit unit = (CombatUnit) params.get(TutorialParamKey.UNIT);
                switch (step) {
                    case 6: {
                        // A unit of any other kind leaves the step unchanged, so only the type
                        // announced by the matching OwnedEvent can advance it.
                        if (unit.getUnitData().getKind() != dragonLadyType) break;
                        EventBus.post(new NullAction());
                        this.setProgressIfChanged(context, battle, 7);
                        break;
                    }
                    case 8: {
                        if (unit.getUnitData().getKind() != houseType) break;
                        EventBus.post(new NullAction());
                        this.setProgressIfChanged(context, battle, 9);
                        break;
                    }
                    case 10: {
                        if (unit.getUnitData().getKind() != motherNatureType) break;
                        EventBus.post(new NullAction());
                        this.setProgressIfChanged(context, battle, 11);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 6: {
                // Same UNIT parameter rule as case 5. This time the unit is checked at steps 7, 9
                // and 11.
                CombatUnit unit = (CombatUnit) params.get(TutorialParamKey.UNIT);
                switch (step) {
                    case 7: {
                        if (unit.getUnitData().getKind() != dragonLadyType) break;
                        this.setProgressIfChanged(context, battle, 8);
                        EventBus.post(new NullTargetAction());
                        TutorialManager.updateScreen(5.5f);
                        break;
                    }
                    case 9: {
                        if (unit.getUnitData().getKind() != houseType) break;
                        // The House gets a TutorialInstantKillBuff tied to its passive skill, with
                        // one hit remaining. The unit is also passed as the source of the buff.
                        unit.addBuff(new TutorialInstantKillBuff().setSkill(unit.findPassiveSkill()).setHitsRemaining(1), unit);
                        this.setProgressIfChanged(context, battle, 10);
                        EventBus.post(new NullTargetAction());
                        TutorialManager.updateScreen(4.5f);
                        break;
                    }
                    case 11: {
                        if (unit.getUnitData().getKind() != motherNatureType) break;
                        // The Mother Nature buff is built the same way, but no setHitsRemaining
                        // call is made.
                        unit.addBuff(new TutorialInstantKillBuff().setSkill(unit.findPassiveSkill()), unit);
                        this.setProgressIfChanged(context, battle, 12);
                        EventBus.post(new NullTargetAction());
                        TutorialManager.updateScreen(5.5f);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 7: {
                BaseScreen screen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                // Opening the accounts screen at step 5 or lower saves the step and sets progress
                // to 0. Traced: opened at step 3, returnStep becomes 3, and the case 9 event later
                // requests step 3 again.
                if (screen instanceof ManageAccountsScreen && step <= 5) {
                    this.returnStep = step;
                    this.setProgress(context, battle, 0);
                }
                if (step == 29 && screen instanceof MainMenuScreen) {
                    this.setProgressIfChanged(context, battle, 30);
                }
                // At 41 the chests screen requests 42. Because step is still the snapshot 41, the
                // next block can also fire: with gold rolls left it then requests 50.
                if (step == 41 && screen instanceof BasicChestsScreen) {
                    this.setProgressIfChanged(context, battle, 42);
                }
                if (step >= 41 && step <= 42 && screen instanceof BasicChestsScreen && !TutorialController.hasNoGoldChestRolls(context)) {
                    this.setProgressIfChanged(context, battle, 50);
                }
                // A NewHeroDialog at 41 or 42 moves to 44, where addActions offers the
                // close-window button.
                if (step >= 41 && step <= 42 && screen instanceof NewHeroDialog) {
                    this.setProgressIfChanged(context, battle, 44);
                }
                if (step == 50 && screen instanceof ChestOpenScreen) {
                    this.setProgressIfChanged(context, battle, 51);
                }
                if (step == 54 && screen instanceof HeroManagementScreen) {
                    this.setProgressIfChanged(context, battle, 55);
                }
                if (step == 55) {
                    if (screen instanceof HeroDetailScreen) {
                        this.setProgressIfChanged(context, battle, 56);
                    }
                }
                // Going back to the main menu anywhere in 50 to 53 skips to 54. Case 9 makes the
                // same check.
                if (step >= 50 && step <= 53 && screen instanceof MainMenuScreen) {
                    this.setProgressIfChanged(context, battle, 54);
                }
                if (step == 56) {
                    // At 56 the step moves on once the top screen is a HeroDetailScreen showing
                    // the antihero.
                    if (this.isAntiheroDetailOpen()) {
                        this.setProgressIfChanged(context, battle, 57);
                    }
                }
                if (step == 58) {
                    // Unlike its neighbours, this check uses the screen manager's current screen,
                    // not the screen passed in params.
                    BaseScreen cur = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                    if (cur instanceof HeroManagementScreen) {
                        this.setProgressIfChanged(context, battle, 59);
                    }
                }
                if (step == 59) {
                    if (screen instanceof MainMenuScreen) {
                        this.setProgressIfChanged(context, battle, 60);
                    }
                }
                if (step == 60) {
                    if (screen instanceof CampaignScreen) {
                        this.setProgressIfChanged(context, battle, 61);
                    }
                }
                if (step == 61) {
                    if (screen instanceof CampaignLevelInfoScreen) {
                        this.setProgressIfChanged(context, battle, 62);
                    }
                }
                if (step == 62) {
                    if (screen instanceof HeroChooserScreen) {
                        this.setProgressIfChanged(context, battle, 63);
                    }
                }
                // At 63, entering a campaign level decides the ending. Chapter 0 level 0 goes to
                // 65, and play continues there. Any other level, for example chapter 0 level 1,
                // posts ACT_COMPLETE and goes to 75.
                if (step == 63) {
                    if (screen instanceof CampaignLevelScreen) {
                        CampaignLevelScreen castScreen = (CampaignLevelScreen) screen;
                        if (castScreen.getChapter() != 0 || castScreen.getLevel() != 0) {
                            TutorialEventBuilder eventBuilder = EventFactory.newContextEvent(context, TutorialEvent.ACT_COMPLETE);
                            eventBuilder.getParams().put(TutorialParamKey.TYPE, TutorialType.INTRO);
                            EventBus.post(eventBuilder);
                            this.setProgressIfChanged(context, battle, 75);
                        } else {
                            this.setProgressIfChanged(context, battle, 65);
                        }
                    }
                }
                // Step 73 moves to 74 only when the screen is a CampaignScreen.
                if (step != 73) break;
                if (!(screen instanceof CampaignScreen)) break;
                this.setProgressIfChanged(context, battle, 74);
                break;
            }
            case 8: {
                // Button presses arrive as a name under the TYPE key. A null name is ignored, and
                // each check below matches by prefix against a ButtonId name.
                String name = (String) params.get(TutorialParamKey.TYPE);
                if (name == null) break;
                // At 56, a gear-slot name ending in "0" moves on to 57. At 57, a gear-slot name
                // that does not end in "0" sends the step back to 56.
                if (step == 56 && name.startsWith(ButtonId.HERO_DETAIL_GEAR_SLOT.name()) && name.endsWith("0")) {
                    this.setProgressIfChanged(context, battle, 57);
                }
                if (step == 57 && name.startsWith(ButtonId.HERO_DETAIL_GEAR_SLOT.name()) && !name.endsWith("0")) {
                    this.setProgressIfChanged(context, battle, 56);
                }
                // The equip button counts only while the antihero's detail screen is on top.
                if (step == 57 && ButtonId.HERO_DETAIL_GEAR_EQUIP_BUTTON.name().equals(name)) {
                    if (this.isAntiheroDetailOpen()) {
                        this.setProgressIfChanged(context, battle, 58);
                    }
                }
                // This mirrors the CampaignLevelScreen check in case 7 for steps 63, but reads
                // chapter and level from the preview screen on top. Level 0 of chapter 0 continues
                // at 65; any other level completes the tutorial.
                if (step == 63 && name.startsWith(ButtonId.HERO_CHOOSER_FIGHT_BUTTON.name())) {
                    if (this.isScreenOfType(CampaignLevelPreviewScreen.class)) {
                        CampaignLevelPreviewScreen castScreen = (CampaignLevelPreviewScreen) this.getTopScreen();
                        if (castScreen.getChapter() == 0 && castScreen.getLevel() == 0) {
                            this.setProgressIfChanged(context, battle, 65);
                        } else {
                            TutorialEventBuilder eventBuilder = EventFactory.newContextEvent(context, TutorialEvent.ACT_COMPLETE);
                            eventBuilder.getParams().put(TutorialParamKey.TYPE, TutorialType.INTRO);
                            EventBus.post(eventBuilder);
                            this.setProgressIfChanged(context, battle, 75);
                        }
                    }
                }
                // At 62 the fight button on the level info screen leads to 63. A HeroChooserScreen
                // event in case 7 reaches 63 the same way.
                if (step == 62 && name.startsWith(ButtonId.FIGHT_BUTTON.name())) {
                    if (this.isScreenOfType(CampaignLevelInfoScreen.class)) {
                        this.setProgressIfChanged(context, battle, 63);
                    }
                }
                break;
            }
            case 9: {
                BaseScreen screen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                if (screen instanceof ManageAccountsScreen && step <= 5) {
                    // The saved returnStep is requested again. It is 0 if the accounts screen was
                    // never opened at step 5 or lower.
                    this.setProgressIfChanged(context, battle, this.returnStep);
                }
                if (step == 44 && screen instanceof NewHeroDialog) {
                    this.setProgressIfChanged(context, battle, 45);
                }
                // A ChestOpenScreen event anywhere in 44 to 48 skips the remaining dialogs and
                // goes to 50.
                if (step >= 44 && step <= 48 && screen instanceof ChestOpenScreen) {
                    this.setProgressIfChanged(context, battle, 50);
                }
                if (step >= 58 && step < 73 && screen instanceof CampaignLevelScreen) {
                    this.setProgressIfChanged(context, battle, 60);
                }
                // Steps 56 and 57 fall back to 55 on any screen of this event, with no screen
                // check.
                if (step >= 56 && step <= 57) {
                    this.setProgressIfChanged(context, battle, 55);
                }
                // Step 74 finishes on any screen with this event, without posting ACT_COMPLETE.
                if (step == 74) {
                    this.setProgressIfChanged(context, battle, 75);
                }
                if (step >= 50 && step <= 53 && screen instanceof MainMenuScreen) {
                    this.setProgressIfChanged(context, battle, 54);
                }
                break;
            }
            case 10: {
                ModalWindow newWindow = (ModalWindow) params.get(TutorialParamKey.WINDOW);
                // Up to step 5 a short timer is scheduled and the current step is requested again
                // unchanged.
                if (step <= 5) {
                    TutorialManager.scheduleShortTimer();
                    this.setProgressIfChanged(context, battle, step);
                }
                if (step != 72) break;
                if (!(newWindow instanceof VictoryScreen)) break;
                // Step 72 moves to 73 only for a VictoryScreen window, which addActions then
                // answers with the continue button.
                this.setProgressIfChanged(context, battle, 73);
                break;
            }
            case 12: {
                BaseScreen screen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
                // NEW_VALUE is unboxed before any step check, so every event of this kind must
                // carry it. A missing value makes the unboxing throw NullPointerException.
                int newValue = (Integer) params.get(TutorialParamKey.NEW_VALUE);
                if (step == 65) {
                    // At 65 the step moves on only when the value is 2 and a CampaignLevelScreen
                    // is the screen passed in.
                    if (newValue == 2 && screen instanceof CampaignLevelScreen) {
                        this.setProgressIfChanged(context, battle, 66);
                        TutorialManager.updateScreen(1.5f);
                    }
                }
                if (step == 23) {
                    // Assumes the attack screen is on top; any other screen fails the cast. Each
                    // hero's health is set to half its maximum (getFraction), e.g. 400 on an 800-max
                    // hero, before the step moves to 24.
                    Array<CombatUnit> heroes = ((TutorialAttackScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen()).getGameState().heroes;
                    for (CombatUnit hero : heroes) {
                        hero.applyHealthChange(0.5f * hero.getFraction());
                    }
                    this.setProgressIfChanged(context, battle, 24);
                    TutorialManager.updateScreen(2.0f);
                }
                if (step != 71) break;
                // Step 71 jumps straight to 75, skipping 72 to 74.
                this.setProgressIfChanged(context, battle, 75);
                break;
            }
            case 13: {
                // Step 54 moves to 55 with no screen check.
                if (step == 54) {
                    this.setProgressIfChanged(context, battle, 55);
                }
                break;
            }
            case 14: {
                // Only steps 56 and 57 react here. They schedule a short timer and leave the step
                // unchanged.
                if (step < 56) break;
                if (step > 57) break;
                TutorialManager.scheduleShortTimer();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean isActionAllowed(PlayerContext context, ICombatState battle, int actionNumber) {
        boolean allowAll = true;
        boolean denyAll = false;
        int step = battle.getCount();
        // The action number is 1-based: it indexes ACTIONS at actionNumber - 1, so 0, or a number
        // past the array's length, throws ArrayIndexOutOfBoundsException. allowAll and denyAll are
        // plain true and false.
        switch (TutorialSwitchMaps.ACTIONS[actionNumber - 1]) {
            case 1:
            case 2: {
                // Mapped actions 1 to 3 are permitted up to step 32, the last main-menu dialog
                // before the chest part.
                if (step <= 32) {
                    return allowAll;
                }
                return denyAll;
            }
            case 3: {
                if (step <= 32) {
                    return allowAll;
                }
                return denyAll;
            }
            case 4: {
                // There are three windows. Step 0, set while the accounts screen is open, is
                // outside all of them. Traced: step 20 is allowed, and step 40 is denied.
                if (step > 0 && step <= 5) {
                    return allowAll;
                }
                if (step >= 13 && step <= 29) {
                    return allowAll;
                }
                if (step >= 66 && step <= 71) {
                    return allowAll;
                }
                return denyAll;
            }
            case 5: {
                // From step 60, the campaign part, onward.
                if (step >= 60) {
                    return allowAll;
                }
                return denyAll;
            }
            case 6: {
                // Only before the chest part begins at 41.
                if (step < 41) {
                    return allowAll;
                }
                return denyAll;
            }
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
            case 17:
            // These mapped actions are permitted at every step.
            case 21: {
                return allowAll;
            }
            case 15: {
                // Permitted up to step 63 and denied from 65 on.
                if (step <= 63) {
                    return allowAll;
                }
                return denyAll;
            }
            case 18: {
                // && binds tighter than ||. The action is denied from step 54 on, or in 50 to 53
                // while the main menu is on top. Traced: step 52 on ChestOpenScreen is allowed;
                // step 52 on the main menu is denied; step 60 is denied.
                if (step >= 50 && step <= 53 && this.isScreenOfType(MainMenuScreen.class) || step >= 54) {
                    return denyAll;
                }
                return allowAll;
            }
            case 19: {
                // Permitted until the campaign part starts at 60.
                if (step < 60) {
                    return allowAll;
                }
                return denyAll;
            }
            case 20: {
                // Permitted until the first chest purchase at 42 is past.
                if (step <= 42) {
                    return allowAll;
                }
                return denyAll;
            }
            case 22: {
                // Same limit as mapped action 6: only before step 41.
                if (step < 41) {
                    return allowAll;
                }
                return denyAll;
            }
        }
        // A mapped value with no case above is denied.
        return denyAll;
    }

    @Override
    protected final boolean isScreenClear() {
        // The accounts screen counts as clear. Every hint, action and dialog advance guarded by
        // isScreenClear therefore waits while it is open.
        if (this.isScreenOfType(ManageAccountsScreen.class)) {
            return true;
        }
        return super.isScreenClear();
    }

    @Override
    public final void addHints(PlayerContext context, ICombatState battle, List<TutorialHint> outHints) {
        // Dialog keys come in A, B, C order. The current line is added ACTIVE and the one before
        // it FADED. Traced: at step 14, INTRO_COMBAT_DIALOG_2_B is active and 2_A is faded.
        switch (battle.getCount()) {
            case 2: {
                if (this.isScreenClear()) break;
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_1_A", DialogStyle.ACTIVE);
                break;
            }
            case 3: {
                if (this.isScreenClear()) break;
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_1_B", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_1_A", DialogStyle.FADED);
                break;
            }
            case 5: {
                if (this.isScreenClear()) break;
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_1_D", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_1_B", DialogStyle.FADED);
                break;
            }
            case 7: {
                if (this.isScreenClear()) break;
                this.addHint(outHints, "INTRO_COMBAT_CAST_1");
                break;
            }
            case 9: {
                if (this.isScreenClear()) break;
                this.addHint(outHints, "INTRO_COMBAT_CAST_2");
                break;
            }
            case 11: {
                if (this.isScreenClear()) break;
                this.addHint(outHints, "INTRO_COMBAT_CAST_3");
                break;
            }
            case 13: {
                if (this.isScreenClear()) break;
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_2_A", DialogStyle.ACTIVE);
                break;
            }
            case 14: {
                if (this.isScreenClear()) break;
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_2_B", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_2_A", DialogStyle.FADED);
                break;
            }
            case 18: {
                if (this.isScreenClear()) break;
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_3_B", DialogStyle.ACTIVE);
                break;
            }
            case 19: {
                if (this.isScreenClear()) break;
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_3_C", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_3_B", DialogStyle.FADED);
                break;
            }
            case 21: {
                if (this.isScreenClear()) break;
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_3_D", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_3_B", DialogStyle.FADED);
                break;
            }
            case 22: {
                if (this.isScreenClear()) break;
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_3_E", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "INTRO_COMBAT_DIALOG_3_D", DialogStyle.FADED);
                break;
            }
            case 25: {
                if (this.isScreenClear()) break;
                this.addHintWithPriority(outHints, "SECOND_COMBAT_DIALOG_1_A", DialogStyle.ACTIVE);
                break;
            }
            case 26: {
                if (this.isScreenClear()) break;
                this.addHintWithPriority(outHints, "SECOND_COMBAT_DIALOG_1_B", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "SECOND_COMBAT_DIALOG_1_A", DialogStyle.FADED);
                break;
            }
            case 28: {
                // At 28 the dialog shows only on the attack screen, so it disappears once the fade
                // hands over to another screen.
                if (this.isScreenClear() || !this.isScreenOfType(TutorialAttackScreen.class)) break;
                this.addHintWithPriority(outHints, "SECOND_COMBAT_DIALOG_2_A", DialogStyle.ACTIVE);
                break;
            }
            case 29: {
                if (this.isScreenClear()) break;
                this.addHintWithPriority(outHints, "TUT_DIALOG_1_A", DialogStyle.ACTIVE);
                break;
            }
            case 30: {
                if (this.isScreenClear() || !this.isScreenOfType(MainMenuScreen.class)) break;
                this.addHintWithPriority(outHints, "TUT_DIALOG_1_B", DialogStyle.ACTIVE);
                break;
            }
            case 31: {
                if (this.isScreenClear() || !this.isScreenOfType(MainMenuScreen.class)) break;
                this.addHintWithPriority(outHints, "TUT_DIALOG_1_C", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "TUT_DIALOG_1_B", DialogStyle.FADED);
                break;
            }
            case 32: {
                if (this.isScreenClear() || !this.isScreenOfType(MainMenuScreen.class)) break;
                this.addHintWithPriority(outHints, "TUT_DIALOG_1_D", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "TUT_DIALOG_1_C", DialogStyle.FADED);
                break;
            }
            case 41: {
                if (!this.isScreenOfType(MainMenuScreen.class)) break;
                if (this.isScreenClear()) break;
                this.addHint(outHints, "OPEN_CHEST_SCREEN");
                break;
            }
            case 45: {
                // Steps 45 to 47 and 67 to 71 add their dialogs with no screen or clear check.
                this.addHintWithPriority(outHints, "TUT_DIALOG_2_A", DialogStyle.ACTIVE);
                break;
            }
            case 46: {
                this.addHintWithPriority(outHints, "TUT_DIALOG_2_B", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "TUT_DIALOG_2_A", DialogStyle.FADED);
                break;
            }
            case 47: {
                this.addHintWithPriority(outHints, "TUT_DIALOG_2_C", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "TUT_DIALOG_2_B", DialogStyle.FADED);
                break;
            }
            case 50: {
                if (!this.isScreenOfType(BasicChestsScreen.class)) break;
                this.addHint(outHints, "OPEN_SILVER_CHEST_MENU");
                break;
            }
            case 51: {
                if (!this.isScreenOfType(ChestOpenScreen.class)) break;
                this.addHintWithPriority(outHints, "SILVER_CHEST_DIALOG_A", DialogStyle.ACTIVE);
                break;
            }
            case 52: {
                // Both checks test the same screen, so on ChestOpenScreen the active and faded
                // lines are both added, and otherwise neither.
                if (this.isScreenOfType(ChestOpenScreen.class)) {
                    this.addHintWithPriority(outHints, "SILVER_CHEST_DIALOG_B", DialogStyle.ACTIVE);
                }
                if (!this.isScreenOfType(ChestOpenScreen.class)) break;
                this.addHintWithPriority(outHints, "SILVER_CHEST_DIALOG_A", DialogStyle.FADED);
                break;
            }
            case 54: {
                if (!this.isScreenOfType(MainMenuScreen.class)) break;
                if (this.isScreenClear()) break;
                this.addHint(outHints, "OPEN_HERO_MENU");
                break;
            }
            case 55: {
                if (!this.isScreenOfType(HeroManagementScreen.class)) break;
                if (this.isScreenClear()) break;
                this.addHint(outHints, "SELECT_CENTAUR");
                break;
            }
            case 56: {
                if (!this.isAntiheroDetailOpen()) break;
                // isAntiheroDetailOpen has already confirmed a HeroDetailScreen showing the
                // antihero on top. This reads the hero again from the screen manager's current
                // screen.
                HeroDetailScreen detailScreen = (HeroDetailScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                UnitData hero = detailScreen.getHero();
                if (!hero.getKind().equals(CharacterType.ANTIHERO)) break;
                this.addHint(outHints, "TAP_EQUIPMENT_SLOT");
                break;
            }
            case 57: {
                if (!this.isAntiheroDetailOpen()) break;
                this.addHint(outHints, "TAP_EQUIP_BUTTON");
                break;
            }
            case 58: {
                if (!this.isAntiheroDetailOpen()) break;
                this.addHint(outHints, "CLOSE_CENTAUR");
                break;
            }
            case 59: {
                if (!this.isScreenOfType(HeroManagementScreen.class)) break;
                this.addHint(outHints, "CLOSE_HERO_LIST");
                break;
            }
            case 60: {
                if (!this.isScreenOfType(MainMenuScreen.class)) break;
                if (this.isScreenClear()) break;
                this.addHint(outHints, "OPEN_CAMPAIGN_SCREEN");
                break;
            }
            case 61: {
                if (!this.isScreenOfType(CampaignScreen.class)) break;
                this.addHint(outHints, "OPEN_FIRST_LEVEL");
                break;
            }
            case 62: {
                if (!this.isScreenOfType(CampaignLevelInfoScreen.class)) break;
                this.addHint(outHints, "CONTINUE_ON_COMBAT_INFO");
                break;
            }
            case 63: {
                if (!this.isScreenOfType(HeroChooserScreen.class)) break;
                this.addHint(outHints, "START_BATTLE");
                break;
            }
            case 67: {
                this.addHintWithPriority(outHints, "TUT_DIALOG_3_A", DialogStyle.ACTIVE);
                break;
            }
            case 68: {
                this.addHintWithPriority(outHints, "TUT_DIALOG_3_B", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "TUT_DIALOG_3_A", DialogStyle.FADED);
                break;
            }
            case 69: {
                this.addHintWithPriority(outHints, "TUT_DIALOG_3_C", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "TUT_DIALOG_3_B", DialogStyle.FADED);
                break;
            }
            case 70: {
                this.addHintWithPriority(outHints, "TUT_DIALOG_3_D", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "TUT_DIALOG_3_C", DialogStyle.FADED);
                break;
            }
            case 71: {
                this.addHintWithPriority(outHints, "TUT_DIALOG_3_E", DialogStyle.ACTIVE);
                this.addHintWithPriority(outHints, "TUT_DIALOG_3_D", DialogStyle.FADED);
                break;
            }
            case 73: {
                // The continue hint at 73 depends on the VictoryScreen widget being showing.
                if (!this.isWidgetShowing(VictoryScreen.class)) break;
                this.addHint(outHints, "CONTINUE_ON_VICTORY");
                break;
            }
            case 74: {
                this.addHint(outHints, "TUT_CLOSING_REMARK");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void addActions(PlayerContext context, ICombatState battle, List<TargetComparators> outActions) {
        // Picks the button to highlight for the current step. Most entries check the screen on top
        // first. On a step with several possible screens, each one adds its own button, so the
        // player can move back toward the expected screen.
        switch (battle.getCount()) {
            case 7: {
                if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                if (this.isScreenClear()) break;
                TutorialAttackScreen screen = (TutorialAttackScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                // The hero-button index is looked up by unit type on the live screen. Steps 7, 9
                // and 11 follow the cast order of onEvent: dragon lady, house, mother nature.
                outActions.add(new ButtonAction(ButtonId.ATTACK_SCREEN_HERO_BUTTON)
                    .setIndex(screen.indexOfUnitType(dragonLadyType)));
                break;
            }
            case 9: {
                if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                if (this.isScreenClear()) break;
                TutorialAttackScreen screen = (TutorialAttackScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                outActions.add(new ButtonAction(ButtonId.ATTACK_SCREEN_HERO_BUTTON)
                    .setIndex(screen.indexOfUnitType(houseType)));
                break;
            }
            case 11: {
                if (!this.isScreenOfType(TutorialAttackScreen.class)) break;
                if (this.isScreenClear()) break;
                TutorialAttackScreen screen = (TutorialAttackScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                outActions.add(new ButtonAction(ButtonId.ATTACK_SCREEN_HERO_BUTTON)
                    .setIndex(screen.indexOfUnitType(motherNatureType)));
                break;
            }
            case 41: {
                if (!this.isScreenOfType(MainMenuScreen.class)) break;
                if (this.isScreenClear()) break;
                outActions.add(new ButtonAction(ButtonId.MAIN_SCREEN_CHESTS_BUTTON));
                break;
            }
            case 42: {
                if (this.isScreenOfType(MainMenuScreen.class)) {
                    if (!this.isScreenClear()) {
                        outActions.add(new ButtonAction(ButtonId.MAIN_SCREEN_CHESTS_BUTTON));
                    }
                }
                if (!this.isScreenOfType(BasicChestsScreen.class)) break;
                // At 42 the main-menu chests button and the buy-gold button are checked
                // separately, so whichever screen is on top gets its own button.
                outActions.add(new ButtonAction(ButtonId.CHESTS_BUY_ONE_GOLD));
                break;
            }
            case 44:
            case 48: {
                // Steps 44 and 48 offer the close-window button with no screen check.
                outActions.add(new ButtonAction(ButtonId.CLOSE_WINDOW));
                break;
            }
            case 50: {
                if (this.isScreenOfType(MainMenuScreen.class)) {
                    if (!this.isScreenClear()) {
                        outActions.add(new ButtonAction(ButtonId.MAIN_SCREEN_CHESTS_BUTTON));
                    }
                }
                if (this.isScreenOfType(ChestOpenScreen.class)) {
                    outActions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                }
                if (!this.isScreenOfType(BasicChestsScreen.class)) break;
                if (this.isScreenClear()) break;
                BasicChestsScreen cScreen = (BasicChestsScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                // The chests screen is scrolled before the buy-silver button is added.
                cScreen.scrollToContent();
                outActions.add(new ButtonAction(ButtonId.CHESTS_BUY_ONE_SILVER));
                outActions.add(new ButtonAction(ButtonId.MAIN_SCREEN_CHESTS_BUTTON));
                break;
            }
            case 53: {
                if (this.isScreenOfType(ChestOpenScreen.class)) {
                    outActions.add(new ButtonAction(ButtonId.CLOSE_WINDOW));
                }
                if (this.isScreenOfType(BasicChestsScreen.class)) {
                    outActions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                }
                if (!this.isScreenOfType(MainMenuScreen.class)) break;
                if (this.isScreenClear()) break;
                outActions.add(new ButtonAction(ButtonId.HUD_HERO_BUTTON));
                break;
            }
            case 55: {
                // There is no break here. After the HeroManagementScreen check, execution
                // continues into case 54, so the HUD hero button is also added if the main menu is
                // on top.
                if (this.isScreenOfType(HeroManagementScreen.class)) {
                    outActions.add(new ButtonAction(ButtonId.HERO_MGMT_AVAILABLE_HERO)
                        .setSuffix(CharacterType.ANTIHERO.name()));
                }
            }
            case 54: {
                if (!this.isScreenOfType(MainMenuScreen.class)) break;
                if (this.isScreenClear()) break;
                outActions.add(new ButtonAction(ButtonId.HUD_HERO_BUTTON));
                break;
            }
            case 56: {
                if (!this.isAntiheroDetailOpen()) break;
                // Index 0 is the gear slot that onEvent accepts at 56, a slot name ending in "0".
                outActions.add(new ButtonAction(ButtonId.HERO_DETAIL_GEAR_SLOT).setIndex(0));
                break;
            }
            case 57: {
                if (!this.isAntiheroDetailOpen()) break;
                outActions.add(new ButtonAction(ButtonId.HERO_DETAIL_GEAR_EQUIP_BUTTON));
                break;
            }
            case 58:
            case 59: {
                // From the antihero detail or from the hero management screen, the back button
                // leads toward the main menu that step 59 waits for.
                if (this.isAntiheroDetailOpen()) {
                    outActions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                }
                if (!this.isScreenOfType(HeroManagementScreen.class)) break;
                outActions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                break;
            }
            case 62: {
                // There is no break here. At 62 the fight button is always added, and then the 60
                // and 61 main-menu check also runs.
                outActions.add(new ButtonAction(ButtonId.FIGHT_BUTTON));
            }
            case 60:
            case 61: {
                if (this.isScreenOfType(MainMenuScreen.class)) {
                    if (!this.isScreenClear()) {
                        outActions.add(new ButtonAction(ButtonId.MAIN_SCREEN_CAMPAIGN_BUTTON));
                    }
                }
                break;
            }
            case 63: {
                outActions.add(new ButtonAction(ButtonId.HERO_CHOOSER_FIGHT_BUTTON));
                break;
            }
            case 68: {
                if (!this.isScreenOfType(CampaignLevelPreviewScreen.class)) break;
                // Step 68 points at the hero entry at index 1 and step 69 at its checked form.
                // Both apply only on the preview screen.
                outActions.add(new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO).setIndex(1));
                break;
            }
            case 69: {
                if (!this.isScreenOfType(CampaignLevelPreviewScreen.class)) break;
                outActions.add(new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO_CHECKED).setIndex(1));
                break;
            }
            case 70: {
                if (!this.isScreenOfType(CampaignLevelPreviewScreen.class)) break;
                outActions.add(new ButtonAction(ButtonId.HERO_CHOOSER_FIGHT_BUTTON));
                break;
            }
            case 73: {
                // At 73 the continue button is offered on any screen.
                outActions.add(new ButtonAction(ButtonId.VICTORY_CONTINUE_BUTTON));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns false when there is no top screen, when the top screen is not a HeroDetailScreen, or
     * when it shows no hero. It returns true only when the hero's kind is the antihero, compared
     * by enum identity.
     */
    private boolean isAntiheroDetailOpen() {
        BaseScreen topScreen = this.getTopScreen();
        if (topScreen == null) {
            return false;
        }
        if (!(topScreen instanceof HeroDetailScreen)) {
            return false;
        }
        UnitData hero = ((HeroDetailScreen) topScreen).getHero();
        if (hero == null) {
            return false;
        }
        return hero.getKind() == antiheroType;
    }
}
