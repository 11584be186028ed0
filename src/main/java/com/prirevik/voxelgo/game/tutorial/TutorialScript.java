/*
 * Runs the intro tutorial as a numbered-step state machine. The current step is read from
 * battle.getCount() and changed through the base class's setProgress calls. onEvent turns app,
 * screen, combat, button and timer events into step changes. addHints and addActions supply the
 * dialog keys and button highlights for the current step, and isActionAllowed allows or refuses
 * actions by step. START_APP builds the scripted battle (steps 1 to 28); later steps cover chests
 * (41 to 53), hero gear (54 to 59) and the first campaign level (60 to 74), and 75 ends the intro.
 * Tween timelines play the cast and fade effects, and castCount links those timelines to the tap
 * handler at step 25.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.data.tutorial.TutorialSide;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.data.tutorial.TutorialUnitEntry;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.ItemSlot;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.NullAction;
import com.prirevik.voxelgo.game.events.NullTargetAction;
import com.prirevik.voxelgo.game.events.OwnedEvent;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;
import com.prirevik.voxelgo.go_ui.dialogs.NewHeroDialog;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BasicChestsScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelInfoScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelPreviewScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.go_ui.screens.ChestOpenScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroChooserScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroManagementScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.TutorialAttackScreen;
import com.prirevik.voxelgo.go_ui.screens.VictoryScreen;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;
import com.prirevik.voxelgo.GameHolder;

import java.util.List;
import java.util.Map;
import java.util.Random;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

/**
 * The intro tutorial script.
 */
final class TutorialScript extends TutorialStep {
    /**
     * The four hero kinds the script watches, compared with == against getKind(). Necromancer,
     * house and mother nature drive the three cast steps, 6 to 11, and the death sequence. The
     * antihero drives the boot-knife check and the gear steps 55 to 58.
     */
    private static final CharacterType antiheroType = CharacterType.ANTIHERO;
    private static final CharacterType necromancerType = CharacterType.NECROMANCER;
    private static final CharacterType houseType = CharacterType.HOUSE;
    private static final CharacterType motherNatureType = CharacterType.MOTHER_NATURE;
    
    /**
     * Step stored by VIEW_SCREEN when the account screen opens at step 5 or below, and written
     * back by LEAVE_SCREEN. It starts at 0 and keeps its last value until the next save.
     */
    private int savedStep;

    /**
     * Replaces the tutorial battle with the main screen and fades its overlay away.
     */
    static void exitTutorialAttack(TutorialScript script) {
        // The application listener is cast to GameMain to reach its screen manager and loading
        // screen. The loading screen is what replaces the battle here.
        GameMain game = (GameMain) Gdx.app.getApplicationListener();
        BaseScreen mainScreen = game.getLoadingScreen();
        // Removes the tutorial battle by class, then shows the loading screen in its place.
        game.getScreenManager().removeScreen(TutorialAttackScreen.class);
        game.getScreenManager().showScreen(mainScreen);
        // With no overlay image the loading screen appears at once. Otherwise the overlay is made
        // visible and fully opaque black, then tweened to fully transparent over 2 seconds, so the
        // screen fades in from black.
        if (mainScreen.getOverlayImage() != null) {
            mainScreen.getOverlayImage().setVisible(true);
            mainScreen.getOverlayImage().setColor(0.0f, 0.0f, 0.0f, 1.0f);
            Tween fadeIn = Tween.to(mainScreen.getOverlayImage(), 7, 2.0f).target(0.0f, 0.0f, 0.0f, 0.0f);
            // This tween runs on the game's shared tween manager. The battle cast and death
            // timelines further down go to the battle screen's own updater instead.
            GameHolder.game.getTweenManager().add(fadeIn);
        }
    }
    
    @Override
    public TutorialType getId() {
        return TutorialType.INTRO;
    }

    @Override
    public int getFirstStep() {
        // START_APP puts a fresh or restarted intro on this step.
        return 1;
    }

    @Override
    public int getLastStep() {
        // Setting progress to this step leaves the intro inactive; the START_APP and
        // CHANGE_SCREEN branches rely on that to finish it.
        return 75;
    }

    /**
     * Nothing is cleared here, so savedStep and castCount keep their values across a reset.
     */
    @Override
    public void reset() {
    }

    /**
     * Walks the antihero's inventory one item slot per star level and returns true as soon as any
     * slot has BOOT_KNIFE selected. A missing inventory returns false, and a missing slot is
     * skipped rather than ending the scan. START_APP uses the result to jump past the gear steps
     * when the knife is already equipped.
     */
    private static boolean hasBootKnife(PlayerContext context) {
        Inventory antiheroInventory = context.getInventory(antiheroType);
        if (antiheroInventory == null) {
            return false;
        }
        
        for (StarLevel star : StarLevel.getValues()) {
            ItemSlot bootKnifeSection = antiheroInventory.getItemSlot(star);
            if (bootKnifeSection == null) {
                continue;
            }
            ItemType type = bootKnifeSection.getSelected();
            if (type == ItemType.BOOT_KNIFE) {
                return true;
            }
        }
        
        return false;
    }
    
    private static boolean hasNoGoldChestRolls(PlayerContext context) {
        // Treats zero and any negative count as having no gold chest rolls.
        return (context.getSettingValue(PlayerFlag.GOLD_CHEST_ROLLS) <= 0);
    }
    
    @Override
    protected boolean isScreenClear() {
        // The account screen counts as clear on top of whatever the base class treats as clear. So
        // every hint and action below that needs !isScreenClear() is held back while that screen
        // is open, and the tap handlers for steps 2 to 4 ignore taps.
        if (isScreenOfType(ManageAccountsScreen.class)) {
            return true;
        }
    
        return super.isScreenClear();
    }
    
    //
    // onEvent()
    //

