/*
 * Plays one dungeon fight through AttackScreen and records its aftermath before the base class
 * ends the battle. The constructor wraps the chosen lineup and the enemy lineup rolled for this
 * board and object into arrays for setupBattle, along with a combat random from the player.
 * endBattle walks the party's units, stores each hero's rounded energy and health for this battle
 * type and collects the dead. It then turns elapsed ticks into light spent, reports to
 * DungeonHelper.finishBattle, updates the combat random and sends the attack message before
 * calling super.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DungeonAttackMessage;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A fight met on a dungeon floor: the party's lineup against the enemies that the dungeon's lineup
 * table rolls from the object's seed. At its end the result goes onto the floor and the heroes
 * (DungeonHelper.finishBattle, each hero's health and energy kept for the dungeon) and to the
 * server (DungeonAttack1); closing the result window goes back to the map.
 */
public final class DungeonBattleScreen extends AttackScreen {
    private final DungeonBoard board;
    private final DungeonObject battle;

    public DungeonBattleScreen(Lineup lineup, DungeonBoard board, DungeonObject battle) {
        super(board.getState(), DungeonHelper.getGameMode(board.getState()), true);
        this.board = board;
        this.battle = battle;
        PlayerData player = GameHolder.game.getPlayer();
        setupBattle(wrapAsArray(lineup), wrapAsArray(DungeonStats.createEnemyLineup(player, board, battle, battle.getStamp())),
                player.createRandom(LootSource.COMBAT));
    }

    @Override
    protected void endBattle(boolean won, boolean fled) {
        PlayerData player = GameHolder.game.getPlayer();
        // Fleeing outranks the win flag: fled with won set still gives RETREAT.
        BattleOutcome outcome = fled ? BattleOutcome.RETREAT : won ? BattleOutcome.WIN : BattleOutcome.LOSS;
        DungeonAttackMessage message = new DungeonAttackMessage();
        List<CharacterType> died = new ArrayList<>();
        for (CombatUnit unit : this.stageUnits.first()) {
            UnitData hero = player.getHero(unit.getUnitData().getKind());
            // Units with no matching hero on the player are left out of both the message and the
            // dead list.
            if (hero == null) {
                continue;
            }
            hero.setItemCap(getBattleType(), (int) Math.ceil(unit.getEnergy()));
            // Health is clamped at zero before rounding up, so -3.2 stores 0 and 41.1 stores 42.
            hero.setItemTotal(getBattleType(), (int) Math.ceil(Math.max(0, unit.getHealth())));
            if (unit.getHealth() <= 0) {
                died.add(hero.getKind());
            }
            message.attackerHeroes.add(GameHelper.stateToUnit(hero));
        }
        int ticks = getCurrentBattle().accumulator.getTickCount();
        // The product is taken in long, and the division truncates to whole seconds before the
        // rate is applied: 1499 ticks at 20 ms is 29980 ms, which counts as 29 s.
        message.lightUsed = (int) ((long) ticks * this.gameState.stepMs / 1000) * DungeonStats.getCombatLightPerSecond();
        DungeonHelper.finishBattle(player, this.board, this.battle, message.lightUsed, outcome, ticks, won ? 1 : 0, died, 0, 0);
        if (won) {
            player.setRandomSeed(LootSource.COMBAT);
        } else {
            player.resetRandom(LootSource.COMBAT);
        }
        GameHelper.syncTeam(message.base, this, outcome, getRemainingSkips(), EventView.NONE);
        message.dungeonType = this.board.getState();
        GameHolder.game.getNetwork().send(message);
        // Runs only after the message is sent, so the base class's end handling follows the
        // dungeon bookkeeping.
        super.endBattle(won, fled);
    }
}
