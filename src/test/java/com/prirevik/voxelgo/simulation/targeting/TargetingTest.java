/*
 * Spawns GRUG and NECROMANCER units in a seeded BattleSimulation and changes their positions,
 * health, energy or buffs. It then checks that each selector picks the expected unit from the same
 * candidates. The second test checks that a ForceTargetSection buff steers a single frontFirst
 * pick and is spent by it.
 */
package com.prirevik.voxelgo.simulation.targeting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.ForceTargetSection;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.simulation.BattleTest;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The selectors pick as their names say.
 */
public class TargetingTest {

    @BeforeClass
    public static void files() {
        BattleTest.files();
    }

    @Test
    public void selectorsPickByHealthDistanceAndEnergy() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit source = BattleTest.spawn(sim, 1, 10, CharacterType.GRUG).first();
        Array<CombatUnit> enemies = BattleTest.spawn(sim, 2, 10, CharacterType.GRUG, CharacterType.GRUG, CharacterType.GRUG);
        // Spawn order gives the three names meaning only once the positions below place them at
        // 100, 200 and 300 along x.
        CombatUnit near = enemies.get(0), mid = enemies.get(1), far = enemies.get(2);
        source.setPositionXZ(0, 0);
        near.setPositionXZ(100, 0);
        mid.setPositionXZ(200, 0);
        far.setPositionXZ(300, 0);
        // Only mid's health changes, so lowestCurrent must pick it out of three otherwise equal
        // GRUGs.
        mid.applyHealthChangeFrom(mid.getHealth() / 2, "test");
        // Only far's energy is set, so highestEnergy has a single candidate above the rest.
        far.setEnergy(80);

        Array<CombatUnit> candidates = new Array<CombatUnit>(enemies);
        assertSame(near, DistanceSelectors.nearest.select(source, candidates));
        assertSame(far, DistanceSelectors.farthest.select(source, candidates));
        assertSame(mid, TargetOrders.lowestCurrent.select(source, candidates));
        assertSame(far, EnergyTargeting.highestEnergy.select(source, candidates));
    }

    /** A forced section (Sneaky's buff) steers one pick of the shared front-first selector, not the later ones. */
    @Test
    public void forcedSectionSteersOnlyItsOwnPick() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit sneaky = BattleTest.spawn(sim, 1, 10, CharacterType.GRUG).first();
        Array<CombatUnit> enemies = BattleTest.spawn(sim, 2, 10, CharacterType.GRUG, CharacterType.NECROMANCER);
        CombatUnit front = enemies.get(0), back = enemies.get(1);
        sneaky.addBuff(new ForceTargetSection(PanelSide.BACK), sneaky);

        // The buff points this pick at the back unit, the NECROMANCER spawned second.
        assertSame(back, TargetPriorities.frontFirst.select(sneaky, enemies));
        // The pick consumed the buff, so the next call below falls back to front-first order.
        assertFalse(sneaky.hasBuffOfType(ForceTargetSection.class));
        assertSame(front, TargetPriorities.frontFirst.select(sneaky, enemies));
    }
}