    @Override
    public void onEvent(PlayerContext context, ICombatState battle, TutorialEvent event, Map<TutorialParamKey, Object> paramMap) {
        // The step is read once, on entry. Every later test in this call compares against this
        // value even after a branch has moved progress, so one event can set progress several
        // times in a row.
        int step = battle.getCount();
        
        switch (event) {
            // The START_APP checks are separate ifs, not else-ifs. Each compares against the step
            // read on entry, so several can apply in one launch, in the order written.
            case START_APP:
            
                // Launch the tutorial battle
                if ((step >= 0) && (step <= 32)) {
                    // Any START_APP at step 0 to 32 restarts the intro at step 1 and relaunches
                    // the scripted battle, so leaving that battle early replays it from the start.
                    setProgressIfChanged(context, battle, 1);
                
                    //setting player formation for 1st battle
                    Lineup playerLineup1 = new Lineup();
                    // Every lineup uses FRONT_2_BACK_3. Slots are filled by index from
                    // TutorialStats table 1, player side. A slot with no entry is left empty, and
                    // the loop goes on to the next index.
                    playerLineup1.formation = LineupFormation.FRONT_2_BACK_3;
                    for (int i = 0; i < Formations.getTotalSlots(playerLineup1.formation); ++i) {
                        TutorialUnitEntry entry = TutorialStats.getUnitEntry(1, TutorialSide.PLAYER, i);
                        if (entry == null) {
                            continue;
                        }
                        
                        // Each hero is created from the entry's unit, rarity, stars, level and
                        // boss setting and stored under its slot index.
                        playerLineup1.units.put(i, GameHolder.createHero(entry.unit, entry.rarity, entry.stars, entry.level, entry.boss));
                    }

                    //setting enemy formation for 1st battle
                    Lineup lineup1 = new Lineup();
                    // The first enemy wave is read from table 1, enemy side, slot by slot, in the
                    // same way as the player lineup.
                    lineup1.formation = LineupFormation.FRONT_2_BACK_3;
                    for (int i = 0; i < Formations.getTotalSlots(lineup1.formation); ++i) {
                        TutorialUnitEntry entry = TutorialStats.getUnitEntry(1, TutorialSide.ENEMY, i);
                        if (entry == null) {
                            continue;
                        }
                        
                        lineup1.units.put(i, GameHolder.createHero(entry.unit, entry.rarity, entry.stars, entry.level, entry.boss));
                    }

                    //setting enemy formation for 2nd battle
                    Lineup lineup2 = new Lineup();
                    // Only the enemy side is read from table 2. The player lineup from table 1 is
                    // the only one passed to the screen.
                    lineup2.formation = LineupFormation.FRONT_2_BACK_3;
                    for (int i = 0; i < Formations.getTotalSlots(lineup2.formation); ++i) {
                        TutorialUnitEntry entry = TutorialStats.getUnitEntry(2, TutorialSide.ENEMY, i);
                        if (entry == null) {
                            continue;
                        }
                        
                        lineup2.units.put(i, GameHolder.createHero(entry.unit, entry.rarity, entry.stars, entry.level, entry.boss));
                    }

                    // The enemy lineups are added in battle order, table 1 first and table 2
                    // second.
                    Array<Lineup> lineups = new Array<Lineup>();
                    lineups.add(lineup1);
                    lineups.add(lineup2);
                    
                    // A fixed seed gives the same random sequence on every launch, which keeps the
                    // scripted fight repeatable for steps that wait on specific heroes and health
                    // levels.
                    TutorialAttackScreen tutorialAttackScreen = new TutorialAttackScreen(MapBackground.MINES_1, playerLineup1, lineups, new Random(42));
                    ((GameMain)Gdx.app.getApplicationListener()).getScreenManager().showScreen(tutorialAttackScreen);
                    // Animations are skipped right after the screen is shown. Then tutorial mode
                    // is enabled and a 3-second timer is set. Step 1 has only a
                    // GENERIC_TIMER_EVENT case to move it to 2.
                    tutorialAttackScreen.skipAllAnimations();
                    
                    tutorialAttackScreen.enableTutorialAttack();
                    tutorialAttackScreen.setTimerSeconds(3.0f);
                }
                
                // Steps 41 to 53 re-enter the chest section from the player's rolls. Example: step
                // 45 with 2 gold rolls and 0 silver rolls goes to 50. With 2 gold and 1 silver it
                // goes to 54. With 0 gold rolls it goes back to 41 whatever the silver count. Step
                // 54 itself is outside this range and stays put.
                if (step >= 41 && step < 54) {
                    // If the player doesn't have any gold chest rolls, stay immobile, waiting for them to earn some
                    // If the player does have gold chest rolls, continue with the tutorial at the appropriate place to purchase a chest
                    if (hasNoGoldChestRolls(context)) {
                        setProgressIfChanged(context, battle, 41);
                    } else if (context.getSettingValue(PlayerFlag.SILVER_CHEST_ROLLS) <= 0) {
                        setProgressIfChanged(context, battle, 50);
                    } else {
                        setProgressIfChanged(context, battle, 54);
                    }
                }
                
                if (step > 54 && step <= 57) {
                    // Steps 55 to 57 drop back to 54, so the hero menu is reopened from the main
                    // menu.
                    setProgress(context, battle, 54);
                }
                
                if (step >= 58 && step < 73) {
                    // Anywhere from 58 to 72 restarts the campaign part at 60.
                    setProgressIfChanged(context, battle, 60);
                }
                
                // Skip ahead if the antihero already has the boot knife
                if (step <= 59) {
                    // This test also uses the step read on entry, so it can fire after an earlier
                    // branch moved progress. Example: at step 10 the battle is relaunched at 1,
                    // and then, with the knife present, progress moves to 60.
                    if (hasBootKnife(context)) {
                        setProgressIfChanged(context, battle, 60);
                    }
                }
                
                if (step >= 73 && step <= 74) {
                    // Steps 73 and 74 finish the intro at launch. ACT_COMPLETE is posted with TYPE
                    // set to INTRO, and then progress moves to 75.
                    TutorialEventBuilder e = EventFactory.newContextEvent(context, TutorialEvent.ACT_COMPLETE);
                    e.getParams().put(TutorialParamKey.TYPE, TutorialType.INTRO);
                    EventBus.post(e);
                    // Set step to last step of script, so that tutorial goes inactive
                    setProgressIfChanged(context, battle, 75);
                }
                
                break;
            // Each tap moves progress on only when the screen expected for that step is current. A
            // tap on another screen, or at a step with no case, changes nothing.
            case GENERIC_TAP_TO_CONTINUE :
                switch (step) {
                    case 2:
                        // Steps 2 to 4 also require a busy screen, so a tap while the screen
                        // counts as clear, for example with the account screen open, does not skip
                        // a dialog line.
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            if (!isScreenClear()) {
                                setProgressIfChanged(context, battle, 3);
                            }
                        }
                        
                        break;
                    case 3:
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            if (!isScreenClear()) {
                                setProgressIfChanged(context, battle, 4);
                            }
                        }
                        break;
                    case 4:
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            if (!isScreenClear()) {
                                setProgressIfChanged(context, battle, 5);
                            }
                        }
                        break;
                    // Case order here does not matter. This case runs only at step 13, the first
                    // line after the first stage ends.
                    case 13:
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            setProgressIfChanged(context, battle, 14);
                        }
                        break;
                    case 5:
                        // Leaving the last opening line posts NullTargetAction and asks
                        // TutorialManager for a screen update after 4 seconds. Step 6 then waits
                        // on timer and skill-ready events.
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            setProgressIfChanged(context, battle, 6);
                            EventBus.post(new NullTargetAction());
                            TutorialManager.updateScreen(4.0f);
                        }
                        break;
                    case 14:
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            setProgressIfChanged(context, battle, 15);
                        }
                        break;
                    case 15:
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            // Step 16 has no tap case. It moves on to 17 through
                            // GENERIC_TIMER_EVENT, after this 1-second screen update request.
                            setProgressIfChanged(context, battle, 16);
                            TutorialManager.updateScreen(1.0f);
                        }
                        break;
                    case 17:
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            setProgressIfChanged(context, battle, 18);
                        }
                        break;
                    case 18:
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            setProgressIfChanged(context, battle, 19);
                        }
                        break;
                    case 19:
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            // Step 19 goes straight to 21. Nothing in this script sets progress to
                            // 20.
                            setProgressIfChanged(context, battle, 21);
                        }
                        break;
                    case 21:
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            setProgressIfChanged(context, battle, 22);
                            // Starts the cast timelines for the three heroes. Each one queued
                            // raises castCount, which step 25 waits on.
                            queueCastSequences();
                        }
                        break;
                    case 22:
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            setProgressIfChanged(context, battle, 23);
                            // Step 23 has no tap or timer case. The death sequence queued here
                            // includes a TutorialStepAdvance24 callback, and
                            // COMBAT_STAGE_COMPLETED at step 25 or below also sets 25.
                            queueDeathSequence(context, battle);
                        }
                        break;
                    case 24:
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            setProgressIfChanged(context, battle, 25);
                        }
                        break;
                    case 25:
                        // The tap is accepted only when castCount reads 0. castCount is raised
                        // once per cast queued at step 21, and each fade built by playUnitFadeOut
                        // ends with a CounterDecrement callback.
                        if (isScreenOfType(TutorialAttackScreen.class) && (castCount == 0)) {
                            Timeline fadeActions = Timeline.createSequence();
                            TutorialAttackScreen tutScreen = (TutorialAttackScreen)GameHolder.game.getScreenManager().getCurrentScreen();
                            if (tutScreen.getOverlayImage() != null) {
                                // The overlay is set to transparent first, so the fade always
                                // starts from clear.
                                tutScreen.getOverlayImage().setColor(0, 0, 0, 0);
                            }
                            // In a sequence each tween starts after the previous one ends. Here
                            // the overlay goes to opaque black over 1 second, holds for the
                            // 1-second delay, then clears over 0.65 seconds, about 2.65 seconds in
                            // all.
                            fadeActions.push(Tween.to(tutScreen.getOverlayImage(), 7, 1.0f).target(0.0f, 0.0f, 0.0f, 1.0f).delay(0.0f));
                            fadeActions.push(Tween.to(tutScreen.getOverlayImage(), 7, 0.65f).target(0.0f, 0.0f, 0.0f, 0.0f).delay(1.0f));
                            GameHolder.game.getTweenManager().add(fadeActions);
                            
                            setProgressIfChanged(context, battle, 26);
                            // Step 26 then waits for a timer event, which moves it to 27.
                            TutorialManager.updateScreen(1.5f);
                        }
                        break;
                    case 29:
                        // Steps 29 to 31 step through the main menu dialog one line per tap.
                        if (isScreenOfType(MainMenuScreen.class)) {
                            setProgressIfChanged(context, battle, 30);
                        }
                        break;
                    case 30:
                        if (isScreenOfType(MainMenuScreen.class)) {
                            setProgressIfChanged(context, battle, 31);
                        }
                        break;
                    case 31:
                        if (isScreenOfType(MainMenuScreen.class)) {
                            setProgressIfChanged(context, battle, 32);
                        }
                        break;
                    case 32:
                        if (isScreenOfType(MainMenuScreen.class)) {
                            // The last main menu line jumps to 41, the first chest step. No branch
                            // sets 33 to 40.
                            setProgressIfChanged(context, battle, 41);
                        }
                        break;
                    case 45:
                        setProgressIfChanged(context, battle, 46);
                        break;
                    case 46:
                        setProgressIfChanged(context, battle, 47);
                        break;
                    case 47:
                        setProgressIfChanged(context, battle, 48);
                        break;
                    case 51:
                        // Steps 51 and 52 are the chest-open dialog lines. Step 53 then moves on
                        // when the player backs out to the main menu.
                        if (isScreenOfType(ChestOpenScreen.class)) {
                            setProgressIfChanged(context, battle, 52);
                        }
                        break;
                    case 52:
                        if (isScreenOfType(ChestOpenScreen.class)) {
                            setProgressIfChanged(context, battle, 53);
                        }
                        break;
                    case 67:
                        // Steps 67 to 70 advance one dialog line per tap on any screen.
                        setProgressIfChanged(context, battle, 68);
                        break;
                    case 68:
                        setProgressIfChanged(context, battle, 69);
                        break;
                    case 69:
                        setProgressIfChanged(context, battle, 70);
                        break;
                    case 70:
                        setProgressIfChanged(context, battle, 71);
                        break;
                    case 71:
                        setProgressIfChanged(context, battle, 72);
                        // After 72 is set, the script waits for the victory window in
                        // MODAL_WINDOW_SHOWN.
                        EventBus.post(new NullTargetAction());
                        break;
                    default:
                        break;
                }
                break;
            case GENERIC_TIMER_EVENT :
                switch (step) {
                    case 1:
                        // Posts NullAction and then shows the first opening dialog line at step 2.
                        EventBus.post(new NullAction());
                        setProgressIfChanged(context, battle, 2);
                        break;
                    case 6:
                        // Steps 6, 8 and 10 do not advance here. The step moves on only when
                        // ACTIVE_SKILL_READY reports the matching hero.
                        EventBus.post(new OwnedEvent(necromancerType));
                        break;
                    case 8:
                        EventBus.post(new OwnedEvent(houseType));
                        break;
                    case 10:
                        EventBus.post(new OwnedEvent(motherNatureType));
                        break;
                    case 16:
                        // Step 16 moves on by timer alone, with no screen check.
                        setProgressIfChanged(context, battle, 17);
                        break;
                    case 26:
                        if (isScreenOfType(TutorialAttackScreen.class)) {
                            // The battle screen is told to advance its own tutorial step. At 27,
                            // NEW_COMBAT_STAGE_STARTED changes health and UNIT_HP_CHANGE watches
                            // for a low unit.
                            setProgressIfChanged(context, battle, 27);
                            TutorialAttackScreen attackScreen = (TutorialAttackScreen) GameHolder.game.getScreenManager().getCurrentScreen();
                            attackScreen.advanceTutorialStep();
                        }
                        break;
                    case 66:
                        // Posts NullAction and then starts the closing dialog at 67.
                        EventBus.post(new NullAction());
                        setProgressIfChanged(context, battle, 67);
                        break;
                        
                    // Fade out the tutorial battle
                    case 28:
                        {
                            // Worked timing: on the battle screen the overlay darkens over 1.5
                            // seconds, and the TutorialStepAdvance29 callback follows after its
                            // 1-second delay, about 2.5 seconds after the start. On any other
                            // screen only the callback is queued, and it fires after 1 second.
                            BaseScreen s = GameHolder.game.getScreenManager().getCurrentScreen();
                            Timeline fd = Timeline.createSequence();
                            
                            if ((s instanceof TutorialAttackScreen)) {
                                TutorialAttackScreen attackScreen = (TutorialAttackScreen) s;
                                // The returned stats are not used here.
                                attackScreen.getBattleStats();
                                
                                if (attackScreen.getOverlayImage() != null) {
                                    attackScreen.getOverlayImage().setColor(0, 0, 0, 0);
                                }
                                fd.push(Tween.to(attackScreen.getOverlayImage(), 7, 1.5f).target(0.0f, 0.0f, 0.0f, 1.0f).delay(0.0f));
                            }
                            // The callback receives this script, the context and the battle, and
                            // it is the only code here queued to follow step 28.
                            fd.push(Tween.call(new TutorialStepAdvance29(this, context, battle)).delay(1.0f));
                            
                            GameHolder.game.getTweenManager().add(fd);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case COMBAT_STAGE_COMPLETED :
                // A stage end at step 12 or below jumps to 13 even if the cast steps 6 to 11 are
                // unfinished. From 13 to 25 it sets 25. After 25 it is ignored.
                if (step <= 12) {
                    setProgressIfChanged(context, battle, 13);
                    break;
                }
                if (step <= 25) {
                    setProgressIfChanged(context, battle, 25);
                }
                break;
            case ACTIVE_SKILL_READY :
                {
                    // The unit is read from UNIT. It is dereferenced only at steps 6, 8 and 10, so
                    // it must be present at those steps.
                    CombatUnit unit = (CombatUnit) paramMap.get(TutorialParamKey.UNIT);
                    // Each wait step moves on only when the hero named for it reports ready. A
                    // ready report from another hero is ignored. NullAction is posted before
                    // progress moves.
                    switch (step) {
                        case 6:
                            if (unit.getUnitData().getKind() == necromancerType) {
                                EventBus.post(new NullAction());
                                setProgressIfChanged(context, battle, 7);
                            }
                            break;
                        case 8:
                            if (unit.getUnitData().getKind() == houseType) {
                                EventBus.post(new NullAction());
                                setProgressIfChanged(context, battle, 9);
                            }
                            break;
                        case 10:
                            if (unit.getUnitData().getKind() == motherNatureType) {
                                EventBus.post(new NullAction());
                                setProgressIfChanged(context, battle, 11);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
            case ACTIVE_SKILL_USED :
                {
                    // Only the named hero's skill counts. On use, progress moves to the next
                    // hero's wait step, NullTargetAction is posted, and a screen update is
                    // requested after 5.5, 4.5 or 5.5 seconds.
                    CombatUnit unit = (CombatUnit) paramMap.get(TutorialParamKey.UNIT);
                    switch (step) {
                        case 7:
                            if (unit.getUnitData().getKind() == necromancerType) {
                                setProgressIfChanged(context, battle, 8);
                                EventBus.post(new NullTargetAction());
                                TutorialManager.updateScreen(5.5f);
                            }
                            break;
                        case 9:
                            if (unit.getUnitData().getKind() == houseType) {
                                setProgressIfChanged(context, battle, 10);
                                EventBus.post(new NullTargetAction());
                                TutorialManager.updateScreen(4.5f);
                            }
                            break;
                        case 11:
                            if (unit.getUnitData().getKind() == motherNatureType) {
                                setProgressIfChanged(context, battle, 12);
                                EventBus.post(new NullTargetAction());
                                TutorialManager.updateScreen(5.5f);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
            case VIEW_SCREEN :
                {
                    // Every check below compares against the step read on entry, so more than one
                    // can apply to the same screen. Example: at step 41 the chests screen sets 42,
                    // and then, if gold rolls remain, 50.
                    BaseScreen screen = (BaseScreen)paramMap.get(TutorialParamKey.SCREEN);
                    // Remember the step while the account screen is open
                    if (screen instanceof ManageAccountsScreen && step <= 5) {
                        // Progress is set to 0 so the step is still at most 5 when LEAVE_SCREEN
                        // restores savedStep.
                        savedStep = step;
                        setProgress(context, battle, 0);
                    }
                    if (step == 29 && screen instanceof MainMenuScreen) {
                        // A tap at 29 on the main menu also sets 30, so either path works.
                        setProgressIfChanged(context, battle, 30);
                    }
                    if (step == 41 && screen instanceof BasicChestsScreen) {
                        setProgressIfChanged(context, battle, 42);
                    }
                    // Having gold rolls when the chests screen opens at 41 or 42 skips buying a
                    // gold chest and goes to the silver chest step 50.
                    if (step >= 41 && step <= 42 && screen instanceof BasicChestsScreen && !hasNoGoldChestRolls(context)) {
                        setProgressIfChanged(context, battle, 50);
                    }
                    if (step >= 41 && step <= 42 && screen instanceof NewHeroDialog) {
                        // The new-hero dialog opening at 41 or 42 goes to 44. Nothing in this
                        // script sets progress to 43.
                        setProgressIfChanged(context, battle, 44);
                    }
                    if (step == 50 && screen instanceof ChestOpenScreen) {
                        setProgressIfChanged(context, battle, 51);
                    }
                    if (step == 54 && screen instanceof HeroManagementScreen) {
                        setProgressIfChanged(context, battle, 55);
                    }
                    if (step == 55 && screen instanceof HeroDetailScreen) {
                        setProgressIfChanged(context, battle, 56);
                    }
                    if (step >= 50 && step <= 53 && screen instanceof MainMenuScreen) {
                        // Returning to the main menu anywhere in 50 to 53 moves to 54.
                        // LEAVE_SCREEN does the same for the same range.
                        setProgressIfChanged(context, battle, 54);
                    }
                    // Step 56 tests the top screen through isAntiheroScreenOpen rather than the
                    // screen in the event, so only the antihero's detail screen counts.
                    if (step == 56 && isAntiheroScreenOpen()) {
                        setProgressIfChanged(context, battle, 57);
                    }
                    // This test reads the current screen from the screen manager instead of the
                    // event's screen.
                    if (step == 58 && GameHolder.game.getScreenManager().getCurrentScreen() instanceof HeroManagementScreen) {
                        setProgressIfChanged(context, battle, 59);
                    }
                    if (step == 59 && screen instanceof MainMenuScreen) {
                        setProgressIfChanged(context, battle, 60);
                    }
                    if (step == 60 && screen instanceof CampaignScreen) {
                        setProgressIfChanged(context, battle, 61);
                    }
                    if (step == 61 && screen instanceof CampaignLevelInfoScreen) {
                        setProgressIfChanged(context, battle, 62);
                    }
                    if (step == 62 && screen instanceof HeroChooserScreen) {
                        setProgressIfChanged(context, battle, 63);
                    }
                    // Only chapter 0, level 0 goes on to 65, skipping 64. Any other level ends the
                    // intro: ACT_COMPLETE is posted for INTRO, and progress moves to 75.
                    if (step == 63 && screen instanceof CampaignLevelScreen) {
                        CampaignLevelScreen levelScreen = (CampaignLevelScreen)screen;
                        if (levelScreen.getChapter() == 0 && levelScreen.getLevel() == 0) {
                            setProgressIfChanged(context, battle, 65);
                        } else {
                            TutorialEventBuilder e = EventFactory.newContextEvent(context, TutorialEvent.ACT_COMPLETE);
                            e.getParams().put(TutorialParamKey.TYPE, TutorialType.INTRO);
                            EventBus.post(e);
                            
                            // Set step to last step of script, so that tutorial goes inactive
                            setProgressIfChanged(context, battle, 75);
                        }
                    }
                    if (step == 73 && screen instanceof CampaignScreen) {
                        // Reaching the campaign screen after the victory window moves to the
                        // closing remark at 74.
                        setProgressIfChanged(context, battle, 74);
                    }
                    break;
                }
            case BUTTON_PRESSED :
                // The pressed button's id comes under the TYPE key. Events without one are
                // ignored.
                String buttonId = (String) paramMap.get(TutorialParamKey.TYPE);
                if (buttonId == null) {
                    break;
                }
                
                // Gear slot ids start with the HERO_DETAIL_GEAR_SLOT name and end in the slot
                // index, and only the last character is compared. Slot 0, the one addActions
                // highlights, moves on to 57. substring runs only after startsWith has passed, so
                // the id is not empty there.
                if (step == 56 && buttonId.startsWith(ButtonId.HERO_DETAIL_GEAR_SLOT.name()) && "0".equals(buttonId.substring(buttonId.length() - 1))) {
                    setProgressIfChanged(context, battle, 57);
                }
                // Tapping any other gear slot at 57 goes back to 56, so the player must pick slot
                // 0 again.
                if (step == 57 && buttonId.startsWith(ButtonId.HERO_DETAIL_GEAR_SLOT.name()) && !"0".equals(buttonId.substring(buttonId.length() - 1))) {
                    setProgressIfChanged(context, battle, 56);
                }
                // The equip button counts only while the antihero's detail screen is on top.
                if (step == 57 && ButtonId.HERO_DETAIL_GEAR_EQUIP_BUTTON.name().equals(buttonId) && isAntiheroScreenOpen()) {
                    setProgressIfChanged(context, battle, 58);
                }
                
                break;
            case LEAVE_SCREEN :
                {
                    // At this point the step read on entry is the 0 set by VIEW_SCREEN, so the
                    // step-5-or-below test matches on the way out and savedStep is written back.
                    BaseScreen screen = (BaseScreen)paramMap.get(TutorialParamKey.SCREEN);
                    // Restore the step remembered when the account screen opened
                    if (screen instanceof ManageAccountsScreen && step <= 5) {
                        setProgressIfChanged(context, battle, savedStep);
                    }
                    if (step >= 50 && step <= 53 && screen instanceof MainMenuScreen) {
                        // Leaving the main menu from 50 to 53 also goes to 54, matching the
                        // VIEW_SCREEN branch for the same range.
                        setProgressIfChanged(context, battle, 54);
                    }
                    if (step == 44 && screen instanceof NewHeroDialog) {
                        // Closing the new-hero dialog at 44 starts its dialog lines at 45.
                        setProgressIfChanged(context, battle, 45);
                    }
                    if (step >= 44 && step <= 48 && screen instanceof ChestOpenScreen) {
                        // Leaving the chest-open screen anywhere from 44 to 48 goes to the silver
                        // chest step 50.
                        setProgressIfChanged(context, battle, 50);
                    }
                    if (step >= 58 && step < 73 && screen instanceof CampaignLevelScreen) {
                        // Leaving the level screen from 58 to 72 restarts the campaign part at 60.
                        setProgressIfChanged(context, battle, 60);
                    }
                    if (step >= 56 && step <= 57) {
                        // Leaving any screen at 56 or 57, whatever its type, goes back to 55,
                        // where the hero is chosen again.
                        setProgressIfChanged(context, battle, 55);
                    }
                    if (step == 74) {
                        // Leaving any screen at 74 ends the intro at 75. No ACT_COMPLETE event is
                        // posted on this path.
                        setProgressIfChanged(context, battle, 75);
                    }
                    break;
                }
            case MODAL_WINDOW_SHOWN :
                {
                    ModalWindow window = (ModalWindow)paramMap.get(TutorialParamKey.WINDOW);
                    // During steps 0 to 5, any modal window schedules a short timer and sets
                    // progress to the step it already has.
                    if (step <= 5) {
                        TutorialManager.scheduleShortTimer();
                        setProgressIfChanged(context, battle, step);
                    }
                    // Only the victory window moves 72 to 73. The window is not read at other
                    // steps.
                    if (step == 72 && window instanceof VictoryScreen) {
                        setProgressIfChanged(context, battle, 73);
                    }
                    break;
                }
            case NEW_COMBAT_STAGE_STARTED :
                {
                    BaseScreen screen = (BaseScreen)paramMap.get(TutorialParamKey.SCREEN);
                    // NEW_VALUE is unboxed before any step check, so every
                    // NEW_COMBAT_STAGE_STARTED event must carry it, or the unboxing throws.
                    int newScreenState = (Integer)paramMap.get(TutorialParamKey.NEW_VALUE);
                    
                    // At 65, only state 2 on the level screen moves progress to 66 and asks for a
                    // screen update after 1.5 seconds.
                    if (step == 65 && newScreenState == 2 && screen instanceof CampaignLevelScreen) {
                        setProgressIfChanged(context, battle, 66);
                        TutorialManager.updateScreen(1.5f);
                    }
                    // The current screen is cast to TutorialAttackScreen without a type check, so
                    // this step relies on the battle screen being current.
                    if (step == 27) {
                        // Halve everyone's health
                        for (CombatUnit unit : ((TutorialAttackScreen)GameHolder.game.getScreenManager().getCurrentScreen()).getGameState().heroes) {
                            // Each hero's health changes by half of getFraction(). UNIT_HP_CHANGE
                            // at this step then compares health / getFraction() with 0.25.
                            unit.applyHealthChange(0.5f * unit.getFraction());
                        }
                        // Asks TutorialManager for a screen update after 12 seconds. Progress
                        // stays at 27 until a unit drops low enough.
                        TutorialManager.updateScreen(12f);
                    }
                    if (step == 71) {
                        // A new stage starting at 71 ends the intro at 75 directly.
                        setProgressIfChanged(context, battle, 75);
                    }
                    break;
                }
            case SIDE_MENU_OPENED :
                // Opening the side menu at 54 counts the same as opening the hero menu and moves
                // to 55.
                if (step == 54) {
                    setProgressIfChanged(context, battle, 55);
                }
                break;
            case UNIT_HP_CHANGE :
                {
                    CombatUnit unit = (CombatUnit) paramMap.get(TutorialParamKey.UNIT);
                    switch (step) {
                        case 27:
                            // Only units on layer 1 count. Example: health 20 with getFraction()
                            // 100 gives 0.2, below 0.25, so progress moves to 28. Health 30 gives
                            // 0.3, and the script waits.
                            if (unit.getLayer() == 1 && unit.getHealth() / unit.getFraction() < 0.25f) {
                                setProgressIfChanged(context, battle, 28);
                                TutorialManager.updateScreen(0.5f);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
            case EQUIP_BUTTON_VISIBLE :
                if (step >= 56 && step <= 57) {
                    // At 56 and 57 each showing of the equip button schedules a short timer.
                    // Progress is not changed.
                    TutorialManager.scheduleShortTimer();
                }
                break;
            default:
                break;
        }
    }

    //
    // isActionAllowed();
    //

    @Override
    public boolean isActionAllowed(PlayerContext context, ICombatState battle, int swipeAction) {
        // Action codes start at 1, because ACTION_CASES is indexed with swipeAction - 1. A value
        // of 0, or one past the table's length, throws. The table maps each action to one of the
        // case numbers below, and any case number not listed is refused.
        int step = battle.getCount();
        
        switch (TutorialSwitchMaps.ACTION_CASES[swipeAction - 1]) {
            case 1:
            case 2:
            case 3:
                // Cases 1 to 3 are allowed only through the battle and main menu steps, 0 to 32.
                return (step <= 32);
            case 4:
                // Allowed at 1 to 5, 13 to 28 and 66 to 71. Step 0, where the account screen parks
                // progress, is refused, as are the cast steps 6 to 12.
                return ((step > 0) && (step <= 5)) || ((step >= 13) && (step <= 28)) || ((step >= 66) && (step <= 71));
            case 5:
                // Allowed from the campaign steps, 60, onward.
                return (step >= 60);
            case 6:
                // Allowed only before the chest section starts at 41.
                return (step < 41);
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
            case 21:
                // These case numbers are allowed at every step.
                return true;
            case 15:
                // Allowed through 63 and refused once the first level has been chosen.
                return (step <= 63);
            case 18:
                // && binds tighter than ||, so this refuses the action at 54 and above, and from
                // 50 to 53 only while the main menu is showing. Example: 52 on the chests screen
                // is allowed, 52 on the main menu is refused, and 60 is refused anywhere.
                return !((step >= 50 && step <= 53) && isScreenOfType(MainMenuScreen.class) || (step >= 54));
            case 19:
                // Allowed only before the campaign steps start at 60.
                return (step < 60);
            case 20:
                // Allowed through 42, the gold chest purchase step.
                return (step <= 42);
            case 22:
                return (step < 41);
            default:
                return false;
        }
    }

    @Override
    public void addHints(PlayerContext context, ICombatState battle, List<TutorialHint> hints) {
        // Each dialog step adds the key for its current line as PRIMARY and, where there is one,
        // the previous line as SECONDARY. Steps without a case add nothing. Most hints are held
        // back while isScreenClear() is true.
        int step = battle.getCount();
        
        switch (step) {
            case 2:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_1_A", DialogStyle.PRIMARY);
                }
                
                break;
            case 3:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_1_B", DialogStyle.PRIMARY);
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_1_A", DialogStyle.SECONDARY);
                }
                break;
            case 4:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_1_C", DialogStyle.PRIMARY);
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_1_B", DialogStyle.SECONDARY);
                }
                break;
            case 5:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_1_D", DialogStyle.PRIMARY);
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_1_C", DialogStyle.SECONDARY);
                }
                break;
            case 7:
                if (!isScreenClear()) {
                    // The cast prompts at 7, 9 and 11 use plain addHint, alongside the hero button
                    // actions from addActions.
                    addHint(hints, "INTRO_COMBAT_CAST_1");
                }
                break;
            case 9:
                if (!isScreenClear()) {
                    addHint(hints, "INTRO_COMBAT_CAST_2");
                }
                break;
            case 11:
                if (!isScreenClear()) {
                    addHint(hints, "INTRO_COMBAT_CAST_3");
                }
                break;
            case 13:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_2_A", DialogStyle.PRIMARY);
                }
                break;
            case 14:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_2_B", DialogStyle.PRIMARY);
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_2_A", DialogStyle.SECONDARY);
                }
                break;
            case 15:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_2_C", DialogStyle.PRIMARY);
                }
                break;
            case 17:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_3_A", DialogStyle.PRIMARY);
                }
                break;
            case 18:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_3_B", DialogStyle.PRIMARY);
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_3_A", DialogStyle.SECONDARY);
                }
                break;
            case 19:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_3_C", DialogStyle.PRIMARY);
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_3_B", DialogStyle.SECONDARY);
                }
                break;
            case 21:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_3_D", DialogStyle.PRIMARY);
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_3_C", DialogStyle.SECONDARY);
                }
                break;
            case 22:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_3_E", DialogStyle.PRIMARY);
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_3_D", DialogStyle.SECONDARY);
                }
                break;
            case 24:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_5_A", DialogStyle.PRIMARY);
                }
                break;
            case 25:
                if (!isScreenClear()) {
                    addHintWithPriority(hints, "INTRO_COMBAT_DIALOG_5_B", DialogStyle.PRIMARY);
                }
                break;
            case 26:
                if (!isScreenClear()) {
                    addHint(hints, "INTRO_COMBAT_DIALOG_5_C");
                }
                break;
            case 27:
                if (!isScreenClear()) {
                    addHint(hints, "INTRO_COMBAT_DIALOG_5_D");
                }
                break;
            case 28:
                if (!isScreenClear()) {
                    addHint(hints, "INTRO_COMBAT_DIALOG_5_E");
                }
                break;
            case 29:
                if (!isScreenClear()) {
                    // Step 29 shows on any busy screen. Steps 30 to 32 also require the main menu.
                    addHintWithPriority(hints, "TUT_DIALOG_1_A", DialogStyle.PRIMARY);
                }
                break;
            case 30:
                if (!isScreenClear()) {
                    if (isScreenOfType(MainMenuScreen.class)) {
                        addHintWithPriority(hints, "TUT_DIALOG_1_B", DialogStyle.PRIMARY);
                    }
                }
                break;
            case 31:
                if (!isScreenClear()) {
                    if (isScreenOfType(MainMenuScreen.class)) {
                        addHintWithPriority(hints, "TUT_DIALOG_1_C", DialogStyle.PRIMARY);
                        addHintWithPriority(hints, "TUT_DIALOG_1_B", DialogStyle.SECONDARY);
                    }
                }
                break;
            case 32:
                if (!isScreenClear()) {
                    if (isScreenOfType(MainMenuScreen.class)) {
                        addHintWithPriority(hints, "TUT_DIALOG_1_D", DialogStyle.PRIMARY);
                        addHintWithPriority(hints, "TUT_DIALOG_1_C", DialogStyle.SECONDARY);
                    }
                }
                break;
                // Open chests
            case 41:

                // Step 41 prompts only on a busy main menu. The chests screen is handled by
                // actions.
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    addHint(hints, "OPEN_CHEST_SCREEN");
                }
                break;
            case 45:
                addHintWithPriority(hints, "TUT_DIALOG_2_A", DialogStyle.PRIMARY);
                break;
            case 46:
                addHintWithPriority(hints, "TUT_DIALOG_2_B", DialogStyle.PRIMARY);
                addHintWithPriority(hints, "TUT_DIALOG_2_A", DialogStyle.SECONDARY);
                break;
            case 47:
                addHintWithPriority(hints, "TUT_DIALOG_2_C", DialogStyle.PRIMARY);
                addHintWithPriority(hints, "TUT_DIALOG_2_B", DialogStyle.SECONDARY);
                break;
            case 50:
                if (isScreenOfType(BasicChestsScreen.class)) {
                    addHint(hints, "OPEN_SILVER_CHEST_MENU");
                }
                break;
            case 51:
                if (isScreenOfType(ChestOpenScreen.class)) {
                    addHintWithPriority(hints, "SILVER_CHEST_DIALOG_A", DialogStyle.PRIMARY);
                }
                break;
            case 52:
                if (isScreenOfType(ChestOpenScreen.class)) {
                    addHintWithPriority(hints, "SILVER_CHEST_DIALOG_B", DialogStyle.PRIMARY);
                }
                // Both checks test the same screen, so either both hints at 52 are added or
                // neither is.
                if (isScreenOfType(ChestOpenScreen.class)) {
                    addHintWithPriority(hints, "SILVER_CHEST_DIALOG_A", DialogStyle.SECONDARY);
                }
                break;
            case 54:
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    addHint(hints, "OPEN_HERO_MENU");
                }
                break;
            case 55:
                if (isScreenOfType(HeroManagementScreen.class) && !isScreenClear()) {
                    addHint(hints, "SELECT_CENTAUR");
                }
                break;
            case 56:
                if (isAntiheroScreenOpen()) {
                    // The hint is added only after the hero on the current detail screen is
                    // confirmed as the antihero.
                    HeroDetailScreen heroDetailScreen = (HeroDetailScreen) GameHolder.game.getScreenManager().getCurrentScreen();

                    if (heroDetailScreen.getHero().getKind().equals(CharacterType.ANTIHERO)) {
                        addHint(hints, "TAP_EQUIPMENT_SLOT");
                    }
                }
                break;
            case 57:
                if (isAntiheroScreenOpen()) {
                    addHint(hints, "TAP_EQUIP_BUTTON");
                }
                break;
            case 58:
                if (isAntiheroScreenOpen()) {
                    addHint(hints, "CLOSE_CENTAUR");
                }
                break;
            case 59:
                if (isScreenOfType(HeroManagementScreen.class)) {
                    addHint(hints, "CLOSE_HERO_LIST");
                }
                break;
            case 60:
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    addHint(hints, "OPEN_CAMPAIGN_SCREEN");
                }
                break;
            case 61:
                if (isScreenOfType(CampaignScreen.class)) {
                    addHint(hints, "OPEN_FIRST_LEVEL");
                }
                break;
            case 62:
                if (isScreenOfType(CampaignLevelInfoScreen.class)) {
                    addHint(hints, "CONTINUE_ON_COMBAT_INFO");
                }
                break;
            case 63:
                if (isScreenOfType(HeroChooserScreen.class)) {
                    addHint(hints, "START_BATTLE");
                }
                break;
            case 67:
                addHintWithPriority(hints, "TUT_DIALOG_3_A", DialogStyle.PRIMARY);
                break;
            case 68:
                addHintWithPriority(hints, "TUT_DIALOG_3_B", DialogStyle.PRIMARY);
                addHintWithPriority(hints, "TUT_DIALOG_3_A", DialogStyle.SECONDARY);
                break;
            case 69:
                addHintWithPriority(hints, "TUT_DIALOG_3_C", DialogStyle.PRIMARY);
                addHintWithPriority(hints, "TUT_DIALOG_3_B", DialogStyle.SECONDARY);
                break;
            case 70:
                addHintWithPriority(hints, "TUT_DIALOG_3_D", DialogStyle.PRIMARY);
                addHintWithPriority(hints, "TUT_DIALOG_3_C", DialogStyle.SECONDARY);
                break;
            case 71:
                addHintWithPriority(hints, "TUT_DIALOG_3_E", DialogStyle.PRIMARY);
                addHintWithPriority(hints, "TUT_DIALOG_3_D", DialogStyle.SECONDARY);
                break;
            case 73:
                // The victory prompt appears only while a VictoryScreen widget is showing.
                if (isWidgetShowing(VictoryScreen.class)) {
                    addHint(hints, "CONTINUE_ON_VICTORY");
                }
                break;
            case 74:
                // The closing remark is added at 74 on any screen until LEAVE_SCREEN or START_APP
                // moves to 75.
                addHint(hints, "TUT_CLOSING_REMARK");
                break;
        }
    }

    @Override
    public void addActions(PlayerContext context, ICombatState battle, List<TargetComparators> actions) {
        // Collects the buttons to highlight for the current step. A step may list several, each
        // guarded by the screen it belongs to, so usually only the one on the visible screen is
        // added. Steps without a case add nothing.
        int step = battle.getCount();
        
        switch (step) {
            case 7:
                if (isScreenOfType(TutorialAttackScreen.class) && !isScreenClear()) {
                    TutorialAttackScreen attackScreen = (TutorialAttackScreen) GameHolder.game.getScreenManager().getCurrentScreen();
                    // The index comes from where the battle screen placed the matching hero kind,
                    // so the highlight follows that hero whatever slot the lineup gave it.
                    actions.add(new ButtonAction(ButtonId.ATTACK_SCREEN_HERO_BUTTON).setIndex(attackScreen.indexOfUnitType(necromancerType)));
                }
                break;
            case 9:
                if (isScreenOfType(TutorialAttackScreen.class) && !isScreenClear()) {
                    TutorialAttackScreen attackScreen = (TutorialAttackScreen) GameHolder.game.getScreenManager().getCurrentScreen();
                    actions.add(new ButtonAction(ButtonId.ATTACK_SCREEN_HERO_BUTTON).setIndex(attackScreen.indexOfUnitType(houseType)));
                }
                break;
            case 11:
                if (isScreenOfType(TutorialAttackScreen.class) && !isScreenClear()) {
                    TutorialAttackScreen attackScreen = (TutorialAttackScreen) GameHolder.game.getScreenManager().getCurrentScreen();
                    actions.add(new ButtonAction(ButtonId.ATTACK_SCREEN_HERO_BUTTON).setIndex(attackScreen.indexOfUnitType(motherNatureType)));
                }
                break;
            // Advance from 41 to 42, open chest menu
            case 41:
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.MAIN_SCREEN_CHESTS_BUTTON));
                }
                break;
            // New hero dialog
            case 44:
            case 48:
                // Both the new-hero dialog at 44 and the end of its lines at 48 highlight the
                // close button on any screen.
                actions.add(new ButtonAction(ButtonId.CLOSE_WINDOW));
                break;
            // Buy a gold chest
            case 42:
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.MAIN_SCREEN_CHESTS_BUTTON));
                }
                if (isScreenOfType(BasicChestsScreen.class)) {
                    // On the chests screen, 42 points at buying one gold chest. VIEW_SCREEN skips
                    // this step when gold rolls remain.
                    actions.add(new ButtonAction(ButtonId.CHESTS_BUY_ONE_GOLD));
                }
                break;
            // Advance from 50 to 51, open silver chest
            case 50:
                 if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.MAIN_SCREEN_CHESTS_BUTTON));
                 }
                 if (isScreenOfType(ChestOpenScreen.class)) {
                     actions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                 }
                 if (isScreenOfType(BasicChestsScreen.class) && !isScreenClear()) {
                     // scrollToContent runs every time actions are gathered at 50 on a busy chests
                     // screen, so building the list also scrolls that screen.
                     BasicChestsScreen chestsScreen = (BasicChestsScreen) GameHolder.game.getScreenManager().getCurrentScreen();
                     chestsScreen.scrollToContent();
                     actions.add(new ButtonAction(ButtonId.CHESTS_BUY_ONE_SILVER));
                     actions.add(new ButtonAction(ButtonId.MAIN_SCREEN_CHESTS_BUTTON));
                 }
                 break;
            case 53:
                 // Step 53 leads the player back through the chest-open and chests screens to the
                 // main menu, then to the hero button.
                 if (isScreenOfType(ChestOpenScreen.class)) {
                     actions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                 }
                 if (isScreenOfType(BasicChestsScreen.class)) {
                     actions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                 }
                 if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                     actions.add(new ButtonAction(ButtonId.HUD_HERO_BUTTON));
                 }
                 break;
            case 54:
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.HUD_HERO_BUTTON));
                }
                break;
            // Click on Centaur to advance to 56
            case 55:
                if (isScreenOfType(HeroManagementScreen.class)) {
                    // The available-hero button is picked by the antihero's kind name as suffix.
                    actions.add(new ButtonAction(ButtonId.HERO_MGMT_AVAILABLE_HERO).setSuffix(CharacterType.ANTIHERO.name()));
                }
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.HUD_HERO_BUTTON));
                }
                break;
            case 56:
                if (isAntiheroScreenOpen()) {
                    // Index 0 is the slot BUTTON_PRESSED accepts at 56.
                    actions.add(new ButtonAction(ButtonId.HERO_DETAIL_GEAR_SLOT).setIndex(0));
                }
                break;
            case 57:
                if (isAntiheroScreenOpen()) {
                    actions.add(new ButtonAction(ButtonId.HERO_DETAIL_GEAR_EQUIP_BUTTON));
                }
                break;
            case 58:
            case 59:
                // Steps 58 and 59 back out of the antihero's detail screen and then the hero list.
                if (isAntiheroScreenOpen()) {
                    actions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                }
                if (isScreenOfType(HeroManagementScreen.class)) {
                    actions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                }
                break;
            case 60:
            case 61:
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.MAIN_SCREEN_CAMPAIGN_BUTTON));
                }
                break;
            case 62:
                // FIGHT_BUTTON is added at 62 with no screen check. The campaign button is added
                // only on a busy main menu.
                actions.add(new ButtonAction(ButtonId.FIGHT_BUTTON));
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.MAIN_SCREEN_CAMPAIGN_BUTTON));
                }
                break;
            case 63:
                actions.add(new ButtonAction(ButtonId.HERO_CHOOSER_FIGHT_BUTTON));
                break;
            case 68:
                if (isScreenOfType(CampaignLevelPreviewScreen.class)) {
                    // Steps 68 and 69 point at the hero at list index 1 on the level preview,
                    // first unchecked, then checked.
                    actions.add(new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO).setIndex(1));
                }
                break;
            case 69:
                if (isScreenOfType(CampaignLevelPreviewScreen.class)) {
                    actions.add(new ButtonAction(ButtonId.HERO_LIST_VIEW_HERO_CHECKED).setIndex(1));
                }
                break;
            case 70:
                 if (isScreenOfType(CampaignLevelPreviewScreen.class)) {
                     actions.add(new ButtonAction(ButtonId.HERO_CHOOSER_FIGHT_BUTTON));
                 }
                 break;
            case 73:
                // The victory continue button is added at 73 on any screen.
                actions.add(new ButtonAction(ButtonId.VICTORY_CONTINUE_BUTTON));
                break;
        }
    }
    
    /**
     * Whether the top screen is the hero detail screen of the antihero.
     */
    private boolean isAntiheroScreenOpen() {

        // Uses the base class's top screen. A null screen, a screen that is not a detail screen,
        // or a detail screen with no hero all return false.
        BaseScreen topScreen = getTopScreen();
        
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
        
        return (hero.getKind() == antiheroType);
    }

    /**
     * Raised once for each cast sequence built by playCastEffect, at build time rather than when
     * its callback fires. The step 25 tap waits for it to read 0. It is package-private, so the
     * callbacks given this script can reach it.
     */
    int castCount = 0;

    /**
     * Queues the fade-out of the three tutorial heroes on the battle screen. Nothing happens on
     * any other screen.
     */
    private void queueDeathSequence(PlayerContext context, ICombatState battle) {
        if (isScreenOfType(TutorialAttackScreen.class)) {
            TutorialAttackScreen tutScreen = (TutorialAttackScreen)GameHolder.game.getScreenManager().getCurrentScreen();
            BattleSimulation battleSim = tutScreen.getGameState();
            battleSim.setFlag(UnitFlag.DONT_SHOW_DEATH_VFX, true); //Use fade effect
            // The screen speed is set to 1.2 here and again in queueCastSequences.
            tutScreen.setSpeed(1.2f);
        
            // The per-hero sequences start together, and only their opening pauses differ: 0.25,
            // 1.0 and 1.75 seconds. So the heroes fade 0.75 seconds apart. Each fade takes 2.6
            // seconds to its last callback: about 2.85 seconds for the necromancer, 3.6 for the
            // house and 4.35 for mother nature.
            Timeline queuedCast = Timeline.createParallel();
            for (CombatUnit unit : battleSim.heroes) {
                switch (unit.getUnitData().getKind()) {
                    case NECROMANCER :
                        {
                            // This callback goes straight into the parallel timeline, so it fires
                            // at the start rather than after the necromancer's fade.
                            queuedCast.push(Tween.call(new TutorialStepAdvance24(this, context, battle)));
                            Timeline fadeSequence = Timeline.createSequence().pushPause(0.25f);
                            playUnitFadeOut(unit, fadeSequence);
                            queuedCast.push(fadeSequence);
                        }
                        break;
                    case HOUSE :
                        {
                            Timeline fadeSequence = Timeline.createSequence().pushPause(1.0f);
                            playUnitFadeOut(unit, fadeSequence);
                            queuedCast.push(fadeSequence);
                        }
                        break;
                    case MOTHER_NATURE :
                        {
                            Timeline fadeSequence = Timeline.createSequence().pushPause(1.75f);
                            playUnitFadeOut(unit, fadeSequence);
                            queuedCast.push(fadeSequence);
                        }
                        break;
                    // Heroes of any other kind get no fade.
                    default :
                        break;
                }
            }
            
            // Added to the battle screen's own updater, not the game's shared tween manager.
            tutScreen.getUpdater().add(queuedCast);
        }

    }

    /**
     * All three casts share a 0.25-second pause, so their PortalLoopStart callbacks fire together.
     * castCount rises by one for each matching hero as the sequences are built, so with all three
     * heroes present it reaches 3 before anything plays.
     */
    private void queueCastSequences() {
        if (isScreenOfType(TutorialAttackScreen.class)) {
            TutorialAttackScreen tutScreen = (TutorialAttackScreen)GameHolder.game.getScreenManager().getCurrentScreen();
            BattleSimulation battle = tutScreen.getGameState();
            // The same death-effect flag is set here, before the casts, as in queueDeathSequence.
            battle.setFlag(UnitFlag.DONT_SHOW_DEATH_VFX, true);
            tutScreen.setSpeed(1.2f);
        
            Timeline queuedCasts = Timeline.createParallel();
            for (CombatUnit unit : battle.heroes) {
                switch (unit.getUnitData().getKind()) {
                    case NECROMANCER :
                        {
                            Timeline castSequence = Timeline.createSequence().pushPause(0.25f);
                            playCastEffect(unit, castSequence);
                            queuedCasts.push(castSequence);
                        }
                        break;
                    case HOUSE :
                        {
                            Timeline castSequence = Timeline.createSequence().pushPause(0.25f);
                            playCastEffect(unit, castSequence);
                            queuedCasts.push(castSequence);
                        }
                        break;
                    case MOTHER_NATURE :
                        {
                            Timeline castSequence = Timeline.createSequence().pushPause(0.25f);
                            playCastEffect(unit, castSequence);
                            queuedCasts.push(castSequence);
                        }
                        break;
                    default :
                        break;
                }
            }
            
            // The parallel group is wrapped in a one-child sequence before it goes to the screen's
            // updater.
            Timeline fadeActions = Timeline.createSequence().push(queuedCasts);
            
            tutScreen.getUpdater().add(fadeActions);
        }

    }

    /**
     * Counts the cast before queuing its PortalLoopStart callback, so castCount includes casts
     * whose callback has not fired yet.
     */
    private void playCastEffect(CombatUnit unit, Timeline sequence) {
        castCount++;
        sequence.push(Tween.call(new com.prirevik.voxelgo.game.tutorial.PortalLoopStart(this, unit)));
    }

    /**
     * Appends to the caller's sequence: a 1.5-second parallel step that shrinks the unit's three
     * scale values to zero with cubic ease-in and fires PortalSmokeAndCloseFx at its start, a
     * 1-second pause, PortalLoopEnd, a 0.1-second pause, then CounterDecrement. That is 2.6
     * seconds after the caller's opening pause.
     */
    private void playUnitFadeOut(CombatUnit unit, Timeline sequence) {
        Timeline shrinkSequence = Timeline.createParallel();
        shrinkSequence.push(Tween.to(unit.getScale(), 7, 1.5f).target(0.0f, 0.0f, 0.0f).ease(TweenEquations.easeInCubic));
        
        shrinkSequence.push(Tween.call(new com.prirevik.voxelgo.game.tutorial.PortalSmokeAndCloseFx(this, unit)));
        
        sequence.push(shrinkSequence);
        sequence.pushPause(1.0f);
        sequence.push(Tween.call(new com.prirevik.voxelgo.game.tutorial.PortalLoopEnd(this, unit)));
        sequence.pushPause(0.1f);
        sequence.push(Tween.call(new CounterDecrement(this)));
    }
}
