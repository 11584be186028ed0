package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.UnitState2;
import com.prirevik.voxelgo.simulation.BattleStats;
import com.prirevik.voxelgo.simulation.formation.Lineup;

/**
 * Interface to provide battle statistics. To fetch battle stats for any individual unit, simply call the accompanying functions with a {@link UnitState2} object.
 */
public interface BattleStatsSource {

    /**
     * Each per-unit getter returns a float, even getSurvivingHeroes, which counts heroes.
     */
    float getHealing(UnitState2 state);
    float getDamageTaken(UnitState2 state);
    float getDamageDealt(UnitState2 state);
    float getSurvivingHeroes(UnitState2 state);
    Array<BattleStats> getBattleStats();
    Array<Lineup> getDealtEvents();
    Array<Lineup> getHealEvents();
}
