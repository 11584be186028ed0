/*
 * Drives a group of combat units through a parade. start reads timing from dungeon stats, resets
 * the run flags, creates a ground tile, places the units by lineup and gives each unit a
 * ParadeWalker task owned by this controller. Walkers read the shared tempo, progress and flag
 * fields on every update, and idle gives a unit a fresh walker once it runs out of actions.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.ai.MoveBehavior;
import com.prirevik.voxelgo.simulation.formation.Lineup;

public final class ParadeController implements MoveBehavior {
    public BattleSimulation track;
    public Array<CombatUnit> units;

    public TexturedPlane groundPlane;

    public int stepDuration;
    public float tempo;
    public long startTime;
    public long elapsed;
    public int index;
    public boolean running;
    public boolean paused;
    public boolean finished;
    public boolean looping;
    public float progress;

    static {
        new Vector3(0, Float.MIN_VALUE, 0);
    }

    public void start(BattleSimulation track, BattleRenderer renderer, Lineup lineup, Array<CombatUnit> units, int index) {
        long tileDelay = DungeonStats.getHallwayTileTime();
        long initEnterTime = DungeonStats.getHallwayExtraTime();
        tempo = DungeonStats.getHallwayMoveSpeed();
        // Step duration falls as tempo rises: a tempo of 4 gives 840000 / 4 = 210000.
        stepDuration = (int)(840000.0F / tempo);

        this.units = units;
        this.track = track;
        // Later positions start later: with extra time 500, tile time 200 and index 2, startTime
        // is 500 + 200 * 3 = 1100.
        this.startTime = initEnterTime + (tileDelay * (index + 1));
        this.index = index;
        elapsed = 0;
        progress = 0;
        running = true;
        paused = false;
        finished = false;
        looping = false;
        
        groundPlane = renderer.createGroundTile();

        com.prirevik.voxelgo.GameHolder.placeUnits(this.units, lineup, true, 0.0F);

        // hand each unit to this controller and give it a walker task
        for (CombatUnit unit : this.units) {
            unit.setOwner(this);
            unit.finishSyncActions(true);
            unit.finishParallelActions(true);
            unit.addSyncAction(createWalker(unit));
        }
    }
    
    @Override
    public void update(CombatUnit unit) {
    }

    @Override
    public void idle(CombatUnit unit) {
        unit.finishSyncActions(true);
        unit.finishParallelActions(true);
        unit.addSyncAction(createWalker(unit));
    }

    private ParadeWalker createWalker(CombatUnit unit) {
        ParadeWalker walker = new ParadeWalker();
        walker.acquire();
        walker.target = unit;
        walker.owner = this;
        return walker;
    }

    public static float smoothStep(float start, float end, float x) {
        // Maps x into 0..1 across start..end, then eases it; with start 0 and end 10, x = 2.5
        // gives 0.25 and then 0.0625 * 2.5 = 0.15625.
        x = MathUtils.clamp((x - start) / (end - start), 0.0f, 1.0f);
        return x * x * (3 - 2 * x);
    }
}
