/*
 * Runs one castle-war attack from a server StartWarAttackResponse. The constructor copies the war
 * identifiers and the node's bonus levels, then builds the defender lineups from the response's
 * two hero lists, leaving out any hero already at zero health. Each stage start turns the bonuses
 * into buffs on one side or the other. cleanupUnit collects every removed unit in deadUnits, which
 * endBattle later uses for gold. endBattle reports the defenders' remaining health and energy in a
 * WarAttack, runs the local reward, sends the result, posts the tutorial event and then opens the
 * screen or dialog that matches the outcome.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.screens.BattleStatsSource;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.buff.war.MageTowerFortifyDamage;
import com.prirevik.voxelgo.game.buff.war.MageTowerFortifyRegen;
import com.prirevik.voxelgo.game.buff.war.MageTowerMitigateAspect;
import com.prirevik.voxelgo.game.buff.war.MageTowerSuppressEnergy;
import com.prirevik.voxelgo.game.buff.war.MageTowerSuppressHP;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialParamKey;
import com.prirevik.voxelgo.go_ui.dialogs.PostGameTipsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.VictoryRewardDialog;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.Badge;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.StartWarAttackResponse;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.WarAttack;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Battle screen for an attack in a castle war.
 */
public final class CastleWarBattleScreen extends AttackScreen {
   /** The battle stats, for the result dialogs (overlayHandler). */
   private final BattleStatsSource parentScreen = this.overlayHandler;
   /**
    * Holds response.warId, which endBattle sends back as WarAttack.warID.
    */
   private long battleId;

   /**
    * Holds response.node; it picks the stage environment and is sent back as WarAttack.node.
    */
   private Tier towerTier;

   /**
    * Holds response.memberId, which endBattle sends back unchanged as WarAttack.memberID.
    */
   private long seed;

   /**
    * Holds response.lineupType, which endBattle sends back as WarAttack.lineupType.
    */
   private BattleType attackType2;

   /**
    * Maps each node bonus type to its float effect, converted from the server's integer level by
    * WarStats.getBonusValue; startStage reads it for both sides.
    */
   private Map<WarBonusType, Float> warStatBonuses;

   /**
    * Filled by cleanupUnit as units are removed; endBattle passes it to WarHelper.rewardWarAttack
    * and sums gold over it.
    */
   private List<UnitData> deadUnits;

   /**
    * Kept so that endBattle can send back a stage list unchanged when that stage took no part in
    * the fight.
    */
   private StartWarAttackResponse setup;

   public CastleWarBattleScreen(StartWarAttackResponse response, Lineup currentLineup) {
      super(BattleMode.CASTLE_WAR, BattleType.CASTLE_WAR_ATTACK, false);

      // load all the server info
      this.setup = response;
      this.battleId = response.warId;
      this.towerTier = response.node;
      this.seed = response.memberId;
      this.attackType2 = response.lineupType;
      // An EnumMap keyed by WarBonusType, so the buffs in startStage are applied in enum order.
      this.warStatBonuses = new EnumMap<>(WarBonusType.class);
      for (Map.Entry<WarBonusType, Integer> e : response.nodeBonuses.entrySet()) {
         this.warStatBonuses.put(e.getKey(), WarStats.getBonusValue(e.getKey(), e.getValue()));
      }
      this.deadUnits = new ArrayList<>(10);

      // build and assign the battle
      setupBattle(wrapAsArray(currentLineup), buildSides(response.stage1, response.stage2), GameHolder.game.getPlayer().createRandom(LootSource.BATTLE_ARENA));

      // set up the battle
      getGameState().setStage(WarStats.getNodeEnvironment(this.towerTier));
      // Both sides start with their active skills frozen.
      getGameState().setFlag(UnitFlag.ATTACKERS_ACTIVES_FREEZE, true);
      getGameState().setFlag(UnitFlag.DEFENDERS_ACTIVES_FREEZE, true);

      setLocalMode(true);
   }

   @Override
   protected final SoundId getVictoryMusic() {
      return SoundId.war_victory_fanfare;
   }

   @Override
   protected final SoundId unregisterListeners() {
      return SoundId.war_loss_music;
   }

   @Override
   protected final SoundId acquireFocus() {
      return SoundId.war_battle_music;
   }

