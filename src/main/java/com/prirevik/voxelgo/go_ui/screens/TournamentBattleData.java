/*
 * Gives the defeat dialog the tournament screen's state: the defender and attacker lineups, the
 * collected battle stats, and per-unit values found by scanning the screen's unit lists. Every
 * call reads the screen's fields at that moment.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.simulation.BattleStats;
import com.prirevik.voxelgo.simulation.formation.Lineup;

/**
 * Stats source for the defeat dialog. Units are matched by identity of their UnitData, and 0 is
 * returned when none matches. The first two lookups search currentUnits and return health or
 * accumulated value. The last two search stageUnits.
 */
final class TournamentBattleData implements BattleStatsSource {
    private RoyalTournamentScreen ts;

    TournamentBattleData(RoyalTournamentScreen ts) {
        this.ts = ts;
    }

    /**
     * getDealtEvents returns the defender lineups, and getHealEvents returns the attacker lineups.
     */
    @Override
    public Array<Lineup> getDealtEvents() {
        return ts.defenders;
    }

    @Override
    public Array<BattleStats> getBattleStats() {
        return ts.battleStats;
    }

    @Override
    public Array<Lineup> getHealEvents() {
        return ts.attackers;
    }

    /**
     * Returns the first match's current health; when several units share one UnitData, later ones
     * are not read.
     */
    @Override
    public float getDamageDealt(UnitData unit) {
        for (CombatUnit combatUnit : ts.currentUnits) {
            if (combatUnit.getUnitData() == unit) {
                return combatUnit.getHealth();
            }
        }
        return 0.0f;
    }

    /**
     * Same search as above, but it returns the unit's getFraction value instead of its health.
     */
    @Override
    public float getDamageTaken(UnitData unit) {
        for (CombatUnit combatUnit : ts.currentUnits) {
            if (combatUnit.getUnitData() == unit) {
                return combatUnit.getFraction();
            }
        }
        return 0.0f;
    }

    /**
     * Scans the stages in order and returns the first match's health, so a unit found in an
     * earlier stage takes precedence over later ones.
     */
    @Override
    public float getHealing(UnitData unit) {
        for (Array<CombatUnit> combatUnits : ts.stageUnits) {
            for (CombatUnit combatUnit : combatUnits) {
                if (combatUnit.getUnitData() == unit) {
                    return combatUnit.getHealth();
                }
            }
        }
        return 0.0f;
    }

    /**
     * Same stage-ordered search, but it returns getFraction.
     */
    @Override
    public float getSurvivingHeroes(UnitData unit) {
        for (Array<CombatUnit> combatUnits : ts.stageUnits) {
            for (CombatUnit combatUnit : combatUnits) {
                if (combatUnit.getUnitData() == unit) {
                    return combatUnit.getFraction();
                }
            }
        }
        return 0.0f;
    }
}
