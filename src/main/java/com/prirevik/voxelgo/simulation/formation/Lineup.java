package com.prirevik.voxelgo.simulation.formation;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.voxelgo.game.dungeon.UnitState2;
import com.prirevik.voxelgo.network.messages.LineupFormation;

/**
 * One side of a battle: its formation and its units keyed by slot, front slots first.
 */
public class Lineup {

    public LineupFormation formation = LineupFormation.DEFAULT;
    public IntMap<UnitState2> units = new IntMap<UnitState2>();
    /** How each slot was filled (the screens set and read it per slot; DEFAULT when absent). */
    public IntMap<com.prirevik.voxelgo.network.messages.PlacementMode> slotInfos = new IntMap<com.prirevik.voxelgo.network.messages.PlacementMode>();

    /**
     * The units in slot order, without empty slots.
     */
    public static Array<UnitState2> nonNullUnits(Lineup lineup) {
        Array<UnitState2> result = new Array<UnitState2>();
        int total = Formations.getTotalSlots(lineup.formation);
        for (int slot = 0; slot < total; slot++) {
            UnitState2 unit = lineup.units.get(slot);
            if (unit != null) {
                result.add(unit);
            }
        }
        return result;
    }

    /** The units in slot order; with keepEmpty an empty slot stays as a null entry. */
    public static java.util.List<UnitState2> nonNullUnits(Lineup lineup, boolean keepEmpty) {
        java.util.List<UnitState2> result = new java.util.ArrayList<UnitState2>();
        int total = Formations.getTotalSlots(lineup.formation);
        for (int slot = 0; slot < total; slot++) {
            UnitState2 unit = lineup.units.get(slot);
            if (unit != null || keepEmpty) {
                result.add(unit);
            }
        }
        return result;
    }
}
