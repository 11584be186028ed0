package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.simulation.BattleStats;
import com.prirevik.voxelgo.simulation.formation.Lineup;

/**
 * Interface to provide battle statistics. To fetch battle stats for any individual unit, simply call the accompanying functions with a {@link UnitData} object.
 */
public interface BattleStatsSource {

    /**
     * Each per-unit getter returns a float, even getSurvivingHeroes, which counts heroes.
     */
    float getHealing(UnitData state);
    float getDamageTaken(UnitData state);
    float getDamageDealt(UnitData state);
    float getSurvivingHeroes(UnitData state);
    Array<BattleStats> getBattleStats();
    Array<Lineup> getDealtEvents();
    Array<Lineup> getHealEvents();
}
