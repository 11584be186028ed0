/*
 * Base screen for a battle fought as a chain of stages, one defender lineup per stage. The
 * constructor preloads music and sounds and registers event listeners. setupBattle builds a fresh
 * BattleSimulation and spawns the first attackers. The loading loop in getDefaultValue then calls
 * startFirstStage, and each startStage spawns defenders, appends one TickController to battles and
 * restarts the stage clock. updateBattle counts that clock down and handles a paused simulation,
 * while finishBattle either tweens on to the next stage (isVictory) or ends the battle with music,
 * dialogs and navigation. setupBattle must run before startStage, and getCurrentBattle needs one
 * controller per stage, indexed by gameState.frame.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.util.BuildType;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.team.DebugLog;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.audio.SoundEffects;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.events.CaptionAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.NameAction;
import com.prirevik.voxelgo.game.events.NullAction;
import com.prirevik.voxelgo.game.events.NullTargetAction;
import com.prirevik.voxelgo.game.events.OwnedEvent;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialParamKey;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.OneButtonDialog;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;
import com.prirevik.voxelgo.go_ui.dialogs.PostGameTipsDialog;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.AttackLineupSummary;
import com.prirevik.voxelgo.network.messages.AttackUnitSummary;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.Badge;
import com.prirevik.voxelgo.network.messages.PlacementMode;
import com.prirevik.voxelgo.network.messages.ReplayKitEnded;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.shake.RenderRateThread;
import com.prirevik.voxelgo.simulation.BattleStats;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.ai.MoveBehavior;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillFactory;
import com.prirevik.voxelgo.tick.TickController;
import com.prirevik.voxelgo.tick.TickListener;
import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public abstract class CombatScreen extends BaseGameScreen implements TickListener {
   /**
    * Filled only in the static block; getSpeedMultiplier reads these values through the
    * unmodifiable view ZOOM_STEPS as game-speed multipliers.
    */
   public static final List<Float> ZOOM_LEVELS;
   private static List<Float> ZOOM_STEPS;
   /**
    * Static, so every combat screen shares one speed step; it starts at the index of 1.0 (4 of 11)
    * and cycleSpeed wraps it.
    */
   public static int zoomIndex;
   public static boolean showDebugOverlay;
   public static boolean godMode;
   /**
    * configureCamera copies these components into each camera with set, so changing a camera never
    * moves this shared vector.
    */
   public static final Vector3 CAMERA_POSITION;
   protected Array<Lineup> defenders;
   protected Array<Lineup> attackers;
   /**
    * Maps each unit's UnitData to its summary so startStage can record starting HP and energy;
    * buildUnitMessages rebuilds it, and a UnitData missing from the lineups has no entry.
    */
   protected ObjectMap<UnitData, AttackUnitSummary> unitMessages;
   protected boolean autoSkills;
   protected Lineup currentAttackers;
   protected Lineup currentDefenders;
   /**
    * Time in ms after which render drops the wake lock; 0 means no release is scheduled.
    */
   private long wakeLockExpiry;
   private boolean wakeLockHeld;
   private CameraInputController cameraController;
   boolean statsPending;
   long sessionStartTime;
   /**
    * Highest UnitData level among the current stage's defenders, handed to every IRoundEndBuff in
    * applyRoundEndEffects.
    */
   private int maxRoundValue;
   private int secondRoundValue;
   private Array<AttackLineupSummary> attackerMessages;
   private Array<AttackLineupSummary> defenderMessages;
   private boolean autoSkillsUsed;
   private TickController currentBattle;
   /**
    * Nesting depth of pauseBattle calls; update only advances the screen while it is 0.
    */
   private int pauseCount;
   protected PerspectiveCamera camera;
   /**
    * Grows by one controller per started stage, so index n belongs to stage n and getCurrentBattle
    * looks it up by gameState.frame; battleStats gets one entry per stage alongside it.
    */
   protected Array<TickController> battles = new Array();
   /**
    * Entry 0 holds the attackers spawned in setupBattle; startStage appends a new entry only when
    * it spawns another attacker lineup.
    */
   protected Array<Array<CombatUnit>> stageUnits = new Array();
   protected Array<CombatUnit> currentUnits = new Array();
   protected Array<BattleStats> battleStats = new Array();
   private int totalStats = 0;
   /**
    * Factor applied to frame delta in update; setSpeed, setFastForward and setupBattle overwrite
    * it.
    */
   float speedMultiplier = 1.0F;
   protected boolean updatesStopped = false;
   protected boolean winning = false;
   /**
    * Stage clock in ms; -1 marks a stopped clock, and only a positive value is counted down in
    * updateBattle.
    */
   protected long timeRemaining;
   protected float battleSpeed;
   /**
    * Lowered by the raw, unscaled delta on every update, even while paused.
    */
   protected float delayRemaining;
   /**
    * Clock values recorded whenever a stage's clock stops or a new stage replaces it.
    */
   private Array<Long> pausedTimes;
   boolean keyboardEnabled;
   /**
    * Posted once to the application thread when the battle ends without going on to another stage,
    * then cleared.
    */
   private Runnable pendingAction;
   /**
    * Clock value at the last onTimeout call; the -1 start makes the first countdown tick report at
    * once.
    */
   private long lastSyncTime;
   /**
    * When set while the simulation is paused, updateBattle brings dead heroes back and restarts
    * the round.
    */
   boolean needsReset;
   boolean autoRoundEnabled;
   boolean upsellShown;
   BattleMode battleType;
   /**
    * Advanced in updateBattle with elapsed seconds and used by runAfterDelay; the victory tweens
    * in startVictory go to updater instead.
    */
   protected TweenManager stage;
   protected BattleStatsSource overlayHandler;

   @Override
   public final Camera getCamera() {
      return this.camera;
   }

   /**
    * The preloads call overridable methods (acquireFocus, unregisterListeners, getVictoryMusic)
    * before subclass fields are set, so overrides must return values that need no instance state.
    */
   public CombatScreen(String screenName, BattleMode battleType) {
      super(screenName);
      this.timeRemaining = CombatHelper.TIMEOUT_MILLIS;
      this.battleSpeed = 2.0F;
      this.delayRemaining = 0.0F;
      this.pausedTimes = new Array();
      this.keyboardEnabled = false;
      this.pendingAction = null;
      this.lastSyncTime = -1L;
      this.needsReset = false;
      this.autoRoundEnabled = true;
      this.upsellShown = false;
      this.battleType = battleType;
      this.stage = new TweenManager();
      // Passed to the defeat dialog built in createDefeatDialog.
      this.overlayHandler = new BattleStatsProvider(this);
      this.requireAsset(this.acquireFocus().getPath(), Music.class);
      this.requireSounds(this.unregisterListeners());
      this.requireSounds(this.getVictoryMusic());
      this.requireSounds(SoundId.ui_you_won_seq);
      this.requireSounds(SoundId.ui_defeated);
      this.requireSounds(SoundId.combat_hero_skill);
      this.requireSounds(SoundId.combat_blocks_1);
      this.requireSounds(SoundId.loot_chest_open);
      this.requireSounds(SoundId.loot_chest_shake_1);
      this.requireSounds(SoundId.loot_coins_appear_1);
      this.requireSounds(SoundId.loot_coins_fly);
      this.requireSounds(SoundId.loot_item_fly);
      // Each event type gets a listener bound to this screen; the listeners reach back through the
      // package-private fields and static helpers at the end of the class.
      this.registerListener(NullAction.class, new ContestTurnStartListener(this));
      this.registerListener(NullTargetAction.class, new ContestTurnEndListener(this));
      this.registerListener(OwnedEvent.class, new PreventCastListener(this));
      this.registerListener(NameAction.class, new ContestMaxRangeListener(this));
      this.registerListener(CaptionAction.class, new ContestHalfRangeListener(this));
   }

   /**
    * Runs setupBattle at once, so the battle is built before initialize creates the camera.
    */
   public CombatScreen(String screenName, BattleMode battleMode, Array<Lineup> attackers, Array<Lineup> defenders, Random random) {
      this(screenName, battleMode);
      this.setupBattle(attackers, defenders, random);
   }

   /**
    * Wraps one lineup in a new Array, the shape the constructors and setupBattle take.
    */
   public static Array<Lineup> wrapAsArray(Lineup lineup) {
      Array<Lineup> array = new Array();
      array.add(lineup);
      return array;
   }

   /**
    * Same wrapping as wrapAsArray, for a single defender lineup.
    */
   public static Array<Lineup> wrapAsDefenderArray(Lineup defenders) {
      Array<Lineup> array = new Array();
      array.add(defenders);
      return array;
   }

   public final int getTotalStats() {
      return this.totalStats;
   }

   /**
    * Fixed 30° view with near and far planes at 300 and 5000, placed at CAMERA_POSITION (0, 850,
    * 1594) and aimed at the origin with +Y up.
    */
   public static void configureCamera(PerspectiveCamera camera) {
      camera.fieldOfView = 30.0F;
      camera.position.set(CAMERA_POSITION);
      camera.up.set(0.0F, 1.0F, 0.0F);
      camera.lookAt(0.0F, 0.0F, 0.0F);
      camera.near = 300.0F;
      camera.far = 5000.0F;
   }

   @Override
   public void initialize() {
      super.initialize();
      // The smaller screen side becomes the width and the larger the height, so the viewport is
      // portrait in either orientation: a 1920x1080 window gives 1080x1920.
      int width = Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
      int height = Math.max(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
      this.camera = new PerspectiveCamera(30.0F, (float)width, (float)height);
      configureCamera(this.camera);
      // Debug view from straight above at height 2500, looking at z = 30.
      if(DebugFlags.flagValues.get(DebugFlag.TOP_DOWN_CAMERA).booleanValue()) {
         this.camera.position.set(0.0F, 2500.0F, 30.0F);
         this.camera.lookAt(0.0F, 0.0F, 30.0F);
      }

      this.camera.update();
      // This controller is only handed out by getInputProcessors on desktop dev builds with the
      // keyboard enabled.
      this.cameraController = new CameraInputController(this.camera);
      this.cameraController.translateUnits = 200.0F;
      this.refreshState(ModeConstants.LEVEL_B);
      this.gameState.addListener(this.presenter);
      SoundEffects.loadSounds(this.gameState, this);
      this.gameState.addListener(this.settings);
      if(DebugFlags.flagValues.get(DebugFlag.DEBUG_LOGGING).booleanValue()) {
         DebugLog.write("---------------------------------------------------------------------------", this.timeRemaining);
      }

   }

   protected boolean hasGreenEyes() {
      return true;
   }

   /**
    * Empty lineups are dropped first, so attackers.first() is the first non-empty lineup and
    * defenders.size counts real stages; if no attacker lineup is left, libGDX Array.first throws
    * IllegalStateException.
    */
   public void setupBattle(Array<Lineup> attackers, Array<Lineup> defenders, Random victoryRandomState) {
      GameHolder.removeEmptyLineups(attackers);
      GameHolder.removeEmptyLineups(defenders);
      this.attackers = attackers;
      this.defenders = defenders;
      this.speedMultiplier = getSpeedMultiplier();
      // A screen may be set up again, so the previous simulation is cleared before it is replaced.
      if(this.gameState != null) {
         this.gameState.clearAll();
      }

      this.pendingAction = null;
      this.gameState = new BattleSimulation(victoryRandomState);
      int roundLimit = this.defenders.size;
      this.gameState.states = this.defenders;
      this.gameState.setFlag(UnitFlag.DEFENDERS_GREEN_EYES, this.hasGreenEyes());
      // Attackers spawn with side argument 1 here; startStage spawns defenders with 2.
      Array<CombatUnit> attackerUnits = GameHolder.spawnLineup(attackers.first(), 1, this.battleType, this.gameState);
      this.stageUnits.clear();
      this.stageUnits.add(attackerUnits);
      // Must come after stageUnits holds the first attackers, because buildUnitMessages reads
      // their HP and energy from stageUnits.first().
      this.buildUnitMessages();
   }

   /**
    * This builds one summary per lineup and per unit, and indexes every unit summary by its
    * UnitData. Later, startStage fills in starting HP and energy through that index.
    */
   public final void buildUnitMessages() {
      this.attackerMessages = new Array();
      this.defenderMessages = new Array();
      this.unitMessages = new ObjectMap();

      for(Lineup lineup : this.attackers) {
         AttackLineupSummary lineupSummary = new AttackLineupSummary();
         lineupSummary.formation = lineup.formation;
         this.attackerMessages.add(lineupSummary);

         for(IntMap.Entry entry : lineup.units) {
            AttackUnitSummary unitSummary = new AttackUnitSummary();
            unitSummary.type = ((UnitData)entry.value).getKind();
            // Slots without an entry in slotInfos report PlacementMode.DEFAULT.
            unitSummary.selectionType = (PlacementMode)lineup.slotInfos.get(entry.key, PlacementMode.DEFAULT);
            lineupSummary.units.put(entry.key, unitSummary);
            ((ObjectMap)this.unitMessages).put(entry.value, unitSummary);
         }
      }

      // Reset between the two loops, so only defender power is summed: defenders with power 120
      // and 80 give 200.
      this.totalStats = 0;

      for(Lineup lineup : this.defenders) {
         AttackLineupSummary lineupSummary = new AttackLineupSummary();
         lineupSummary.formation = lineup.formation;
         this.defenderMessages.add(lineupSummary);

         for(IntMap.Entry entry : lineup.units) {
            AttackUnitSummary unitSummary = new AttackUnitSummary();
            unitSummary.type = ((UnitData)entry.value).getKind();
            unitSummary.selectionType = (PlacementMode)lineup.slotInfos.get(entry.key, PlacementMode.DEFAULT);
            lineupSummary.units.put(entry.key, unitSummary);
            ((ObjectMap)this.unitMessages).put(entry.value, unitSummary);
            int previousTotal = this.totalStats;
            this.totalStats = UnitStats.getPower((Inventory)entry.value) + previousTotal;
         }
      }

      // Only the first attacker wave is filled here; a unit whose UnitData is not a key yields
      // null from ObjectMap.get and fails on the next line.
      for(CombatUnit unit : this.stageUnits.first()) {
         AttackUnitSummary unitSummary = this.unitMessages.get(unit.getUnitData());
         unitSummary.startingHP = unit.getHealth();
         unitSummary.startingEnergy = unit.getEnergy();
      }

   }

   public void startStage(int wave) {
      this.updatesStopped = false;
      this.winning = false;
      // A wave uses its own attacker lineup if one exists, otherwise lineup 0: with 2 attacker
      // lineups, wave 1 uses lineup 1 and wave 3 falls back to lineup 0.
      this.currentAttackers = wave > 0 && this.attackers.size > wave?this.attackers.get(wave):this.attackers.get(0);
      // Precondition: wave < defenders.size, or libGDX Array.get throws.
      this.currentDefenders = this.defenders.get(wave);
      this.currentUnits.clear();

      // Enemies still present from the previous stage are each passed to applyAction, walking from
      // the end of the list, before the new defenders spawn.
      for(int i = this.gameState.enemies.size - 1; i >= 0; --i) {
         CombatUnit enemy = this.gameState.enemies.get(i);
         this.gameState.applyAction(enemy);
      }

      // Recomputed as the highest defender level: levels 3, 7 and 5 give 7.
      this.maxRoundValue = 0;
      this.currentUnits = GameHolder.spawnLineup(this.currentDefenders, 2, this.battleType, this.gameState);

      for(CombatUnit u : this.currentUnits) {
         UnitData unitData = u.getUnitData();
         AttackUnitSummary unitMsg = this.unitMessages.get(unitData);
         unitMsg.startingHP = u.getHealth();
         unitMsg.startingEnergy = u.getEnergy();
         // Every defender gets the same movement speed of 180.
         u.setSpeed(180.0F);

         // Each item drop of the unit is queued on it as a pending effect.
         for(RewardDrop drop : unitData.getItems()) {
            u.addPendingEffect(drop);
         }

         int capacity = unitData.getLevel();
         if(capacity > this.maxRoundValue) {
            this.maxRoundValue = capacity;
         }
      }

      // A fresh attacker lineup replaces the heroes only for a later wave that has its own lineup:
      // with 3 attacker lineups, wave 2 spawns lineup 2 while wave 3 keeps the survivors. Wave 0
      // always takes the else branch.
      if(wave != 0 && this.attackers.size != 1 && wave < this.attackers.size) {
         this.gameState.clearHeroes();
         this.secondRoundValue = 0;
         Array<CombatUnit> attackerUnits = GameHolder.spawnLineup(this.currentAttackers, 1, this.battleType, this.gameState);

         for(CombatUnit unit : attackerUnits) {
            UnitData unitData = unit.getUnitData();
            AttackUnitSummary unitMsg = this.unitMessages.get(unitData);
            unitMsg.startingHP = unit.getHealth();
            unitMsg.startingEnergy = unit.getEnergy();
            int capacity = unitData.getLevel();
            if(capacity > this.secondRoundValue) {
               this.secondRoundValue = capacity;
            }
         }

         // Appended so setAutoSkills and getRemainingSkips also see this wave's units.
         this.stageUnits.add(attackerUnits);
      } else {
         // Dead heroes go to applyAction, survivors have their pending sync actions finished;
         // walking backwards keeps later indexes in place if a hero leaves the list.
         for(int i = this.gameState.heroes.size - 1; i >= 0; --i) {
            CombatUnit hero = this.gameState.heroes.get(i);
            if(hero.getHealth() <= 0.0F) {
               this.gameState.applyAction(hero);
            } else {
               hero.finishSyncActions(true);
               if(hero.getModel() != null) {
                  AnimationPlayer.noop();
               }
            }
         }

         // Immortal units lying in entities, outside the hero list, are moved back into the
         // heroes.
         Array entities = this.gameState.entities;

         for(int j = 0; j < entities.size; ++j) {
            if(entities.get(j) instanceof CombatUnit) {
               CombatUnit unit = (CombatUnit)entities.get(j);
               if(unit.getUnitData().hasSkill(UnitTag.IMMORTAL)) {
                  // removeValue shifts the next entity into slot j; the decrement makes the loop's
                  // ++j visit that slot instead of skipping it.
                  --j;
                  this.gameState.entities.removeValue(unit, true);
                  this.gameState.addHero(unit);

                  // Put the immortal unit back in place of its dead entry in the first stage lineup
                  for(int i = this.stageUnits.get(0).size - 1; i >= 0; --i) {
                     if(this.stageUnits.get(0).get(i).getUnitData().getKind() == unit.getUnitData().getKind() && this.stageUnits.get(0).get(i).getHealth() <= 0.0F) {
                        this.stageUnits.get(0).removeIndex(i);
                        this.stageUnits.get(0).insert(i, unit);
                        // Setting i to -1 ends the search after the first dead unit of the same
                        // kind is replaced.
                        i = -1;
                     }
                  }

                  // The revived unit loses its owner behaviour and gets events and interaction
                  // back before its actions are finished.
                  unit.setOwner((MoveBehavior)null);
                  unit.enableEvents(true);
                  unit.setInteractable(true);
                  unit.finishSyncActions(true);
                  if(unit.getModel() != null) {
                     AnimationPlayer.noop();
                  }
               }
            }
         }
      }

      // One controller per stage, appended to battles, so the stage index and battles index stay
      // aligned for getCurrentBattle.
      this.currentBattle = new TickController(this, this.gameState);
      this.currentBattle.sync.syncCurrentTick();
      this.currentBattle.accumulator.resume();
      this.battles.add(this.currentBattle);
      this.battleStats.add(new BattleStats());
      this.updateUnitStates(true, true, true, 0.0F);
      // The previous stage's leftover time is recorded only for later waves and only if its clock
      // was still running (not -1).
      if(this.timeRemaining != -1L && wave != 0) {
         this.pausedTimes.add(Long.valueOf(this.timeRemaining));
      }

      // Every stage starts with the full timeout.
      this.timeRemaining = CombatHelper.TIMEOUT_MILLIS;
      // Tutorial listeners receive the wave number and this screen.
      EventBus.post(EventFactory.newContextEvent(this.appContext.getPlayer(), TutorialEvent.NEW_COMBAT_STAGE_STARTED).putParam(TutorialParamKey.NEW_VALUE, Integer.valueOf(wave)).putParam(TutorialParamKey.SCREEN, this));
      GameHolder.game.getScreenManager().getCurrentScreen().refreshWidgets();
   }

   /**
    * Heroes are always placed, re-statted, unhidden, turned forward and skill-refreshed, whatever
    * the first flag says; enemies follow only when defenders is true, and skills plus AI are
    * reapplied to every CombatUnit in entities only when updateMovement is true.
    */
   protected void updateUnitStates(boolean attackers, boolean defenders, boolean updateMovement, float gameTime) {
      GameHolder.placeUnits(this.gameState.heroes, this.currentAttackers, true, gameTime);
      if(defenders) {
         GameHolder.placeUnits(this.gameState.enemies, this.currentDefenders, false, gameTime);
      }

      GameHolder.recalculateStats(this.gameState.heroes);
      if(defenders) {
         GameHolder.recalculateStats(this.gameState.enemies);
      }

      GameHolder.setPassiveSkillsEnabled(this.gameState.heroes, this.autoSkills);
      GameHolder.unhideUnits(this.gameState.heroes);
      if(defenders) {
         GameHolder.unhideUnits(this.gameState.enemies);
      }

      GameHolder.faceForward(this.gameState.heroes);
      if(defenders) {
         GameHolder.faceForward(this.gameState.enemies);
      }

      if(updateMovement) {
         for(BaseEntity entity : this.gameState.entities) {
            if(entity instanceof CombatUnit) {
               CombatUnit unit = (CombatUnit)entity;
               SkillFactory.applySkills(unit);
               UnitAiUtil.updateAi(unit);
            }
         }
      }

      GameHolder.refreshSkills(this.gameState.heroes);
      if(defenders) {
         GameHolder.refreshSkills(this.gameState.enemies);
      }

      GameHolder.updateSkills(this.gameState.heroes);
      if(defenders) {
         GameHolder.updateSkills(this.gameState.enemies);
      }

   }

   /**
    * Loading step called repeatedly: each call points the render context at this camera, and once
    * progress.update(33) reports done it switches state, marks the screen LOADED and starts stage
    * 0. Returns the loading fraction.
    */
   @Override
   public final float getDefaultValue(int error) {
      this.renderContext.camera = this.camera;
      if(this.progress.update(33)) {
         this.refreshState(ModeConstants.LEVEL_C);
         this.screenState = ScreenState.LOADED;
         this.startFirstStage();
      }

      return this.progress.getProgress();
   }

   public void startFirstStage() {
      this.startStage(0);
   }

   /**
    * While pauseCount > 0 nothing in the base update runs; otherwise delta is scaled, so 16 ms at
    * speed 2.0 advances 32 ms.
    */
   @Override
   public final void update(float delta) {
      if(this.pauseCount == 0) {
         super.update(this.speedMultiplier * delta);
      }

      this.delayRemaining -= delta;
   }

   /**
    * Returns the step from the current stage's accumulator; in DEV builds with godMode every hero
    * regains 100 health on each step.
    */
   @Override
   public float advanceSimulation(float delta) {
      float step = this.getCurrentBattle().accumulator.advance(delta);
      if(GameConfig.buildType == BuildType.DEV && godMode) {
         Iterator<CombatUnit> iterator = this.gameState.heroes.iterator();

         while(iterator.hasNext()) {
            iterator.next().restoreHealth(100.0F);
         }
      }

      return step;
   }

   /**
    * Drops the wake lock once a scheduled expiry (set by extendWakeLockTimeout) has passed.
    */
   @Override
   public void render(float delta) {
      if(this.wakeLockExpiry > 0L && this.wakeLockExpiry < System.currentTimeMillis()) {
         this.setWakeLock2(false);
      }

      super.render(delta);
   }

   @Override
   public void updateBattle(long millisElapsed) {
      // Tween time is in seconds: 500 ms elapsed advances the tweens by 0.5.
      this.stage.update((float)millisElapsed / 1000.0F);
      if(this.gameState.isPaused()) {
         // The revive offer appears only in combat modes, when every hero is dead while an enemy
         // lives, auto rounds are on, revives are allowed and time is left.
         if(CombatHelper.isCombatType(this.battleType) && !this.gameState.anyHeroAlive() && this.gameState.anyEnemyAlive() && this.autoRoundEnabled && CombatHelper.canReviveAttackers() && this.timeRemaining > 0L) {
            // upsellShown lets the dialog open only once; pauseBattle holds the battle until a
            // listener resumes it.
            if(!this.upsellShown) {
               this.upsellShown = true;
               this.pauseBattle();
               int cost = CombatHelper.getRoundLimit(this.battleType);
               (new PopupDialog(new ContestRefreshStateListener(this), AboutLabels.REVIVE_OFFER, cost, ResourceType.DIAMONDS, AboutLabels.REVIVE_OFFER)).setTitle(AboutLabels.REVIVE_OFFER).withCallback(new ContestResetListener(this)).show();
            }

            // Returning here keeps the stage clock frozen while the offer is pending.
            return;
         }

         // Dead units are put back into the hero list, heroes alone are refreshed with gameTime
         // -100 and no AI update, then reset, and the onRoundStart hook runs.
         if(this.needsReset) {
            this.needsReset = false;
            this.presenter.reset();
            BattleSimulation simulation = this.gameState;
            simulation.heroes.addAll(simulation.deadUnits);
            simulation.deadUnits.clear();
            this.updateUnitStates(true, false, false, -100.0F);
            this.gameState.resetHeroes();
            this.onRoundStart();
         } else {
            // A paused simulation without a reset stops the clock: its value is recorded and -1
            // keeps the countdown below from running again.
            this.getCurrentBattle().sync.initializeLimit();
            if(this.timeRemaining != -1L) {
               this.pausedTimes.add(Long.valueOf(this.timeRemaining));
            }

            this.timeRemaining = -1L;
         }
      }

      // Counts down only a running clock (positive) while updates have not been stopped by
      // finishBattle.
      if(this.timeRemaining > 0L && !this.updatesStopped) {
         this.timeRemaining -= millisElapsed;
         // At time-out the accumulator is paused, battleSpeed drops to 0 and the remaining (zero
         // or negative) time is recorded.
         if(this.timeRemaining <= 0L) {
            this.getCurrentBattle().sync.initializeLimit();
            this.getCurrentBattle().accumulator.pause();
            this.battleSpeed = 0.0F;
            this.pausedTimes.add(Long.valueOf(this.timeRemaining));
         }

         // && binds before ||, so onTimeout fires on first reaching exactly 0 or after the clock
         // moved 1000 ms or more since the last call: with lastSyncTime 60000, 59016 skips (984
         // ms) and 58999 fires (1001 ms).
         if(this.timeRemaining == 0L && this.lastSyncTime != 0L || Math.abs(this.timeRemaining - this.lastSyncTime) >= 1000L) {
            this.onTimeout(this.timeRemaining);
            this.lastSyncTime = this.timeRemaining;
         }
      }

   }

   protected void onRoundStart() {
   }

   /**
    * Preloaded by the constructor and played by finishBattle when no enemy is left.
    */
   protected SoundId getVictoryMusic() {
      return SoundId.victory_fanfare;
   }

   /**
    * Preloaded by the constructor and played by finishBattle while an enemy is still alive.
    */
   protected SoundId unregisterListeners() {
      return SoundId.loss_music;
   }

   /**
    * Stops every cast and sync action on both sides and calls onBattleEnd on each hero through a
    * pooled copy of the hero list, returned to the pool afterwards; then it either schedules the
    * next stage or runs the final end.
    */
   @Override
   public void finishBattle() {
      this.updatesStopped = true;
      GameHolder.finishCasts(this.gameState.heroes);
      GameHolder.interruptActions(this.gameState.enemies);
      GameHolder.finishCasts(this.gameState.enemies);
      GameHolder.finishSyncActions(this.gameState.heroes, false);
      GameHolder.unflagUnits(this.gameState.heroes);
      GameHolder.finishSyncActions(this.gameState.enemies, false);
      GameHolder.unflagUnits(this.gameState.enemies);
      Array unitsAlive = GdxPools.obtainArray();
      unitsAlive.addAll(this.gameState.heroes);

      for(BaseEntity entity : (Array<BaseEntity>)unitsAlive) {
         if(entity instanceof CombatUnit) {
            ((CombatUnit)entity).onBattleEnd();
         }
      }

      GdxPools.freeArray(unitsAlive);
      // isVictory here means another stage follows; everything in the else branch is the battle's
      // real end.
      if(this.isVictory()) {
         this.runAfterDelay();
      } else {
         // A temporary speed-up is undone only when speed control is allowed and the shared speed
         // step is 1.0.
         if(this.allowsSpeedControl() && getSpeedMultiplier() == 1.0F) {
            this.speedMultiplier = 1.0F;
         }

         GameHolder.resetAi(this.gameState.heroes);
         GameHolder.resetAi(this.gameState.enemies);
         this.gameState.ended = true;
         // Posted after the simulation is marked ended, so the action sees the finished state.
         if(this.pendingAction != null) {
            Gdx.app.postRunnable(this.pendingAction);
            this.pendingAction = null;
         }

         this.isBattleOver();
         // Music follows the outcome: the defeat track while an enemy lives, otherwise the victory
         // track.
         if(this.gameState.anyEnemyAlive()) {
            this.settings.play(this.unregisterListeners());
         } else {
            this.settings.play(this.getVictoryMusic());
         }

         this.settings.stopAllEntitySounds();
         this.onBattleFinished();
         // Holds the screen awake 10 more seconds if the wake lock is held.
         this.extendWakeLockTimeout();
      }

   }

   protected void onBattleFinished() {
   }

   /**
    * By default the chain ends at isBattleOver(false): true only when no enemy is alive and at
    * least one hero is.
    */
   protected boolean isBattleOver() {
      return this.releaseFocus();
   }

   /** Whether the battle is over; some screens override it under this name (isBattleOver). */
   protected boolean releaseFocus() {
      return this.isBattleOver(false);
   }

   /** Heroes cast their skills on their own (autoSkills). */
   protected final void setAutoBattle(boolean auto) {
      this.autoSkills = auto;
   }

   /**
    * ignoreHeroes lets a wipe on both sides count as over: no enemies and no heroes gives false
    * with false and true with true.
    */
   protected final boolean isBattleOver(boolean ignoreHeroes) {
      return !this.gameState.anyEnemyAlive() && (this.gameState.anyHeroAlive() || ignoreHeroes);
   }

   /**
    * True when the battle should go on to the next stage. The stage counts as cleared when no
    * enemy is alive and a hero lives, or a hero in the list, or a layer-1 entity, has the IMMORTAL
    * tag.
    */
   protected final boolean isVictory() {
      boolean victory = true;
      BattleSimulation gameState = this.gameState;
      boolean heroAlive = gameState.anyHeroAlive();
      boolean stageCleared = false;
      if(!gameState.anyEnemyAlive()) {
         if(heroAlive) {
            stageCleared = true;
         } else {
            Array heroes = gameState.heroes;

            for(int i = 0; i < heroes.size; ++i) {
               if(SkillFactory.hasSkill((CombatUnit)heroes.get(i), UnitTag.IMMORTAL)) {
                  stageCleared = true;
                  break;
               }
            }

            if(!stageCleared) {
               for(int i = 0; i < gameState.entities.size; ++i) {
                  BaseEntity entity = gameState.entities.get(i);
                  if(entity.getLayer() == 1 && entity instanceof CombatUnit && SkillFactory.hasSkill((CombatUnit)entity, UnitTag.IMMORTAL)) {
                     stageCleared = true;
                     break;
                  }
               }
            }
         }
      }

      // The royal tournament moves on to the next round whether or not the stage was cleared
      if(this.battleType != BattleMode.ROYAL_TOURNAMENT) {
         // Example: with 3 defender lineups at frame 2, hasNextRound is false, so even a cleared
         // stage returns false and finishBattle takes the final-end path. winning makes repeat
         // calls after startVictory return false.
         if(!stageCleared || !this.hasNextRound() || this.winning) {
            victory = false;
         }
      } else if(!this.hasNextRound() || this.winning) {
         victory = false;
      }

      return victory;
   }

   /**
    * Stages are indexed from 0: with 3 defender lineups, frame 1 has a next round (2 < 3) and
    * frame 2 does not.
    */
   protected boolean hasNextRound() {
      return this.gameState.frame + 1 < this.defenders.size;
   }

   /**
    * ContestTickListener runs 2.5 s later, driven by the stage tween manager in updateBattle, so a
    * paused simulation still reaches it while updateBattle is called.
    */
   protected void runAfterDelay() {
      Tween t = (Tween)Tween.call(new ContestTickListener(this)).delay(2.5F);
      this.stage.add(t);
   }

   protected void onVictoryAnimationEnd() {
   }

   /**
    * Each hero drops its queued actions and walks to x = arena width, keeping y and z, over 1.75
    * s.
    */
   protected final void slideUnitsOut() {
      for(CombatUnit u : this.gameState.heroes) {
         u.finishSyncActions(false);
         u.addSyncAction(SimulationFactory.createMoveTo(u, ArenaBounds.bounds.width, u.getPosition().y, u.getPosition().z).withDuration(1.75F));
      }

   }

   /**
    * Re-checks isVictory and sets winning, so a second call does nothing. Of the delayed calls,
    * the level-up one fires at 1.25 s and the slot one at 1.5 s, both inside the 2.5 s fade to
    * black.
    */
   protected void startVictory() {
      if(this.isVictory()) {
         this.winning = true;
         // The render-rate thread runs from the game's start; the victory wakes it (starting it
         // again would throw).
         if(this.appContext.getBackgroundTask() != null) {
            this.appContext.getBackgroundTask().wake();
         }

         this.setWakeLock2(true);
         this.presenter.hideUi();
         this.slideUnitsOut();
         // In the royal tournament the enemies also walk off, to the opposite side at negative
         // arena width.
         if(this.battleType == BattleMode.ROYAL_TOURNAMENT && this.hasNextRound()) {
            for(CombatUnit enemy : this.gameState.enemies) {
               enemy.finishSyncActions(false);
               enemy.addSyncAction(SimulationFactory.createMoveTo(enemy, -ArenaBounds.bounds.width, enemy.getPosition().y, enemy.getPosition().z).withDuration(1.75F));
            }
         }

         this.presenter.fadeToBlack(2.5F);
         this.applyRoundEndEffects();
         Tween levelUpTween = (Tween)Tween.call(new ContestLevelUpListener(this)).delay(1.25F);
         this.updater.add(levelUpTween);
         Tween slotTween = (Tween)Tween.call(new ContestSlotListener(this)).delay(1.5F);
         this.updater.add(slotTween);
         this.onVictoryAnimationEnd();
      }
   }

   /**
    * A retreat overrides a win, and the outcome is posted to tutorial listeners before every unit
    * is frozen.
    */
   protected void endBattle(boolean playerWon, boolean retreated) {
      BattleOutcome result = BattleOutcome.LOSS;
      if(retreated) {
         result = BattleOutcome.RETREAT;
      } else if(playerWon) {
         result = BattleOutcome.WIN;
      }

      EventBus.post(EventFactory.newContextEvent(this.appContext.getPlayer(), TutorialEvent.COMBAT_OVER).putParam(TutorialParamKey.SCREEN, this).putParam(TutorialParamKey.TYPE, result));
      this.freezeAllUnits();
      if(retreated) {
         this.leaveOnRetreat();
      } else if(playerWon) {
         // When the tutorial holds the suppress action, the victory window is handed to the
         // tutorial event instead of being shown.
         if(TutorialManager.hasActAvailable(ActionId.SUPPRESS_VICTORY_WINDOW)) {
            EventBus.post(EventFactory.newContextEvent(this.appContext.getPlayer(), TutorialEvent.CAMPAIGN_VICTORY_WINDOW_SUPPRESSED).putParam(TutorialParamKey.WINDOW, this.createVictoryDialog()));
         } else {
            this.createVictoryDialog().show();
         }
      } else {
         this.createDefeatDialog().show();
      }

      this.extendWakeLockTimeout();
   }

   /** Whether the player may retreat from this battle (the crypt's battles say no). */
   protected boolean isRetreatAllowed() {
      return true;
   }

   protected void leaveOnRetreat() {
      this.navigateAfterBattle();
   }

   /**
    * Chooses the screen to bring back from the battle mode: mountain, campaign, crypt, challenges,
    * expedition and tournament each have their own, and any other mode pops this screen.
    */
   private void navigateAfterBattle() {
      if(this.battleType != BattleMode.MOUNTAIN_CAVES && this.battleType != BattleMode.MOUNTAIN_SUMMIT) {
         if(this.battleType != BattleMode.CAMPAIGN_BASIC && this.battleType != BattleMode.CAMPAIGN_ELITE) {
            if(this.battleType != BattleMode.CRYPT) {
               if(this.battleType != BattleMode.CHALLENGES_FINESSE && this.battleType != BattleMode.CHALLENGES_FOCUS && this.battleType != BattleMode.CHALLENGES_FURY) {
                  if(this.battleType == BattleMode.EXPEDITION) {
                     GameHolder.game.getScreenManager().bringToTop(ExpeditionOverviewScreen.class);
                  } else if(this.battleType == BattleMode.ROYAL_TOURNAMENT) {
                     GameHolder.game.getScreenManager().bringToTop(BattleArenaScreen.class);
                  } else {
                     GameHolder.game.getScreenManager().popScreen();
                  }
               } else {
                  GameHolder.game.getScreenManager().bringToTop(ChallengesModeScreen.class);
               }
            } else {
               GameHolder.game.getScreenManager().bringToTop(CryptTabScreen.class);
            }
         } else {
            GameHolder.game.getScreenManager().bringToTop(CampaignLevelInfoScreen.class);
         }
      } else {
         GameHolder.game.getScreenManager().bringToTop(MountainSelectScreen.class);
      }

   }

   /**
    * A single OK button whose listener is bound to this screen.
    */
   protected ModalWindow createVictoryDialog() {
      return (new OneButtonDialog("You Won")).setButtonText("OK").setListener(new ContestDecisionListener(this));
   }

   /**
    * The tips dialog reads battle figures through overlayHandler.
    */
   protected ModalWindow createDefeatDialog() {
      PostGameTipsDialog decisionDialog = new PostGameTipsDialog(this.overlayHandler);
      decisionDialog.setListener(new ContestRefreshListener(this));
      return decisionDialog;
   }

   /**
    * Living heroes only: each gets modifyHealth with its current health plus HP_REGEN (40 and 15
    * give 55), the per-stage energy regen, and onRoundEnd on every IRoundEndBuff with the stage's
    * highest defender level; the pooled buff array goes back to the pool.
    */
   protected final void applyRoundEndEffects() {
      Array heroes = this.gameState.heroes;

      for(int i = 0; i < heroes.size; ++i) {
         CombatUnit u = (CombatUnit)heroes.get(i);
         if(!(u.getHealth() <= 0.0F)) {
            u.modifyHealth(u.getHealth() + u.getUnitData().getItemValue(ItemStat.HP_REGEN), "", false);
            CombatHelper.applyHealthChange(u, u.getUnitData().getItemValue(ItemStat.ENERGY_REGEN_PER_STAGE), false, null);
            Array buffs = u.getBuffsOfType(IRoundEndBuff.class);

            for(IRoundEndBuff buff : (Array<IRoundEndBuff>)buffs) {
               buff.onRoundEnd(this.maxRoundValue);
            }

            GdxPools.freeArray(buffs);
         }
      }

   }

   /**
    * Precondition: a controller exists at gameState.frame, or libGDX Array.get throws.
    */
   protected final TickController getCurrentBattle() {
      return this.battles.get(this.gameState.frame);
   }

   /**
    * Called from updateBattle with the remaining ms, roughly once per second of clock and once on
    * reaching exactly 0.
    */
   protected abstract void onTimeout(long remaining);

   public final void setPendingAction(Runnable action) {
      this.pendingAction = action;
   }

   /**
    * Reads the shared step list: the default index 4 gives 1.0.
    */
   public static float getSpeedMultiplier() {
      return ZOOM_STEPS.get(zoomIndex).floatValue();
   }

   /**
    * Wraps over the 11 steps: from 250 (index 10) back to 0.1 (index 0).
    */
   public static void cycleSpeed() {
      zoomIndex = (zoomIndex + 1) % ZOOM_STEPS.size();
   }

   public final void setSpeed(float multiplier) {
      this.speedMultiplier = multiplier;
   }

   public final int getCurrentRound() {
      return this.gameState.frame;
   }

   /**
    * Sets the per-screen factor to 2 or 1 without touching the shared speed step.
    */
   public final void setFastForward(boolean fastForward) {
      this.speedMultiplier = fastForward?2.0F:1.0F;
   }

   /**
    * autoSkillsUsed only ever turns on, so hasUsedAutoSkills reports any use during the battle;
    * the change reaches passive skills of units in every stage wave.
    */
   public final void setAutoSkills(boolean autoSkills) {
      this.autoSkills = autoSkills;
      this.autoSkillsUsed |= autoSkills;

      for(int i = 0; i < this.stageUnits.size; ++i) {
         for(CombatUnit unit : this.stageUnits.get(i)) {
            GenericSkill skill = unit.findPassiveSkill();
            if(skill != null) {
               skill.setEnabled(autoSkills);
            }
         }
      }

   }

   public final boolean isAutoSkills() {
      return this.autoSkills;
   }

   /**
    * Counts deaths in the first wave: 5 units with 4 alive gives 3 - 1 = 2; with 1 alive 3 - 4 is
    * raised to 1; with none alive it is 0.
    */
   public final int getRemainingSkips() {
      return this.getGameState().countAliveHeroes() == 0?0:Math.max(1, 3 - (this.stageUnits.first().size - this.getGameState().countAliveHeroes()));
   }

   /**
    * Posts an action event and, if the wake lock is held, keeps the screen awake 10 more seconds.
    */
   protected void pauseTimers() {
      EventBus.post(EventFactory.newActionEvent());
      this.extendWakeLockTimeout();
   }

   protected void onResume() {
      EventBus.post(EventFactory.newResumeEvent());
   }

   /**
    * Only a held lock gets an expiry, 10 000 ms from now, which render then enforces.
    */
   protected final void extendWakeLockTimeout() {
      if(this.wakeLockHeld) {
         this.wakeLockExpiry = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10L);
      }

   }

   /**
    * Clearing the expiry means render will not release a lock that was set again; the render-rate
    * task runs continuously exactly while the lock is held.
    */
   protected final void setWakeLock2(boolean enabled) {
      GameHolder.game.getPlatformServices().setWakeLock(enabled);
      this.wakeLockExpiry = 0L;
      this.wakeLockHeld = enabled;
      RenderRateThread task = GameHolder.game.getBackgroundTask();
      if(task != null) {
         task.setContinuous(enabled);
      }

   }

   /**
    * Only the first of nested pauses pauses the accumulator and timers: two pauses need two
    * resumes.
    */
   public final void pauseBattle() {
      ++this.pauseCount;
      if(this.pauseCount <= 1) {
         if(this.currentBattle != null) {
            this.currentBattle.accumulator.pause();
         }

         this.pauseTimers();
      }

   }

   /**
    * Extra resumes at depth 0 are ignored, so the counter never goes negative.
    */
   public final void resumeBattle() {
      if(this.pauseCount != 0) {
         --this.pauseCount;
         if(this.pauseCount <= 0) {
            if(this.currentBattle != null) {
               this.currentBattle.accumulator.resume();
            }

            this.onResume();
         }
      }

   }

   /**
    * Starts battle music and holds the wake lock; a pending tutorial flag is cleared on showing.
    */
   @Override
   public void show() {
      super.show();
      this.playBattleMusic();
      this.setWakeLock2(true);
      if(GameHolder.game.isTutorialPending()) {
         GameMain app = GameHolder.game;
         if(false) {
            new ContestSubmitTask(this);
         }

         GameHolder.game.setTutorialHandled(false);
      }

   }

   protected SoundId acquireFocus() {
      return SoundId.battle_music;
   }

   public void playBattleMusic() {
      this.settings.playBattleMusic(this.acquireFocus().getPath(), 1.0F);
   }

   @Override
   public void hide() {
      super.hide();
      this.setWakeLock2(false);
      // When recording was flagged through setRecording, the duration since sessionStartTime is
      // sent once and the flag cleared.
      if(this.statsPending) {
         ReplayKitEnded message = new ReplayKitEnded();
         message.screen = this.getScreenName();
         message.recordingDuration = System.currentTimeMillis() - this.sessionStartTime;
         GameHolder.game.getNetwork().send(message);
         GameMain app = GameHolder.game;
         this.statsPending = false;
      }

   }

   /**
    * Finishes sync actions with true on both sides, unlike finishBattle which passes false, then
    * clears flags and AI.
    */
   @Override
   public void dispose() {
      super.dispose();
      GameHolder.finishSyncActions(this.gameState.heroes, true);
      GameHolder.unflagUnits(this.gameState.heroes);
      GameHolder.resetAi(this.gameState.heroes);
      GameHolder.finishSyncActions(this.gameState.enemies, true);
      GameHolder.unflagUnits(this.gameState.enemies);
      GameHolder.resetAi(this.gameState.enemies);
   }

   public final Array<Lineup> getDefenders() {
      return this.defenders;
   }

   /** The combat units of each wave (stageUnits). */
   protected final Array<Array<CombatUnit>> getStageUnits() {
      return this.stageUnits;
   }

   /** The defeat window was closed: back to the mode's own screen. */
   static void refreshScreen(CombatScreen screen) {
      screen.navigateAfterBattle();
   }

   /** Screen recording started: its duration is reported when the screen hides. */
   static void setRecording(CombatScreen screen, boolean recording) {
      screen.statsPending = recording;
   }

   /** Whether the battle waits on the revive offer; ContestResetListener clears it. */
   boolean paused;
   /** Whether the revive offer is open; ContestResetListener clears it. */
   boolean dialogOpen;
   /** The farthest model reach seen in the battle (ContestMaxRangeListener, ContestHalfRangeListener). */
   float maxRange;

   static void setPaused(CombatScreen screen, boolean paused) {
      screen.paused = paused;
   }

   static void setDialogOpen(CombatScreen screen, boolean open) {
      screen.dialogOpen = open;
   }

   /** The simulation the battle runs in (getGameState). */
   public final BattleSimulation getBattleField() {
      return this.getGameState();
   }

   /** How many defender lineups (stages) the battle has. */
   protected final int getLineupCount() {
      return this.defenders.size;
   }

   /** The round went to the attackers: no enemy is left. */
   protected final boolean attackersWon() {
      return !this.gameState.anyEnemyAlive();
   }

   /**
    * Each unit drops its queued actions and gets a delay of Long.MAX_VALUE, which keeps it idle
    * for the rest of the screen.
    */
   public final void freezeAllUnits() {
      for(CombatUnit csu : this.gameState.heroes) {
         csu.finishSyncActions(false);
         csu.addSyncAction(SimulationFactory.createDelay(csu, Long.MAX_VALUE));
      }

      for(CombatUnit csu : this.gameState.enemies) {
         csu.finishSyncActions(false);
         csu.addSyncAction(SimulationFactory.createDelay(csu, Long.MAX_VALUE));
      }

   }

   /**
    * A held wake lock keeps the screen from counting as idle.
    */
   @Override
   public final boolean isIdle() {
      return super.isIdle() && !this.wakeLockHeld;
   }

   /**
    * Dismissable only when no window is open.
    */
   @Override
   public boolean isDismissable2() {
      return this.getWindows().isEmpty();
   }

   protected final void processDefenderUnits() {
      Iterator<CombatUnit> iterator = this.gameState.enemies.iterator();

      while(iterator.hasNext()) {
         this.cleanupUnit(iterator.next());
      }

   }

   protected final void processAttackerUnits() {
      Iterator<CombatUnit> iterator = this.gameState.heroes.iterator();

      while(iterator.hasNext()) {
         this.cleanupUnit(iterator.next());
      }

   }

   /**
    * Only units with a Badge for this battle mode are touched; for those, GenericSkill.onLoad() is
    * called once per skill of the unit.
    */
   private void cleanupUnit(CombatUnit unit) {
      UnitData unitData = unit.getUnitData();
      Badge battleEquipment = (Badge)unitData.getEquipment().get(this.battleType);
      if(battleEquipment != null) {
         for(Object skill : unit.getSkills()) {
            GenericSkill.onLoad();
         }
      }

   }

   public final boolean hasUsedAutoSkills() {
      return this.autoSkillsUsed;
   }

   protected boolean allowsSpeedControl() {
      return true;
   }

   public final Array<AttackLineupSummary> getAttackerMessages() {
      return this.attackerMessages;
   }

   public final Array<AttackLineupSummary> getDefenderMessages() {
      return this.defenderMessages;
   }

   /**
    * Non-DEV builds take no input; DEV builds get a new key listener on each call, preceded by the
    * camera controller on desktop when the keyboard is enabled.
    */
   @Override
   public InputProcessor[] getInputProcessors() {
      if(GameConfig.buildType == BuildType.DEV) {
         ContestKeyListener handler = new ContestKeyListener(this);
         return this.keyboardEnabled && Gdx.app.getType() == Application.ApplicationType.Desktop?new InputProcessor[]{this.cameraController, handler}:new InputProcessor[]{handler};
      } else {
         return new InputProcessor[0];
      }
   }

   public final void enableKeyboard(boolean enable) {
      this.keyboardEnabled = enable;
   }

   protected static void prepareStatics() {
   }

   public final int getAttackerCount() {
      return this.getGameState().heroes.size;
   }

   public final float getSpeed() {
      return this.speedMultiplier;
   }

   public final BattleMode getBattleType() {
      return this.battleType;
   }

   protected final BattleMode getType() {
      return this.battleType;
   }

   /**
    * Always false here; isDismissable2 holds the window-based check.
    */
   @Override
   public boolean isDismissable() {
      return false;
   }

   static {
      CallerLogFactory.getLog();
      // ZOOM_LEVELS must be filled before ZOOM_STEPS wraps it and before indexOf(1.0) sets
      // zoomIndex to 4.
      ZOOM_LEVELS = new ArrayList();
      ZOOM_LEVELS.add(Float.valueOf(0.1F));
      ZOOM_LEVELS.add(Float.valueOf(0.2F));
      ZOOM_LEVELS.add(Float.valueOf(0.3F));
      ZOOM_LEVELS.add(Float.valueOf(0.5F));
      ZOOM_LEVELS.add(Float.valueOf(1.0F));
      ZOOM_LEVELS.add(Float.valueOf(2.0F));
      ZOOM_LEVELS.add(Float.valueOf(3.0F));
      ZOOM_LEVELS.add(Float.valueOf(5.0F));
      ZOOM_LEVELS.add(Float.valueOf(10.0F));
      ZOOM_LEVELS.add(Float.valueOf(50.0F));
      ZOOM_LEVELS.add(Float.valueOf(250.0F));
      ZOOM_STEPS = Collections.unmodifiableList(ZOOM_LEVELS);
      zoomIndex = ZOOM_LEVELS.indexOf(Float.valueOf(1.0F));
      showDebugOverlay = false;
      godMode = false;
      CAMERA_POSITION = new Vector3(0.0F, 850.0F, 1594.0F);
   }
}
