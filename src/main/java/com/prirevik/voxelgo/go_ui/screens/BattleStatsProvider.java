/*
 * Exposes a CombatScreen's battle data through the BattleStatsSource interface, reading the
 * screen's fields on every call instead of keeping copies. The three Array getters return the
 * screen's own arrays, so callers see any later change to them. The four per-unit getters find a
 * unit by comparing its UnitData reference with the argument. Two of them search currentUnits and
 * two search each array of stageUnits in order, and all four return 0 when no unit matches.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.simulation.BattleStats;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.Iterator;

final class BattleStatsProvider implements BattleStatsSource {
    private CombatScreen screen;

    BattleStatsProvider(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final Array<Lineup> getDealtEvents() {
        // Returns the screen's defenders array itself, not a copy.
        return this.screen.defenders;
    }

    @Override
    public final Array<BattleStats> getBattleStats() {
        return this.screen.battleStats;
    }

    @Override
    public final Array<Lineup> getHealEvents() {
        return this.screen.attackers;
    }

    @Override
    public final float getDamageDealt(UnitData unitState) {
        Iterator<CombatUnit> iterator = this.screen.currentUnits.iterator();

        CombatUnit unit;
        // Walks currentUnits until a unit's UnitData is the same instance as unitState; reaching
        // the end first yields 0, so an absent unit reads as 0.
        do {
            if (!iterator.hasNext()) {
                return 0.0f;
            }

            unit = iterator.next();
        } while (unit.getUnitData() != unitState);

        return unit.getHealth();
    }

    @Override
    public final float getDamageTaken(UnitData unitState) {
        Iterator<CombatUnit> iterator = this.screen.currentUnits.iterator();

        CombatUnit unit;
        do {
            if (!iterator.hasNext()) {
                return 0.0f;
            }

            unit = iterator.next();
        } while (unit.getUnitData() != unitState);

        // Same lookup as above, but reports the matched unit's fraction instead of its health.
        return unit.getFraction();
    }

    @Override
    public final float getHealing(UnitData unitState) {
        stages:
        for (Array<CombatUnit> units : this.screen.stageUnits) {
            Iterator<CombatUnit> iterator = units.iterator();

            CombatUnit unit;
            do {
                if (!iterator.hasNext()) {
                    // An exhausted stage array jumps to the next one through the labelled
                    // continue; the first stage holding the unit wins, so a unit in stages 0 and 2
                    // reports its stage-0 health.
                    continue stages;
                }

                unit = iterator.next();
            } while (unit.getUnitData() != unitState);

            return unit.getHealth();
        }
        return 0.0f;
    }

    @Override
    public final float getSurvivingHeroes(UnitData unitState) {
        stages:
        for (Array<CombatUnit> units : this.screen.stageUnits) {
            Iterator<CombatUnit> iterator = units.iterator();

            CombatUnit unit;
            do {
                if (!iterator.hasNext()) {
                    continue stages;
                }

                unit = iterator.next();
            } while (unit.getUnitData() != unitState);

            // Same stage-ordered search as getHealing, returning the fraction of the first match.
            return unit.getFraction();
        }
        return 0.0f;
    }
}
