/*
 * Runs an automatic arena fight between the player's lineup and a defender lineup built from the
 * server response, with both sides' active skills frozen. endBattle settles the result in a fixed
 * order: derive the outcome, grant win rewards, record progress, reseed the arena loot random,
 * send a BattleArenaAttack, and post the tutorial combat-over event. It then freezes the units and
 * shows a reward dialog, the arena screen, or a tips dialog. The first wave of teams is the
 * attacker wave, used for hero kinds and the XP total.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.ProgressTriggers;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialParamKey;
import com.prirevik.voxelgo.go_ui.dialogs.PostGameTipsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.VictoryRewardDialog;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.BattleArenaAttack;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponse;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BattleArenaFightScreen extends AttackScreen {
   /** The attacker units of each wave (stageUnits). */
   final Array<Array<CombatUnit>> teams = this.stageUnits;
   /**
    * Holds the defending user's id from the response; it is sent back as defendingUserID in the
    * attack report.
    */
   private long arenaId;

   public BattleArenaFightScreen(StartBattleArenaResponse response, Lineup attackers) {
      super(BattleMode.BATTLE_ARENA, BattleType.BATTLE_ARENA_ATTACK, false);
      this.arenaId = response.defendingUserID;
      // The player's lineup becomes a single-wave attacker array.
      Array attackerLineups = wrapAsArray(attackers);
      List heroes = response.heroes;
      Object defenderLineups = new Array();
      Lineup defenders = new Lineup();

      // Each defender keeps its index in the response list as its slot, and DEFAULT heroes leave
      // their slot empty. For example, heroes [A, DEFAULT, B] fill slots 0 and 2.
      for(int index = 0; index < heroes.size(); ++index) {
         HeroData hero = (HeroData)heroes.get(index);
         if(hero.type != CharacterType.DEFAULT) {
            defenders.units.put(index, GameHelper.unitToState(hero));
         }
      }

      ((Array)defenderLineups).add(defenders);
      // The battle's random is created from the player for the BATTLE_ARENA loot source; endBattle
      // later calls setRandomSeed for the same source.
      this.setupBattle((Array)attackerLineups, (Array)defenderLineups, com.prirevik.voxelgo.GameHolder.game.getPlayer().createRandom(LootSource.BATTLE_ARENA));
      this.getGameState().setStage(MapBackground.MINES_1);
      this.getGameState().setFlag(UnitFlag.ATTACKERS_ACTIVES_FREEZE, true);
      this.getGameState().setFlag(UnitFlag.DEFENDERS_ACTIVES_FREEZE, true);
      this.setAutoBattle(true);
   }

   /**
    * Focus is released only once the battle is over.
    */
   protected final boolean releaseFocus() {
      return super.isBattleOver(true);
   }

   public final void buildContent() {
      super.buildContent();
      this.hud.setArenaMode(true);
   }

   protected final boolean hasGreenEyes() {
      return false;
   }

   protected final void endBattle(boolean won, boolean retreated) {
      // Stars are the remaining skips, forced to 0 on retreat.
      int stars = this.getRemainingSkips();
      this.getGameState().endSimulation();
      if(retreated) {
         stars = 0;
      }

      // A retreat outranks a win here, and anything else is a loss. The tutorial outcome below
      // checks won first, so won plus retreated reports RETREAT to the server but WIN to the
      // tutorial.
      BattleOutcome outcome = BattleOutcome.LOSS;
      if(retreated) {
         outcome = BattleOutcome.RETREAT;
      } else if(won) {
         outcome = BattleOutcome.WIN;
      }

      java.util.List heroTypes = new java.util.ArrayList();
      Iterator unitIterator = this.teams.first().iterator();

      while(unitIterator.hasNext()) {
         CombatUnit unit = (CombatUnit)unitIterator.next();
         heroTypes.add(unit.getUnitData().getKind());
      }

      if(outcome == BattleOutcome.WIN) {
         // The win key is removed before rewards are granted.
         com.prirevik.voxelgo.GameHolder.game.getPlayer().removeNamedKey("battle_arena_win");

         try {
            // Errors from granting rewards are swallowed so progress recording and the network
            // report still run.
            ArenaRules.giveRewards(com.prirevik.voxelgo.GameHolder.game.getPlayer(), heroTypes, ArenaPromotionType.BATTLE_ARENA);
         } catch (ClientErrorCodeException ignored) {
            ;
         }
      }

      try {
         ProgressTriggers.recordArenaResult(com.prirevik.voxelgo.GameHolder.game.getPlayer(), outcome, heroTypes, this.getAttackerCount(), this.getTotalStats());
      } catch (ClientErrorCodeException ignored) {
         ;
      }

      // The loot seed for the arena source is set after rewards and progress have used it.
      com.prirevik.voxelgo.GameHolder.game.getPlayer().setRandomSeed(LootSource.BATTLE_ARENA);
      BattleArenaAttack attack = new BattleArenaAttack();
      attack.defendingUserID = this.arenaId;
      Iterator typeIterator = heroTypes.iterator();

      while(typeIterator.hasNext()) {
         CharacterType heroType = (CharacterType)typeIterator.next();
         attack.heroes.add(heroType);
      }

      // syncTeam fills the report's base part from this screen, the outcome and the stars.
      GameHelper.syncTeam(attack.base, this, outcome, stars, EventView.NONE);
      com.prirevik.voxelgo.GameHolder.game.getNetwork().send(attack);
      BattleOutcome tutorialOutcome = BattleOutcome.LOSS;
      if(won) {
         tutorialOutcome = BattleOutcome.WIN;
      } else if(retreated) {
         tutorialOutcome = BattleOutcome.RETREAT;
      }

      EventBus.post(EventFactory.newContextEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), TutorialEvent.COMBAT_OVER).putParam(TutorialParamKey.SCREEN, this).putParam(TutorialParamKey.TYPE, tutorialOutcome));
      // As CombatScreen.endBattle does after the same event (onBattleFinished would end it again).
      this.freezeAllUnits();
      if(won) {
         // Total hero XP is the per-hero amount, taken from the player's size, times the number of
         // attackers. For example, 5 heroes at 20 each give 100.
         int xpPerHero = ArenaStats.getHeroXp(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSize());
         List drops = new ArrayList();
         RewardDrop xpDrop = new RewardDrop();
         xpDrop.resourceType = ResourceType.HERO_XP;
         xpDrop.quantity = this.teams.first().size * xpPerHero;
         drops.add(xpDrop);
         Object extraDrops = new ArrayList();
         VictoryRewardDialog rewardDialog = new VictoryRewardDialog(this.getRemainingSkips(), drops, (List)extraDrops, this.teams.first(), this.overlayHandler);
         rewardDialog.setCloseCallback(new ArenaScreenExitCallback(this));
         rewardDialog.show();
      } else if(retreated) {
         // A retreat with no win goes straight back to ArenaScreen with no dialog.
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(ArenaScreen.class);
      } else {
         PostGameTipsDialog tipsDialog = new PostGameTipsDialog(this.overlayHandler);
         tipsDialog.setCloseCallback(new ArenaDefeatExitCallback(this));
         tipsDialog.show();
      }

   }
}