   /**
    * Returns one or two defender lineups: side1's heroes, added only if at least one of them still
    * has health, then side2's heroes, which are always added even when none survive. A hero keeps
    * its list index i as its slot, so a skipped hero leaves a gap.
    */
   private Array<Lineup> buildSides(List<HeroData> side1, List<HeroData> side2) {
      Array<Lineup> towerOfLineups = new Array<>();

      Lineup currentSub;

      boolean allOutOfHealth;

      // handle the current lineup
      allOutOfHealth = true;
      currentSub = new Lineup();
      for (int i = 0; i < side1.size(); i++) {
         HeroData current = side1.get(i);
         // Heroes of type DEFAULT never get a slot.
         if (current.type == CharacterType.DEFAULT) {
            continue;
         }
         if (current.modePersistentData.containsKey(this.getBattleType())) {
            Badge sideData = current.modePersistentData.get(this.getBattleType());
            // A stored health of 0 or less drops the hero, but -1 does not: for example, 0 and -5
            // are dropped, while -1 and 35 are kept.
            if (sideData.health <= 0 && sideData.health != -1) {
               // this guy has no health
               continue;
            }
         }
         currentSub.units.put(i, GameHelper.unitToState(current));
         allOutOfHealth = false;
      }
      // When side1 is left out, buildSides returns a single lineup; endBattle relies on this to
      // tell that only side2 fought.
      if (!allOutOfHealth) {
         towerOfLineups.add(currentSub);
      }

      // handle the lineups to be attacked
      currentSub = new Lineup();
      for (int i = 0; i < side2.size(); i++) {
         HeroData current = side2.get(i);
         if (current.type == CharacterType.DEFAULT) {
            continue;
         }
         if (current.modePersistentData.containsKey(this.getBattleType())) {
            Badge sideData = current.modePersistentData.get(this.getBattleType());
            if (sideData.health <= 0 && sideData.health != -1) {
               // this guy has no health
               continue;
            }
         }
         currentSub.units.put(i, GameHelper.unitToState(current));
      }
      towerOfLineups.add(currentSub);
      return towerOfLineups;
   }

   @Override
   public final void startStage(int stageNum) {
      // Buffs are added after the base stage setup, and this runs at every stage start, so each
      // stage's units get the node bonuses.
      super.startStage(stageNum);
      // apply buffs to both sides based on mage tower building
      for (CombatUnit unit : gameState.attackers) {
         for (Map.Entry<WarBonusType, Float> e : this.warStatBonuses.entrySet()) {
            applyTowerBuff(unit, true, e.getKey(), e.getValue());
         }
         // Recalculated only after all of a unit's buffs are added, so its stats include every
         // bonus.
         unit.recalculateStats();
      }
      for (CombatUnit unit : gameState.defenders) {
         for (Map.Entry<WarBonusType, Float> e : this.warStatBonuses.entrySet()) {
            applyTowerBuff(unit, false, e.getKey(), e.getValue());
         }
         unit.recalculateStats();
      }
   }

   /**
    * Fortification bonuses apply only to defenders, while mitigation and suppression bonuses apply
    * only to attackers; any other type does nothing.
    */
   private static void applyTowerBuff(CombatUnit unit, boolean attacker, WarBonusType warAbilityType, float effect) {
      switch (warAbilityType) {
         case FORTIFICATION_DAMAGE:
            if (!attacker) {
               unit.addBuff(new MageTowerFortifyDamage(effect), unit);
            }
            break;
         case FORTIFICATION_ENERGY:
            if (!attacker) {
               // Adds effect times 100 to the unit's energy: an effect of 0.25 adds 25.
               Math.min(100.0F, unit.setEnergy(unit.getEnergy() + (effect * 100.0F)));
            }
            break;
         case FORTIFICATION_REGEN:
            if (!attacker) {
               unit.addBuff(new MageTowerFortifyRegen(effect), unit);
            }
            break;
         case MITIGATION_FINESSE:
            if (attacker) {
               unit.addBuff(new MageTowerMitigateAspect(UnitTag.FINESSE, effect), unit);
            }
            break;
         case MITIGATION_FOCUS:
            if (attacker) {
               unit.addBuff(new MageTowerMitigateAspect(UnitTag.FOCUS, effect), unit);
            }
            break;
         case MITIGATION_FURY:
            if (attacker) {
               unit.addBuff(new MageTowerMitigateAspect(UnitTag.FURY, effect), unit);
            }
            break;
         case SUPPRESSION_ENERGY:
            if (attacker) {
               unit.addBuff(new MageTowerSuppressEnergy(effect), unit);
            }
            break;
         case SUPPRESSION_HP:
            if (attacker) {
               unit.addBuff(new MageTowerSuppressHP(effect), unit);
            }
            break;
         default:
            break;
      }
   }

