package com.prirevik.voxelgo.game.buff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.BattleTest;
import com.prirevik.voxelgo.simulation.SkillContext;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The buff rules that battles rest on: stuns, shields, damage over time and how a new buff meets
 * one already on the unit.
 */
public class BuffRulesTest {

    @BeforeClass
    public static void files() {
        BattleTest.files();
    }

    private static AttackInfo hit(float damage) {
        return AttackInfo.obtain().setDamage(damage);
    }

    private static boolean anySkillCasting(CombatUnit unit) {
        for (int i = 0; i < unit.getSkills().size; i++) {
            if (unit.getSkills().get(i).isCasting()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void stunnedUnitDoesNotActUntilTheStunEnds() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit hero = BattleTest.spawn(sim, 1, 30, CharacterType.GRUG).first();
        CombatUnit enemy = BattleTest.spawn(sim, 2, 30, CharacterType.GRUG).first();
        enemy.addBuff(new InvincibleBuff(), enemy);
        hero.addBuff(new SimpleStunBuff().setDuration(4000), hero);

        for (int t = 0; t < 3800; t += 100) {
            sim.advance(100, true);
            assertTrue(hero.hasBuffOfType(IStunBuff.class));
            assertFalse(anySkillCasting(hero));
        }

        boolean acted = false;
        for (int t = 0; t < 10000 && !acted; t += 100) {
            sim.advance(100, true);
            acted = anySkillCasting(hero);
        }
        assertFalse(hero.hasBuffOfType(IStunBuff.class));
        assertTrue(acted);
    }

    @Test
    public void shieldAbsorbsBeforeHealthAndExpiresWhenUsedUp() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit attacker = BattleTest.spawn(sim, 1, 1, CharacterType.GRUG).first();
        CombatUnit target = BattleTest.spawn(sim, 2, 30, CharacterType.GRUG).first();
        SimpleShieldBuff shield = new SimpleShieldBuff().setMultiplier(30f);
        target.addBuff(shield, attacker);
        float health = target.getHealth();

        CombatHelper.calculateDamage(attacker, target, hit(20f), null);
        assertEquals(health, target.getHealth(), 0f);
        assertEquals(10f / 30f, shield.getShieldPriority(), 1e-4f);

        CombatHelper.calculateDamage(attacker, target, hit(25f), null);
        assertEquals(health - 15f, target.getHealth(), 1e-3f);
        assertEquals(0L, shield.getRemainingDuration());
        sim.advance(100, true);
        assertFalse(target.hasBuffOfType(IShieldBuff.class));
    }

    private static class HalfLifeSteal extends SimpleDurationBuff implements IOnLifeSteal {
        public float getLifeStealRate() { return 0.5f; }
    }

    @Test
    public void lifeStealBuffHealsItsRateOfTheDamage() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit attacker = BattleTest.spawn(sim, 1, 30, CharacterType.GRUG).first();
        CombatUnit target = BattleTest.spawn(sim, 2, 30, CharacterType.GRUG).first();
        attacker.addBuff(new HalfLifeSteal().setDuration(5000), attacker);
        attacker.setHealth(attacker.getHealth() - 100f, "test");
        float health = attacker.getHealth();

        // half of the 20 dealt
        CombatHelper.calculateDamage(attacker, target, hit(20f), null);
        assertEquals(health + 10f, attacker.getHealth(), 1e-3f);
    }

    @Test
    public void damageOverTimeTicksEveryIntervalUntilItRunsOut() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit target = BattleTest.spawn(sim, 2, 30, CharacterType.GRUG).first();
        float health = target.getHealth();
        final AttackInfo tick = hit(7f);
        SimpleDOT dot = new SimpleDOT().setSource(new SkillContext() {
            public boolean isActive() { return false; }
            public boolean isComplete() { return true; }
            public AttackInfo getAttackInfo() { return tick; }
            public GenericSkill getSkill() { return null; }
        });
        dot.setInterval(1000).setDuration(3000);
        target.addBuff(dot, target);

        dot.onUpdate(target, 999);
        assertEquals(health, target.getHealth(), 0f);
        dot.onUpdate(target, 1);
        assertEquals(health - 7f, target.getHealth(), 1e-3f);
        dot.onUpdate(target, 2000);
        assertEquals(health - 21f, target.getHealth(), 1e-3f);
        assertFalse(target.getBuffs().contains(dot, true));
    }

    @Test
    public void newBuffReplacesMergesOrIsKeptOutAsItsRulesSay() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit unit = BattleTest.spawn(sim, 1, 30, CharacterType.GRUG).first();

        SimpleStunBuff first = (SimpleStunBuff) new SimpleStunBuff().setDuration(1000);
        unit.addBuff(first, unit);
        SimpleStunBuff second = (SimpleStunBuff) new SimpleStunBuff().setDuration(500);
        unit.addBuff(second, unit);
        Array<IStunBuff> stuns = unit.getBuffsOfType(IStunBuff.class);
        assertEquals(1, stuns.size);
        assertTrue(stuns.first() == second);
        // Stuns replace with ADD, so the remaining times sum.
        assertEquals(1500L, second.getRemainingDuration());

        Slow slow = (Slow) new Slow().setDuration(2000);
        unit.addBuff(slow, unit);
        unit.addBuff(new Slow().setDuration(5000), unit);
        Array<Slow> slows = unit.getBuffsOfType(Slow.class);
        assertEquals(1, slows.size);
        // Slows merge into the one present, keeping the longer time.
        assertEquals(5000L, slows.first().getRemainingDuration());
    }
}
