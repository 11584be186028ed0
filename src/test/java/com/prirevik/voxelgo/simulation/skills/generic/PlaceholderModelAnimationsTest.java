/*
 * Checks that each character's skill animations exist in its models. The loop covers every
 * CharacterType, in both normal and evil display. It loads the model through ParticleModelLoader,
 * spawns the unit in a fresh simulation and gives it an AnimationPlayer over that model's
 * controller. It then creates each skill tagged with the kind's name and 0 to 2 that has stats and
 * is a TriggeredSkill. playEach begins every AnimationEffect that the skill's freezeCasters queued
 * and checks that the controller picked an animation. A channeling skill is finished as well, and
 * its ending animations are checked too. The class setup installs a GL proxy only when no GL
 * exists, so models build without a window.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UBJsonReader;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.effects.ParticleModelLoader;
import com.prirevik.voxelgo.game.data.display.DisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.AnimationEffect;
import com.prirevik.voxelgo.simulation.BattleTest;
import com.prirevik.voxelgo.simulation.SimTask;

import java.util.Random;

/**
 * Each unit's skills queue their animations by name on the unit's model (normal and evil, read by
 * the loader the asset manager sets for ".p3db"); a name the model lacks plays nothing, and a cast
 * waiting for that animation's loop never ends.
 */
public class PlaceholderModelAnimationsTest {

    @BeforeClass
    public static void gdx() {
        BattleTest.files();
        // Only replaced when absent, so a GL already set by the platform or an earlier test class
        // is kept.
        if (Gdx.gl == null) {
            // No GL without a window: the models' meshes are built, their uploads go nowhere.
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                    (proxy, method, args) -> method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        }
    }

    @Test
    public void everyAnimationEachSkillQueuesPlaysOnItsUnitsModels() {
        ParticleModelLoader loader = new ParticleModelLoader(new UBJsonReader(), new InternalFileHandleResolver());
        // Summed over all kinds; the final check needs more than 30, so a run that skipped nearly
        // everything does not pass.
        int played = 0;
        for (CharacterType kind : CharacterType.values()) {
            for (boolean evil : new boolean[] {false, true}) {
                DisplayData display = DisplayDataUtil.getUnitDisplay(kind, evil, ItemType.DEFAULT);
                if (display == DisplayDataUtil.NULL_DATA) {
                    continue;
                }
                String path = DisplayDataUtil.getUnitModelDisplayData(display).modelPath;
                // Model paths in the display data are relative to the ETC/MDPI folder of the
                // internal files.
                Model model = loader.loadModel(Gdx.files.internal("ETC/MDPI/" + path));
                BattleSimulation sim = new BattleSimulation(new Random(1));
                CombatUnit unit = BattleTest.spawn(sim, 1, 10, kind).get(0);
                ModelInstance instance = new ModelInstance(model);
                AnimationController controller = new AnimationController(instance);
                unit.setModel(new AnimationPlayer(controller, new BoundingBox(), null));
                // Skill tags are the kind's name plus _0, _1 or _2; valueOf throws for a name that
                // UnitTag lacks, and that index is skipped.
                for (int i = 0; i < 3; i++) {
                    UnitTag tag;
                    try {
                        tag = UnitTag.valueOf(kind.name() + "_" + i);
                    } catch (IllegalArgumentException none) {
                        continue;
                    }
                    if (SkillStats.getSkillType(tag) == null) {
                        continue; // no skillstats.tab row: the game makes no such skill
                    }
                    GenericSkill skill = SkillFactory.createSkill(unit, tag, 1);
                    if (!(skill instanceof TriggeredSkill)) {
                        continue;
                    }
                    unit.finishSyncActions(true);
                    ((TriggeredSkill) skill).freezeCasters();
                    played += playEach(unit, controller, path + " " + tag);
                    // A channeling skill queues more actions when it finishes; the failure text
                    // marks them with "end".
                    if (skill instanceof ChannelingSkill) {
                        ((ChannelingSkill) skill).finish();
                        played += playEach(unit, controller, path + " " + tag + " end");
                    }
                }
            }
        }
        assertTrue(played > 30);
    }

    /**
     * Returns how many AnimationEffects it began. The unit's sync actions are copied first, so
     * actions that begin() adds or removes do not disturb the loop.
     */
    private static int playEach(CombatUnit unit, AnimationController controller, String what) {
        int played = 0;
        for (SimTask<?> task : new Array<SimTask<?>>(unit.getSyncActions())) {
            if (task instanceof AnimationEffect) {
                // Cleared before each begin, so a non-null current afterwards comes from this
                // task; an animation name the model lacks leaves it null, and the message names
                // the model path and tag.
                controller.current = null;
                task.begin();
                assertNotNull(what, controller.current);
                played++;
            }
        }
        return played;
    }
}