   @Override
   protected final boolean releaseFocus() {
      return super.isBattleOver(true);
   }

   @Override
   protected final boolean hasGreenEyes() {
      return false;
   }

   @Override
   protected final void endBattle(boolean victory, boolean retreated) {
      // numStars and stagesWon both become 0 on a retreat.
      int numStars = getRemainingSkips();
      int stagesWon = getGameState().getStageIndex();
      if (retreated) {
         stagesWon = 0;
         numStars = 0;
      }
      // For the report, a retreat counts as RETREAT even if victory is also true.
      BattleOutcome outcome = BattleOutcome.LOSS;
      if (retreated) {
         outcome = BattleOutcome.RETREAT;
      } else if (victory) {
         outcome = BattleOutcome.WIN;
      }
      int totalStages = getLineupCount();

      WarAttack battleResult = new WarAttack();
      battleResult.warID = this.battleId;
      battleResult.node = this.towerTier;
      battleResult.memberID = this.seed;
      battleResult.lineupType = this.attackType2;

      java.util.List<CharacterType> unitKinds = new java.util.ArrayList<>();
      // The first stageUnits entry holds the attacking units; their kinds go both into the report
      // and into the reward call.
      for (CombatUnit unit : super.stageUnits.first()) {
         unitKinds.add(unit.getUnitData().getKind());
         battleResult.attackerHeroes.heroes.add(unit.getUnitData().getKind());
      }

      // A single defender lineup means buildSides left out stage1, so stage1 is sent back
      // unchanged and this lineup's state goes into stage2.
      if (getDefenders().size == 1) {
         battleResult.stage1 = setup.stage1;
         for (UnitData pousse : getDefenders().get(0).units.values()) {
            boolean updated = false;
            // Units are matched by reference to their UnitData. A matched unit stores its health
            // (setItemTotal) and energy (setItemCap), cut to int and never below 0, so health 12.7
            // is stored as 12. An unmatched unit is stored at 0 health.
            for (CombatUnit aunt : currentUnits) {
               if (aunt.getUnitData() == pousse) {
                  pousse.setItemTotal(getBattleType(), Math.max(0, (int) aunt.getHealth()));
                  pousse.setItemCap(getBattleType(), Math.max(0, (int) aunt.getEnergy()));
                  pousse.getEquipment().get(getBattleType());
                  for (GenericSkill sk : aunt.getSkills()) {
                     if (sk != null) {
                        sk.onInit();
                     }
                  }
                  updated = true;
                  break;
               }
            }
            if (!updated) {
               pousse.setItemTotal(getBattleType(), 0);
            }
            battleResult.stage2.add(GameHelper.stateToUnit(pousse));
         }
      } else if (totalStages == 0) {
         for (UnitData pousse : getDefenders().get(0).units.values()) {
            boolean updated = false;
            for (CombatUnit aunt : currentUnits) {
               if (aunt.getUnitData() == pousse) {
                  pousse.setItemTotal(getBattleType(), Math.max(0, (int) aunt.getHealth()));
                  pousse.setItemCap(getBattleType(), Math.max(0, (int) aunt.getEnergy()));
                  pousse.getEquipment().get(getBattleType());
                  for (GenericSkill sk : aunt.getSkills()) {
                     if (sk != null) {
                        sk.onInit();
                     }
                  }
                  updated = true;
                  break;
               }
            }
            if (!updated) {
               pousse.setItemTotal(getBattleType(), 0);
            }
            battleResult.stage1.add(GameHelper.stateToUnit(pousse));
         }
         battleResult.stage2 = setup.stage2;
      } else {
         // the first lineup is reported with no health left
         for (UnitData pousse : getDefenders().get(0).units.values()) {
            pousse.setItemTotal(getBattleType(), 0);
            battleResult.stage1.add(GameHelper.stateToUnit(pousse));
         }
         // Only the last defender lineup is written with live values, using the same matching rule
         // as above.
         for (UnitData pousse : getDefenders().get(getDefenders().size - 1).units.values()) {
            boolean updated = false;
            for (CombatUnit aunt : currentUnits) {
               if (aunt.getUnitData() == pousse) {
                  pousse.setItemTotal(getBattleType(), Math.max(0, (int) aunt.getHealth()));
                  pousse.setItemCap(getBattleType(), Math.max(0, (int) aunt.getEnergy()));

                  pousse.getEquipment().get(getBattleType());

                  for (GenericSkill sk : aunt.getSkills()) {
                     if (sk != null) {
                        sk.onInit();
                     }
                  }
                  updated = true;
                  break;
               }
            }
            if (!updated) {
               pousse.setItemTotal(getBattleType(), 0);
            }
            battleResult.stage2.add(GameHelper.stateToUnit(pousse));
         }
      }

      // NONE is passed both to the reward and to the team sync.
      EventView eventView = EventView.NONE;
      try {
         // A reward error only shows a message; the sync and send below still run.
         WarHelper.rewardWarAttack(appContext.getPlayer(), stagesWon, eventView, outcome, deadUnits, unitKinds);
      } catch (ClientErrorCodeException e1) {
         showErrorFromResult(e1.getErrorCode());
      }

      // The WarAttack base is filled in just before the message is sent.
      GameHelper.syncTeam(battleResult.base, this, outcome, numStars, eventView);
      appContext.getNetwork().send(battleResult);

      BattleOutcome tutorialOutcome = BattleOutcome.LOSS;

      // Here victory is checked before retreat when choosing the tutorial outcome.
      if (victory) {
         tutorialOutcome = BattleOutcome.WIN;
      } else if (retreated) {
         tutorialOutcome = BattleOutcome.RETREAT;
      }

      EventBus.post(EventFactory.newContextEvent(appContext.getPlayer(), TutorialEvent.COMBAT_OVER)
              .putParam(TutorialParamKey.SCREEN, this)
              .putParam(TutorialParamKey.TYPE, tutorialOutcome));

      freezeAllUnits();

      if (victory) {
         List<RewardDrop> rewards = new ArrayList<>();

         // Build gold
         RewardDrop goldDrop = new RewardDrop();
         goldDrop.resourceType = ResourceType.GOLD;
         // Gold is the sum of the per-unit gold for every collected dead unit.
         for (Inventory unit : deadUnits) {
            goldDrop.quantity += GameHolder.getUnitGold(getBattleType(), unit, EventView.NONE);
         }
         rewards.add(goldDrop);

         // Build war resources
         RewardDrop warTokenDrop = new RewardDrop();
         warTokenDrop.resourceType = ResourceType.WAR_TOKENS;
         float resourceBonus = VIPStats.getPerkValue(gameSession.getPriority(), BonusType.WAR_TOKEN_BONUS);
         // The VIP perk is a percentage on the base token reward: a base of 100 with a 25 bonus
         // gives round(100 × 1.25) = 125.
         warTokenDrop.quantity = Math.round(WarStats.getBattleVictoryTokenReward() * (1.0F + (resourceBonus / 100.0f)));
         rewards.add(warTokenDrop);

         // Build hero xp
         RewardDrop xpDrop = new RewardDrop();
         xpDrop.resourceType = ResourceType.HERO_XP;
         int xpPerUnit = ArenaStats.getHeroXp(appContext.getPlayer().getArenaRank());
         // XP scales with the number of attackers: 5 heroes at 40 XP each give 200.
         xpDrop.quantity = stageUnits.first().size * xpPerUnit;
         rewards.add(xpDrop);

         List<RewardDrop> extraRewards = new ArrayList<>();
         // The extra rewards list is passed empty, and the callback returns to the war screen once
         // the dialog is done.
         VictoryRewardDialog popup = new VictoryRewardDialog(getRemainingSkips(), rewards, extraRewards, super.stageUnits.first(), this.parentScreen);
         popup.withCallback(new CastleWarVictoryListener(this));
         popup.show();
      } else if (retreated) {
         // A retreat goes straight back to the war screen, with no dialog.
         GameHolder.game.getScreenManager().showScreen(WarScreen.class);
      } else {
         // go to the tips screen on loss
         PostGameTipsDialog dial = new PostGameTipsDialog(this.parentScreen);
         dial.withCallback(new CastleWarDefeatListener(this));
         dial.show();
      }
   }

   @Override
   protected final void cleanupUnit(CombatUnit unit) {
      // Records the unit for endBattle's gold and reward, then hands performAttackDelayed the same
      // per-unit gold amount.
      this.deadUnits.add(unit.getUnitData());
      performAttackDelayed(unit, GameHolder.getUnitGold(getBattleType(), unit.getUnitData(), EventView.NONE));
   }
}
