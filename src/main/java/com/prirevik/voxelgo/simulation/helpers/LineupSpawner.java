package com.prirevik.voxelgo.simulation.helpers;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil.ScalingType;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.LineFormation;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.simulation.skills.generic.SkillFactory;

/**
 * Puts a lineup into a battle (the combat screen's spawn, GameHolder hands it on): one combat unit per
 * unit of the lineup, in slot order, on the given layer (1 = heroes, 2 = enemies), with the health
 * and energy the unit keeps in the battle mode (-1 = none kept: full health, no energy; a unit kept
 * at 0 health is dead and stays out), the skills of its kind and levels, and the place its
 * formation gives it. The AI picks each unit's next action as it ticks.
 */
public final class LineupSpawner {
    private LineupSpawner() {
    }

    public static Array<CombatUnit> spawn(Lineup lineup, int layer, BattleMode mode, BattleSimulation sim) {
        Array<CombatUnit> units = new Array<CombatUnit>();
        IntArray slots = lineup.units.keys().toArray();
        slots.sort();
        for (int i = 0; i < slots.size; i++) {
            UnitData state = lineup.units.get(slots.get(i));
            int keptHealth = state == null || mode == null ? -1 : state.getItemTotal(mode);
            if (state == null || keptHealth == 0) {
                continue;
            }
            CombatUnit unit = new CombatUnit(sim);
            unit.setUnitData(state, ScalingType.COMBAT);
            // A battle's unit reports its health changes, so its death is handled.
            unit.enableEvents(true);
            unit.setLayer(layer);
            if (keptHealth == -1) {
                unit.restoreHealth(100f);
            } else {
                unit.setHealth(Math.min(keptHealth, unit.getFraction()), "");
            }
            int keptEnergy = mode == null ? -1 : state.getItemCap(mode);
            unit.setEnergy2(keptEnergy == -1 ? 0f : keptEnergy);
            sim.addHero(unit);
            SkillFactory.applySkills(unit);
            units.add(unit);
        }
        place(units, lineup, layer == 1, 0f);
        return units;
    }

    /**
    * Places the units in the rows of the formation, each in its slot of the lineup (front slots
    * first; an empty slot keeps its place); the attackers' side faces the other way from the
    * defenders'. The offset shifts them along x (e.g. -100 while the next wave walks in).
    */
    public static void place(Array<CombatUnit> units, Lineup lineup, boolean attackers, float offsetX) {
        LineupFormation formation = lineup == null ? null : lineup.formation;
        new LineFormation(Formations.getFrontSlots(formation), Formations.getBackSlots(formation))
                .arrange(inSlots(units, lineup), !attackers);
        for (CombatUnit unit : units) {
            if (unit != null) {
                unit.getPosition().x += offsetX;
            }
        }
    }

    /** The units at their slots of the lineup, or as given when one has no slot there. */
    private static Array<CombatUnit> inSlots(Array<CombatUnit> units, Lineup lineup) {
        if (lineup == null) {
            return units;
        }
        Array<CombatUnit> slotted = new Array<CombatUnit>();
        for (CombatUnit unit : units) {
            int slot = unit == null ? -1 : lineup.units.findKey(unit.getUnitData(), true, -1);
            if (slot < 0) {
                return units;
            }
            while (slotted.size <= slot) {
                slotted.add(null);
            }
            slotted.set(slot, unit);
        }
        return slotted;
    }
}
