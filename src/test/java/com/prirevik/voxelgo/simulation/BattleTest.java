package com.prirevik.voxelgo.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil.ScalingType;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.simulation.formation.LineFormation;

import java.util.Random;

import org.junit.Test;

/**
 * One battle of two small lineups, run through the simulation's own steps to its end.
 */
public class BattleTest {

    /** Adds the given units to the simulation on one side, as the combat screen does. */
    static Array<CombatUnit> spawn(BattleSimulation sim, int layer, int level, CharacterType... types) {
        Array<CombatUnit> units = new Array<CombatUnit>();
        for (CharacterType type : types) {
            CombatUnit unit = new CombatUnit(sim);
            unit.setUnitData(CombatHelper.createCombatant(type, ItemRarity.WHITE, 1, level, false), ScalingType.COMBAT);
            unit.setLayer(layer);
            sim.addHero(unit);
            units.add(unit);
        }
        new LineFormation(2, 3).arrange(units, layer != 1);
        return units;
    }

    /** Steps the battle in fixed steps until a side is down or the round time is up. */
    static long fight(BattleSimulation sim) {
        long elapsed = 0;
        while (sim.anyHeroAlive() && sim.anyEnemyAlive() && elapsed < CombatHelper.TIMEOUT_MILLIS) {
            elapsed += sim.advance(100, true);
        }
        return elapsed;
    }

    @Test
    public void strongerLineupWinsAndTheLosersAreAllDown() {
        BattleSimulation sim = new BattleSimulation(new Random(7));
        Array<CombatUnit> heroes = spawn(sim, 1, 30, CharacterType.GRUG, CharacterType.HIGHWAYMAN);
        Array<CombatUnit> enemies = spawn(sim, 2, 1, CharacterType.GRUG, CharacterType.HIGHWAYMAN);

        long elapsed = fight(sim);

        assertTrue(elapsed < CombatHelper.TIMEOUT_MILLIS);
        assertTrue(sim.anyHeroAlive());
        assertFalse(sim.anyEnemyAlive());
        assertEquals(0, sim.countAliveEnemies());
        for (CombatUnit enemy : enemies) {
            assertTrue(enemy.getHealth() <= 0);
        }
        for (CombatUnit hero : heroes) {
            assertTrue(hero.getHealth() <= hero.getFraction());
        }
    }

    @Test
    public void sameSeedAndLineupsGiveTheSameBattle() {
        BattleSimulation first = new BattleSimulation(new Random(11));
        Array<CombatUnit> a = spawn(first, 1, 5, CharacterType.GRUG, CharacterType.HIGHWAYMAN);
        spawn(first, 2, 5, CharacterType.HIGHWAYMAN, CharacterType.GRUG);
        BattleSimulation second = new BattleSimulation(new Random(11));
        Array<CombatUnit> b = spawn(second, 1, 5, CharacterType.GRUG, CharacterType.HIGHWAYMAN);
        spawn(second, 2, 5, CharacterType.HIGHWAYMAN, CharacterType.GRUG);

        assertEquals(fight(first), fight(second));
        for (int i = 0; i < a.size; i++) {
            assertEquals(a.get(i).getHealth(), b.get(i).getHealth(), 0f);
        }
    }
}
