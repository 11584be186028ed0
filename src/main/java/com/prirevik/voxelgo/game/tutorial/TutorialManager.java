/*
 * Central registry and runtime helper for tutorial acts. Static initialization maps each
 * TutorialType to its acts, keyed by first step. getAct resolves a player's objective through that
 * map using the objective's getData type and getTurn value, and every query and update here goes
 * through getAct. Hints and button actions for the UI are recomputed from the priority list only
 * after markDirty, and are kept in shared static lists. The other helpers schedule tween-engine
 * timers, send ChangeTutorialStep and RecordTutorialEvent messages when acts are skipped or
 * completed, and answer whether a tutorial or an action is currently available.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.GameFlags;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ChangeTutorialStep;
import com.prirevik.voxelgo.network.messages.RecordTutorialEvent;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;
import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import aurelienribon.tweenengine.Tween;

public final class TutorialManager {
    
    private static final Log log = CallerLogFactory.getLog();

    /**
     * Within each type, acts are stored under their getFirstStep value. The static block below
     * puts an empty map in place for every TutorialType, so registerAct and getAct can call get on
     * the outer map without a null check.
     */
    private static final Map<TutorialType, Map<Integer, TutorialStep>> actsByType = new EnumMap<>(TutorialType.class);
    private static final Map<CharacterType, List<TutorialStep>> charActsByType = new EnumMap<>(CharacterType.class);

    static {
        for (TutorialType tut : TutorialType.values()) {
            actsByType.put(tut, new HashMap<Integer, TutorialStep>());
        }
    }
    
    /** Set to true if something goes unrecoverably wrong at init time */
    private static boolean initFailed = false;

    /**
     * Helper method for registering data acts
     */
    private static void registerAct(TutorialStep act) {
        Map<Integer, TutorialStep> acts = actsByType.get(act.getId());
        // A second act with the same type and first step is logged and flagged instead of
        // replacing the first one. This way every duplicate is reported before the check at the
        // end of registration throws.
        TutorialStep sameTurn = acts.get(act.getFirstStep());
        if (sameTurn != null) {
            log.fatal("There already exists a tutorial with the same type and version of " + act.getClass() + " it is " + sameTurn.getClass());
            initFailed = true;
        }
        else {
            acts.put(act.getFirstStep(), act);
        }
    }

    /**
     * Register tutorial acts with the act helper
     */
    static {
        // Static initializers run in source order. This block therefore runs after initFailed has
        // been set to false and before priorityTypes and the pending lists exist; registerAct uses
        // none of those. Moving the initFailed declaration below this block would make its
        // initializer reset a recorded failure to false.
        registerAct(new TutorialScript());
        registerAct(new TutorialController());
        
        registerAct(new BattleArenaTutorial());
        registerAct(new LevelUpSkillTutorial());
        
        registerAct(new CraftingStep());
        registerAct(new EvolveHeroStep());
        registerAct(new DailyQuestTutorialStep());

        registerAct(new ActiveSkillTutorial());
        registerAct(new UnlockHeroTutorial());
        registerAct(new CryptStep());
        registerAct(new StoryTutorial());
        registerAct(new ThreatTutorialAct());
        registerAct(new HeroLineupTutorialStep());
        registerAct(new HeroChooserStep());
        registerAct(new HeroChooserTutorialStep());
        registerAct(new HeroChooserAspectsStep());
        registerAct(new AchievementsTutorial());
        registerAct(new DungeonTutorial());
        registerAct(new DungeonSkipFloorsTutorial());
        registerAct(new DungeonReviveTutorial());

        registerAct(new WarPrepareTutorial());
        registerAct(new WarTutorialStep());
        registerAct(new WarCantAttackTutorialStep());
        registerAct(new WarCantAttackLateTutorialStep());
        
        registerAct(new RoyalTournamentTutorial());
        registerAct(new EliteCampaignTutorial());

        // Exactly one act is registered here either way, chosen by GameFlags.isEnabled. The
        // orderedTypes list further down leaves out NEW_FEATURE_COMBAT_CONTROLS under the same
        // flag.
        registerAct(GameFlags.isEnabled() ? new EmptyTutorialStep(TutorialType.NEW_FEATURE_COMBAT_CONTROLS) : new CombatControlsStep());
        
        registerAct(new NewFeatureTutorial(TutorialType.NEW_FEATURE_ALCHEMY));
        registerAct(new NewFeatureTutorial(TutorialType.NEW_FEATURE_BLACK_MARKET));
        registerAct(new NewFeatureTutorial(TutorialType.NEW_FEATURE_CHALLENGES));
        registerAct(new NewFeatureTutorial(TutorialType.NEW_FEATURE_EXPEDITION));
        registerAct(new NewFeatureTutorial(TutorialType.NEW_FEATURE_GUILDS));
        registerAct(new NewFeatureTutorial(TutorialType.NEW_FEATURE_MOUNTAIN));
        registerAct(new NewFeatureTutorial(TutorialType.NEW_FEATURE_PEDDLER));
        registerAct(new NewFeatureTutorial(TutorialType.NEW_FEATURE_RANKINGS));

        registerAct(new NoOpTutorialStep());

        // Throwing from a static initializer makes class initialization fail, so the first use of
        // TutorialManager raises ExceptionInInitializerError and later uses fail as well.
        if (initFailed) {
            throw new RuntimeException("There was an error intalizing TutorialHelper. See previous log messages. "
                    + "Make sure getVersion and getType are correct on any new tutorial acts you've created.");
        }
    }

    public static void registerListeners() {
        // Subscribes the two listeners in this package: one feeds tutorial events to acts, and the
        // other feeds level thresholds to analytics.
        EventBus.subscribe(TutorialEventBuilder.class, new TutorialEventListener());
        EventBus.subscribe(CounterAction.class, new LevelUpRewardListener());
    }

    

    static TutorialStep getAct(ICombatState objective) {
        // The objective's getData selects the type map, and its getTurn value must equal the first
        // step an act was registered under. For example, a THREAT objective with turn 1 resolves
        // to ThreatTutorialAct.
        TutorialStep act = actsByType.get(objective.getData()).get(objective.getTurn());
        if (act == null) {
            throw new IllegalArgumentException("No tutorial acts registered for type: " + objective.getData() + ", version: " + objective.getTurn());
        }

        return act;
    }
    
    public static boolean isIntroDone(PlayerContext p) {
        return isCompleted(p, TutorialType.INTRO);
    }

    public static boolean isCompleted(PlayerContext p, TutorialType type) {
        ICombatState act = p.getObjective(type);
        // A type with no objective counts as completed; otherwise the act's isActive result is
        // returned, the same check that TutorialEventListener inverts to decide which acts receive
        // events.
        if (act != null) {
            return getAct(act).isActive(p, act);
        }
        return true;
    }

    /** Returns true if any act lets the user take the specified action ID. */
    public static boolean hasActAvailable(int actionId) {
        return hasActAvailableFor(GameHolder.game.getPlayer(), actionId);
    }
    
    /** Returns true if any act lets the user take the specified action ID. */
    public static boolean hasActAvailableFor(PlayerContext p, int actionId) {
        for (TutorialType type : TutorialType.getCachedValues()) {
            ICombatState act = p.getObjective(type);
            if (act != null) {
                TutorialStep step = getAct(act);
                // Returns true on the first type, in getCachedValues order, whose act has isActive
                // false and allows the action. For example, a THREAT objective at step 3 allows
                // ActionId.CHANGE_THREAT_SETTING as long as its isActive is false.
                if (!step.isActive(p, act) && step.isActionAllowed(p, act, actionId)) {
                    return true;
                }
            }
        }

        return false;
    }
    
    
    /**
     * needsRefresh starts out true, so the first call to getPendingSteps or getPendingActions
     * computes the lists. Within this class, only markDirty sets it back to true.
     */
    private static boolean                          needsRefresh = true;
    /**
     * These are the same list objects handed to every caller of getPendingSteps and
     * getPendingActions. Each refresh clears and refills them in place, so a reference a caller
     * keeps changes after the next refresh.
     */
    private static List<TutorialHint>               pendingSteps = new ArrayList<>();
    private static List<TargetComparators>          pendingActions = new ArrayList<>();
    
    /** Marks that the pending dialog needs to be refresher */
    public static void markDirty() {
        needsRefresh = true;
    }
    
    /** Calculates a current set of tutorial steps */
    private static void refreshPending(PlayerData player) {
        // While the lists are not dirty, the cached contents are returned unchanged whatever
        // player is passed, so a change in tutorial state needs markDirty before it appears.
        if (!needsRefresh) {
            return;
        }
        pendingSteps.clear();
        pendingActions.clear();

        // Priority types
        for (TutorialType type : priorityTypes) {
            ICombatState objective = player.getObjective(type);
            if (objective == null) {
                continue;
            }
            TutorialStep act = getAct(objective);
            if (!act.isActive(player, objective)) {
                act.addHints(player, objective, pendingSteps);
                act.addActions(player, objective, pendingActions);
                if (pendingSteps.size() > 0 || pendingActions.size() > 0) {
                    break;
                }
            }
        }
        // This is cleared even when no act added anything, so empty lists also stay cached until
        // markDirty is called.
        needsRefresh = false;
    }
    
    /**
     * A fixed order of tutorial types, plus a separate list holding the intro and three dungeon
     * types. NEW_FEATURE_COMBAT_CONTROLS is listed only when GameFlags.isEnabled is false,
     * matching the act chosen for it at registration.
     */
    private static Array<TutorialType> orderedTypes;
    private static Array<TutorialType> introAndDungeonTypes;
    static {
        orderedTypes = new Array<>();
        orderedTypes.add(TutorialType.INTRO);
        orderedTypes.add(TutorialType.BATTLE_ARENA);
        orderedTypes.add(TutorialType.LEVEL_UP_SKILL);
        orderedTypes.add(TutorialType.CRAFTING);
        orderedTypes.add(TutorialType.EVOLVING_HERO);
        orderedTypes.add(TutorialType.DAILY_QUEST);
        orderedTypes.add(TutorialType.ACTIVE_SKILL_USE);
        orderedTypes.add(TutorialType.UNLOCK_HERO);
        orderedTypes.add(TutorialType.CRYPT);
        orderedTypes.add(TutorialType.THREAT);
        orderedTypes.add(TutorialType.UPDATED_HERO_LINEUP);
        orderedTypes.add(TutorialType.HERO_CHOOSER);
        orderedTypes.add(TutorialType.HERO_CHOOSER_ROLES);
        orderedTypes.add(TutorialType.HERO_CHOOSER_ASPECTS);
        orderedTypes.add(TutorialType.ACHIEVEMENTS);
        orderedTypes.add(TutorialType.WAR_PREPARE);
        orderedTypes.add(TutorialType.WAR_CANT_ATTACK);
        orderedTypes.add(TutorialType.WAR_CANT_ATTACK_TOO_LATE);
        orderedTypes.add(TutorialType.WAR_ATTACK);
        orderedTypes.add(TutorialType.NEW_FEATURE_ALCHEMY);
        orderedTypes.add(TutorialType.NEW_FEATURE_BLACK_MARKET);
        orderedTypes.add(TutorialType.NEW_FEATURE_CHALLENGES);
        orderedTypes.add(TutorialType.NEW_FEATURE_EXPEDITION);
        orderedTypes.add(TutorialType.NEW_FEATURE_GUILDS);
        orderedTypes.add(TutorialType.NEW_FEATURE_MOUNTAIN);
        orderedTypes.add(TutorialType.NEW_FEATURE_PEDDLER);
        orderedTypes.add(TutorialType.NEW_FEATURE_RANKINGS);
        orderedTypes.add(TutorialType.NEW_FEATURE_ELITE_CAMPAIGN);
        if (!GameFlags.isEnabled()) {
            orderedTypes.add(TutorialType.NEW_FEATURE_COMBAT_CONTROLS);
        }
        orderedTypes.add(TutorialType.ROYAL_TOURNAMENT);
        orderedTypes.add(TutorialType.DUNGEON_ENDLESS);
        orderedTypes.add(TutorialType.DUNGEON_SKIP_FLOORS);
        orderedTypes.add(TutorialType.DUNGEON_REVIVE_HEROES);
        orderedTypes.add(TutorialType.STORY);

        introAndDungeonTypes = new Array<>();
        introAndDungeonTypes.add(TutorialType.INTRO);
        introAndDungeonTypes.add(TutorialType.DUNGEON_ENDLESS);
        introAndDungeonTypes.add(TutorialType.DUNGEON_SKIP_FLOORS);
        introAndDungeonTypes.add(TutorialType.DUNGEON_REVIVE_HEROES);
    }

    // Tutorial types in priority order, highest first.
    private static Array<TutorialType> priorityTypes;
    static {
        // refreshPending tries types in this order. Because INTRO comes first, any hint or action
        // from the intro act hides those of every other tutorial.
        priorityTypes = new Array<>();
        priorityTypes.add(TutorialType.INTRO);
        priorityTypes.add(TutorialType.STORY);
        priorityTypes.add(TutorialType.DUNGEON_ENDLESS);
        priorityTypes.add(TutorialType.DUNGEON_SKIP_FLOORS);
        priorityTypes.add(TutorialType.DUNGEON_REVIVE_HEROES);
        priorityTypes.add(TutorialType.ACTIVE_SKILL_USE);
        priorityTypes.add(TutorialType.LEVEL_UP_SKILL);
        priorityTypes.add(TutorialType.UPDATED_HERO_LINEUP);
        priorityTypes.add(TutorialType.HERO_CHOOSER);
        priorityTypes.add(TutorialType.EQUIPPING_HERO);
        priorityTypes.add(TutorialType.ACHIEVEMENTS);
        priorityTypes.add(TutorialType.EVOLVING_HERO);
        priorityTypes.add(TutorialType.BATTLE_ARENA);
        priorityTypes.add(TutorialType.CRAFTING);
        priorityTypes.add(TutorialType.UNLOCK_HERO);
        priorityTypes.add(TutorialType.CRYPT);
        priorityTypes.add(TutorialType.THREAT);
        priorityTypes.add(TutorialType.HERO_CHOOSER_ROLES);
        priorityTypes.add(TutorialType.HERO_CHOOSER_ASPECTS);
        priorityTypes.add(TutorialType.DAILY_QUEST);
        priorityTypes.add(TutorialType.NEW_FEATURE_RANKINGS);
        priorityTypes.add(TutorialType.NEW_FEATURE_ELITE_CAMPAIGN);
        priorityTypes.add(TutorialType.NEW_FEATURE_COMBAT_CONTROLS);
        priorityTypes.add(TutorialType.NEW_FEATURE_ALCHEMY);
        priorityTypes.add(TutorialType.NEW_FEATURE_MOUNTAIN);
        priorityTypes.add(TutorialType.NEW_FEATURE_GUILDS);
        priorityTypes.add(TutorialType.NEW_FEATURE_CHALLENGES);
        priorityTypes.add(TutorialType.NEW_FEATURE_EXPEDITION);
        priorityTypes.add(TutorialType.NEW_FEATURE_PEDDLER);
        priorityTypes.add(TutorialType.NEW_FEATURE_BLACK_MARKET);
        priorityTypes.add(TutorialType.ROYAL_TOURNAMENT);
        priorityTypes.add(TutorialType.WAR_PREPARE);
        priorityTypes.add(TutorialType.WAR_CANT_ATTACK);
        priorityTypes.add(TutorialType.WAR_CANT_ATTACK_TOO_LATE);
        priorityTypes.add(TutorialType.WAR_ATTACK);

        // Make sure we didn't miss any types.
        for ( TutorialType type : TutorialType.getCachedValues() ) {
            // Any type not listed above, other than DEFAULT, is appended in getCachedValues order,
            // so refreshPending considers it last. contains with true compares by identity, which
            // for enum constants still finds every listed type and prevents duplicates.
            if ( type != TutorialType.DEFAULT && !priorityTypes.contains(type, true) ) {
                priorityTypes.add(type);
            }
        }
    }

    public static final TutorialState state = new TutorialState();

    /** Advances the tutorial when the player taps a tap-to-continue hint away. */
    public static final TapToContinueHelper tracker = new TapToContinueHelper();
    
    
    /**
     * Both getters refresh first, so calling either one recomputes both lists when they are dirty.
     */
    public static List<TutorialHint> getPendingSteps(PlayerData player) {
        refreshPending(player);
        return pendingSteps;
    }
    
    public static List<TargetComparators> getPendingActions(PlayerData player) {
        refreshPending(player);
        return pendingActions;
    }
    
    /**
     * Resets every act whose isActive check is false
     */
    public static void finishActs(PlayerContext p) {
        // ThreatTutorialAct's reset does nothing, so for THREAT this call has no effect.
        for (TutorialType type : TutorialType.getCachedValues()) {
            ICombatState act = p.getObjective(type);
            if (act != null) {
                TutorialStep step = getAct(act);
                if (!step.isActive(p, act)) {
                    step.reset();
                }
            }
        }
    }
    
    public static TutorialHint findStep(List<TutorialHint> items, HintAnchor anchor) {
        // Returns the first hint whose anchor is the same object as anchor, or null when nothing
        // matches or the list is empty.
        for (TutorialHint item : items) {
            if (item.getAnchor() == anchor) {
                return item;
            }
        }
        return null;
    }

   
    public static void updateScreen(float timeSeconds) {
        BaseScreen screen = GameHolder.game.getScreenManager().getCurrentScreen();
        // The attack screen takes the delay as its own timer value. Every other screen gets a
        // tween that fires GenericTimerCallback after timeSeconds, and these calls are not limited
        // by timerPending.
        if (screen instanceof AttackScreen) {
            AttackScreen attackScreen = (AttackScreen)screen;
            attackScreen.setTimerSeconds(timeSeconds);
        }
        else {
            Tween tween = (Tween) Tween.call(new GenericTimerCallback()).delay(timeSeconds);
            GameHolder.game.getTweenManager().add(tween);
        }
    }
    
    /**
     * True from scheduling until TimerResetCallback fires, which keeps at most one scheduleTimer
     * tween queued at a time.
     */
    static boolean timerPending = false;

    /** Schedules a very short timer. */
    public static void scheduleShortTimer() {
        scheduleTimer(0.01f);
    }
    
    public static void scheduleTimer(float timeSeconds) {
        // A call made while a timer is pending is dropped, not merged. For example,
        // scheduleTimer(2f) followed by scheduleShortTimer() leaves only the two-second timer, and
        // the first call after it fires schedules a new one.
        if (!timerPending) {
            Tween tween = (Tween) Tween.call(new TimerResetCallback()).delay(timeSeconds);
            ((GameMain)Gdx.app.getApplicationListener()).getTweenManager().add(tween);
            timerPending = true;
        }
    }
    
    
    /** Called to skip the intro tutorial */
    public static void skipIntro() {
        PlayerData player = GameHolder.game.getPlayer();
        
        ICombatState objective = player.getObjective(TutorialType.INTRO);
        // Nothing is sent when the player has no intro objective.
        if (objective != null) {
            TutorialStep step = getAct(objective);


            //generate network messages to record this event
            RecordTutorialEvent recordSkip = new RecordTutorialEvent();
            // The skip is recorded before the step change, so currentStep holds the step the
            // player had reached rather than the last step.
            recordSkip.type = step.getId();
            recordSkip.currentStep = objective.getCount();
            recordSkip.eventDescription = "Used Skip Button";
            GameHolder.game.getNetwork().send(recordSkip);

            ChangeTutorialStep msg = new ChangeTutorialStep();
            // Jumps straight to the intro act's last step. Unlike reportStoryProgress and
            // completeAct, this method does not set the local objective's turn before restarting
            // the session.
            msg.step = step.getLastStep();
            msg.type = objective.getData();

            GameHolder.game.getNetwork().send(msg);
            
            GameHolder.game.restartSession(GameHolder.game.getPlayer().getLastUpdate(), 0);
            
        }
    }

    /**
     * Updates the progress of Story Mode to the specified step.
     */
    public static void reportStoryProgress(int stepCompleted) {
        ICombatState storyObj = GameHolder.game.getPlayer().getObjective(TutorialType.STORY);
        // Without a STORY objective, nothing is sent.
        if (storyObj == null) {
            return;
        }
        ChangeTutorialStep msg = new ChangeTutorialStep();
        msg.step = stepCompleted;
        msg.type = storyObj.getData();

        ((GameMain)Gdx.app.getApplicationListener()).getNetwork().send(msg);
        
        // The same step is stored locally after sending; because getAct keys on getTurn, later
        // lookups for the story objective use this value.
        storyObj.setTurn(stepCompleted);
    }

    /**
     * Completes every tutorial type.
     */
    public static void completeAllActs() {
        // Uses TutorialType.values(); completeAct skips any type without an objective.
        for (TutorialType type : TutorialType.values()) {
            completeAct(type);
        }
    }

    public static void completeAct(TutorialType type) {
        PlayerData player = GameHolder.game.getPlayer();
        ICombatState objective = player.getObjective(type);
        if (objective == null) {
            return;
        }

        TutorialStep act = getAct(objective);
        act.isActive(player, objective);
        
        // The step sent and stored is the act's last step capped at 10000: a last step of 5 gives
        // 5, and one of 20000 gives 10000.
        int actualStep = Math.min(10000, act.getLastStep());
        
        ChangeTutorialStep msg = new ChangeTutorialStep();
        msg.step = actualStep;
        msg.type = objective.getData();

        ((GameMain)Gdx.app.getApplicationListener()).getNetwork().send(msg);
        
        // As in reportStoryProgress, the local turn is updated only after the message is sent.
        objective.setTurn(actualStep);
    }

    /**
     * Returns the last step of the act for the given objective
     */
    public static int getStepCount(ICombatState objective) {
        return getAct(objective).getLastStep();
    }
    
    public static void scheduleFinalStep() {
        // Unlike scheduleTimer, repeated calls here each queue their own one-second tween.
        Tween tween = (Tween) Tween.call(new ScreenRefreshCallback()).delay(1.0f);
        GameMain game = (GameMain)Gdx.app.getApplicationListener();
        game.getTweenManager().add(tween);
    }

    /**
     * Returns true if the tutorial is active
     */
    public static boolean isActive(TutorialType theType) {
        PlayerData player = GameHolder.game.getPlayer();
        ICombatState objective = player.getObjective(theType);
        // When an objective exists, this and isCompleted return the same act result; when it is
        // missing, this returns false while isCompleted returns true.
        if (objective != null) {
            return getAct(objective).isActive(player, objective);
        }
        return false;
    }



    /** A tutorial has steps pending for the player. */
    public static boolean isTutorialActive(PlayerData player) {
        // Counts only hints, not pending actions, and may trigger a refresh through
        // getPendingSteps.
        return !getPendingSteps(player).isEmpty();
    }
}
