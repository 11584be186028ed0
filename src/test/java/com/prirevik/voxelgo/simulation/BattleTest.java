package com.prirevik.voxelgo.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.animation.Keyframe;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.Replay;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.helpers.LineupSpawner;
import com.prirevik.voxelgo.simulation.skills.ChargeAction;
import com.prirevik.voxelgo.simulation.skills.WorgenSkill2;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DelegatingSkillState;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillFactory;
import com.prirevik.voxelgo.tick.TickAccumulator;
import com.prirevik.voxelgo.tick.TickListener;
import com.prirevik.voxelgo.tween.PositionAccessor;
import com.prirevik.voxelgo.tween.Vector3Accessor;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.fennetec.Expression;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One battle of two small lineups, run through the simulation's own steps to its end.
 */
public class BattleTest {

    /**
     * The unit and combat tables are read from src/main/resources/stats through Gdx.files, and the
     * rules log through Gdx.app: a headless application without rendering provides both.
     */
    @BeforeClass
    public static void files() {
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            new HeadlessApplication(new ApplicationAdapter() { }, config);
        }
    }

    /** Puts a lineup of the given units into the simulation on one side, as the combat screen does. */
    public static Array<CombatUnit> spawn(BattleSimulation sim, int layer, int level, CharacterType... types) {
        Lineup lineup = new Lineup();
        for (int i = 0; i < types.length; i++) {
            lineup.units.put(i, CombatHelper.createCombatant(types[i], ItemRarity.WHITE, 1, level, false));
        }
        Array<CombatUnit> units = LineupSpawner.spawn(lineup, layer, BattleMode.CAMPAIGN_BASIC, sim);
        // What the screen's stage start does for each unit: its skills, then its AI.
        for (CombatUnit unit : units) {
            unit.setModel(plainModel());
            SkillFactory.applySkills(unit);
            UnitAiUtil.updateAi(unit);
        }
        return units;
    }

    /**
     * Stands in for a unit's model, which the renderer loads with the art: attacks land on the
     * attack animation's trigger_effect keyframe (skills on skill1's and skill2's, a channel on its
     * skill1loop's), so a unit needs animations to deal damage. Half a second each, the hit at its middle. (No idle animation:
     * playing idle asks the running game for its screen.)
     */
    static AnimationPlayer plainModel() {
        Model model = new Model();
        Node root = new Node();
        root.id = "root";
        model.nodes.add(root);
        ModelInstance instance = new ModelInstance(model);
        for (String id : new String[] {"walk", "attack", "hit", "death", "victory", "skill1", "skill2", "skill1start", "skill1loop", "skill1end"}) {
            Animation animation = new Animation();
            animation.id = id;
            animation.duration = 0.5f;
            instance.animations.add(animation);
        }
        Keyframe hit = new Keyframe();
        hit.animation = "attack";
        hit.name = "trigger_effect";
        hit.time = 0.25f;
        hit.data = "";
        Array<Keyframe> keyframes = new Array<Keyframe>();
        keyframes.add(hit);
        for (String skill : new String[] {"skill1", "skill2", "skill1loop"}) {
            Keyframe cast = new Keyframe();
            cast.animation = skill;
            cast.name = "trigger_effect";
            cast.time = 0.25f;
            cast.data = "";
            keyframes.add(cast);
        }
        return new AnimationPlayer(new AnimationController(instance),
                new BoundingBox(new Vector3(-20f, 0f, -20f), new Vector3(20f, 60f, 20f)), keyframes);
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
        Array<CombatUnit> heroes = spawn(sim, 1, 30, CharacterType.GRUG, CharacterType.HIGHWAYMAN, CharacterType.GRUG);
        Array<CombatUnit> enemies = spawn(sim, 2, 1, CharacterType.HIGHWAYMAN);
        // each unit's core skill and race skill (skillstats rows) are made with its attack
        assertTrue(heroes.get(0).findSkill(UnitTag.FURY) != null && heroes.get(0).findSkill(UnitTag.GIANT) != null);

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

    /**
     * A hero's active skill, the one its skill card casts and auto skills cast by themselves, hits
     * for the damage of its dynamicskillstats.tab row: Grug's ground slam (GRUG_1) is ATK+2*LVL.
     */
    @Test
    public void anActiveSkillHitsForItsTableDamage() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit grug = spawn(sim, 1, 20, CharacterType.GRUG).first();
        CombatUnit enemy = spawn(sim, 2, 20, CharacterType.CHOSEN_ONE).first();
        CastingSkill card = (CastingSkill) grug.findPassiveSkill();
        assertEquals(UnitTag.GRUG_1, card.getSkillDef());
        assertEquals(grug.getStat(ItemStat.ATTACK_DAMAGE) + 2 * 20, card.getTimer().getAttackInfo().getDamage(), 0.01f);

        // the fight runs until the skill has landed; in that step only the skill hit the enemy
        float before = enemy.getHealth();
        while (card.castCount == 0 && sim.anyEnemyAlive()) {
            before = enemy.getHealth();
            sim.advance(100, true);
        }
        assertEquals(1, card.castCount);
        // more than a basic attack's whole attack damage, after the enemy's defence
        assertTrue(before - enemy.getHealth() > grug.getStat(ItemStat.ATTACK_DAMAGE));
    }

    /**
     * With auto skills off the skill card's skill is disabled (CombatScreen.setAutoSkills): the
     * fight never casts it by itself, and a tap (SkillActivationListener) casts it and it lands.
     */
    @Test
    public void withAutoSkillsOffATappedSkillLands() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit grug = spawn(sim, 1, 20, CharacterType.GRUG).first();
        CombatUnit enemy = spawn(sim, 2, 20, CharacterType.CHOSEN_ONE).first();
        CastingSkill card = (CastingSkill) grug.findPassiveSkill();
        card.setEnabled(false);
        // the card is tapped once it is ready (energy, target in range)
        while (!card.tryActivate(true)) {
            sim.advance(100, true);
            assertFalse(card.isCasting());
        }
        card.activate();
        float before = enemy.getHealth();
        while (card.isCasting()) {
            sim.advance(100, true);
        }
        assertEquals(1, card.castCount);
        assertTrue(before - enemy.getHealth() > grug.getStat(ItemStat.ATTACK_DAMAGE));
    }

    /**
     * The Necromancer's skill card (NECROMANCER_1, a channel): tapped once ready, each beat of its
     * loop drains the foe and heals him, while the channel drains his energy until it ends.
     */
    @Test
    public void theNecromancersChannelDrainsItsFoe() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit necromancer = spawn(sim, 1, 20, CharacterType.NECROMANCER).first();
        CombatUnit enemy = spawn(sim, 2, 20, CharacterType.CHOSEN_ONE).first();
        GenericSkill card = necromancer.findPassiveSkill();
        assertEquals(UnitTag.NECROMANCER_1, card.getSkillDef());
        card.setEnabled(false);
        while (!card.tryActivate(true)) {
            sim.advance(100, true);
        }
        necromancer.applyHealthChange(0.5f * necromancer.getFraction());
        float hurt = necromancer.getHealth();
        float before = enemy.getHealth();
        card.activate();
        long channel = 0;
        while (card.isCasting() && channel < 20000) {
            channel += sim.advance(100, true);
        }
        assertTrue(channel < 20000);
        assertTrue(before - enemy.getHealth() > 0);
        assertTrue(necromancer.getHealth() > hurt);
    }

    /**
     * Antihero's volley (ANTIHERO_1) fires its row's STAT_Y shots (3), each a projectile of the
     * skill's PROJECTILE_TYPE in skillstats.tab: a type of NONE spawns nothing and the volley misses.
     */
    @Test
    public void aVolleyFiresItsShotsAsProjectiles() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit antihero = spawn(sim, 1, 20, CharacterType.ANTIHERO).first();
        spawn(sim, 2, 20, CharacterType.CHOSEN_ONE);
        CastingSkill card = (CastingSkill) antihero.findPassiveSkill();
        while (card.castCount == 0 && sim.anyEnemyAlive()) {
            sim.advance(100, true);
        }
        // the shots leave 75 ms apart and fly until they hit
        Set<SimEntity> shots = new HashSet<SimEntity>();
        for (int i = 0; i < 10; i++) {
            for (SimEntity entity : sim.getEntityList()) {
                if (entity != null && entity.getAttackEffect() == AttackEffect.ANTIHERO_0) {
                    shots.add(entity);
                }
            }
            sim.advance(50, true);
        }
        assertEquals(3, shots.size());
    }

    /**
     * The Worgen's ferocity (WORGEN_2) pulses at each new bonus level: a second level, reached
     * after the first level's pulse has ended, pulses again. (Here a level every 2 hits, a kill
     * counting 1.)
     */
    @Test
    public void aWorgensSecondBonusLevelPulsesAgain() {
        // the pulse tweens the unit along two waypoints; pooled tweens made before the limit is
        // raised have no room for them, so they are taken out of the pool
        Tween.setWaypointsLimit(2);
        while (Tween.getPoolSize() > 0) {
            Tween.mark();
        }
        Tween.registerAccessor(BaseEntity.class, new PositionAccessor());
        SkillStats.dynamicStats.statZ.put(UnitTag.WORGEN_2, new Expression("2"));
        SkillStats.dynamicStats.statW.put(UnitTag.WORGEN_2, new Expression("1"));
        try {
            BattleSimulation sim = new BattleSimulation(new Random(5));
            CombatUnit worgen = spawn(sim, 1, 20, CharacterType.GRUG).first();
            // set by hand: the skill tables have no WORGEN_2 row to create it from
            WorgenSkill2 ferocity = new WorgenSkill2();
            ferocity.owner = worgen;
            ferocity.skillDef = UnitTag.WORGEN_2;
            WorgenSkill2.WorgenFerocityBuff buff = new WorgenSkill2.WorgenFerocityBuff(ferocity);
            for (int level = 1; level <= 2; level++) {
                int actions = worgen.getSyncActions().size;
                buff.onKill(worgen, null);
                buff.onKill(worgen, null);
                assertEquals(actions + 1, worgen.getSyncActions().size);
                long pulse = worgen.getSyncActions().peek().getTimestamp();
                long elapsed = 0;
                while (worgen.hasActionWithId(pulse) && elapsed < 10000) {
                    elapsed += sim.advance(100, true);
                }
                assertFalse(worgen.hasActionWithId(pulse));
            }
        } finally {
            SkillStats.dynamicStats.statZ.remove(UnitTag.WORGEN_2);
            SkillStats.dynamicStats.statW.remove(UnitTag.WORGEN_2);
        }
    }

    /** A swing's trigger_effect fires once: the attack, played once and ended, fires it no more. */
    @Test
    public void aFinishedAttackFiresItsHitOnce() {
        AnimationPlayer model = plainModel();
        final int[] hits = {0};
        model.addListener(new AnimationEventListener() {
            public void onEvent(String name, String data) { hits[0]++; }
            public void onEnd(AnimationController.AnimationDesc animation) { }
            public void onLoop(AnimationController.AnimationDesc animation) { }
        });
        model.playAnimation("attack", 1);
        for (int i = 0; i < 10; i++) {
            model.update(0.1f);
        }
        assertEquals(1, hits[0]);
    }

    /** A reflected shot's state drops its hit listeners only while a reset is pending. */
    @Test
    public void aDelegatingStateKeepsItsListenersOnceTheResetIsTurnedOff() {
        final AttackInfo shot = AttackInfo.obtain().setDamage(10f);
        shot.addHitListener((source, target, info) -> { });
        DelegatingSkillState state = new DelegatingSkillState(new SkillContext() {
            public boolean isActive() { return false; }
            public boolean isComplete() { return true; }
            public AttackInfo getAttackInfo() { return shot; }
            public GenericSkill getSkill() { return null; }
        });
        state.setResetPending(true);
        assertEquals(0, state.getAttackInfo().getHitListeners().size);
        state.setResetPending(false);
        assertEquals(1, state.getAttackInfo().getHitListeners().size);
    }

    /**
     * A knockback (CombatHelper.knockback) moves a unit by its power in the power's time (20: a
     * tenth of a second) wherever it stands, and pushes one just inside a wall up to that wall, the
     * left wall as well as the right.
     */
    @Test
    public void aKnockbackPushesTheUnitByItsPowerUpToAWall() {
        // as the game registers it at its start
        Tween.registerAccessor(Vector3.class, new Vector3Accessor());
        float left = ArenaBounds.bounds.x;
        float right = left + ArenaBounds.bounds.width;
        // from and to: in the open, against the right wall, against the left wall
        float[][] pushes = {{150f, 170f}, {right - 2f, right}, {left + 2f, left}};
        for (float[] push : pushes) {
            BattleSimulation sim = new BattleSimulation(new Random(5));
            CombatUnit source = spawn(sim, 1, 20, CharacterType.GRUG).first();
            CombatUnit target = spawn(sim, 2, 20, CharacterType.CHOSEN_ONE).first();
            target.getPosition().set(push[0], 0f, 0f);
            Vector3 from = new Vector3(push[0] - Math.signum(push[1] - push[0]) * 50f, 0f, 0f);
            CombatHelper.knockback(source, target, from, 20f);
            sim.advance(200, true);
            assertEquals(push[1], target.getPosition().x, 0.01f);
        }
    }

    /**
     * The Grizz's charge (ChargeAction) turns toward a target off its heading along its circle of
     * 300 around a point beside it, a step of its speed a tick; a target already inside that circle
     * turns it on the spot.
     */
    @Test
    public void aChargeTurnsAlongItsCircleAStepATick() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit charger = spawn(sim, 1, 20, CharacterType.GRUG).first();
        CombatUnit foe = spawn(sim, 2, 20, CharacterType.CHOSEN_ONE).first();
        for (float[] at : new float[][] {{500f, 600f}, {250f, 150f}}) {
            charger.getPosition().set(100f, 0f, 200f);
            foe.getPosition().set(800f, 0f, 200f);
            ChargeAction charge = new ChargeAction();
            charge.target = charger;
            charge.chargeTarget = foe;
            charge.speedScale = 4f;
            charge.reach = 0.1f;
            // heading +x; then the foe stands to its left, so the circle's centre is at z + 300
            charge.begin();
            foe.getPosition().set(100f + at[0], 0f, 200f + at[1]);
            float step = charger.getMoveSpeed() * 4f * 50 / 1000f;
            boolean inside = at[0] * at[0] + (at[1] - 300f) * (at[1] - 300f) <= 90000f;
            for (int i = 0; i < (inside ? 1 : 4); i++) {
                Vector3 before = charger.getPosition().cpy();
                charge.update(50);
                float moved = before.dst(charger.getPosition());
                if (inside) {
                    assertEquals(0f, moved, 0.01f);
                } else {
                    assertEquals(step, moved, 0.01f * step);
                    assertEquals(300f, new Vector3(100f, 0f, 500f).dst(charger.getPosition()), 0.5f);
                }
            }
        }
    }

    /**
     * A pull (LerpMovement, as the swirl makes) on a unit that is snared partway stops where the
     * unit stands; it does not land the unit on the pull's end.
     */
    @Test
    public void aPullStopsWhereItsTargetIsSnared() {
        BattleSimulation sim = new BattleSimulation(new Random(5));
        CombatUnit target = spawn(sim, 2, 20, CharacterType.CHOSEN_ONE).first();
        target.getPosition().set(100f, 0f, 200f);
        LerpMovement pull = new LerpMovement();
        pull.target = target;
        pull.endPosition.set(300f, 0f, 200f);
        pull.duration = 1f;
        pull.begin();
        pull.update(500);
        assertEquals(200f, target.getPosition().x, 0.01f);
        target.addBuff(new com.prirevik.voxelgo.simulation.skills.VeteranCaptainSkill2.VeteranCaptainSnare().setDuration(1000), null);
        pull.update(100);
        assertTrue(pull.isFinished());
        assertEquals(200f, target.getPosition().x, 0.01f);
    }

    /** A second of frames (64 of 1/64 s, 15.625 ms each) runs a second of the battle's fixed steps. */
    @Test
    public void aSecondOfFramesRunsASecondOfSteps() {
        BattleSimulation sim = new BattleSimulation(new Random(7));
        TickAccumulator clock = new TickAccumulator(new Replay(), new TickListener() {
            public void updateBattle(long millisElapsed) { }
            public void finishBattle() { }
        }, sim);
        clock.resume();
        for (int frame = 0; frame < 64; frame++) {
            clock.advance(1f / 64f);
        }
        assertEquals(1000 / sim.stepMs, clock.getTickCount());
    }

    /** An effect told not to finish on end keeps running once its tween is done; one left as is finishes. */
    @Test
    public void anEffectThatMustNotFinishOnEndKeepsRunning() {
        TimedEffect kept = new TimedEffect().withCallback(Tween.call(new aurelienribon.tweenengine.TweenCallback() {
            public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) { }
        })).setFinishOnEnd(false);
        TimedEffect plain = new TimedEffect().withCallback(Tween.call(new aurelienribon.tweenengine.TweenCallback() {
            public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) { }
        }));
        for (int tick = 0; tick < 3; tick++) {
            kept.update(100);
            plain.update(100);
        }
        assertFalse(kept.isFinished());
        assertTrue(plain.isFinished());
        // Back from its pool, the effect finishes on end again.
        kept.reset();
        kept.withCallback(Tween.call(new aurelienribon.tweenengine.TweenCallback() {
            public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) { }
        })).update(100);
        kept.update(100);
        assertTrue(kept.isFinished());
    }
}
