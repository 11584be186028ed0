package com.prirevik.voxelgo.simulation.formation;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.voxelgo.game.combat.Formation;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.PanelSide;

/**
 * The slot layout of each lineup formation: slots are numbered front row first, then back row.
 * DEFAULT lays out as FRONT_2_BACK_3.
 */
public final class Formations {

    private static final int TOTAL_SLOTS = 5;

    private Formations() {
    }

    public static int getFrontSlots(LineupFormation formation) {
        if (formation == null) {
            return 2;
        }
        switch (formation) {
            case FRONT_3_BACK_2:
                return 3;
            case FRONT_1_BACK_4:
                return 1;
            case FRONT_4_BACK_1:
                return 4;
            default:
                return 2;
        }
    }

    public static int getBackSlots(LineupFormation formation) {
        return TOTAL_SLOTS - getFrontSlots(formation);
    }

    public static int getTotalSlots(LineupFormation formation) {
        return TOTAL_SLOTS;
    }

    public static PanelSide getRow(LineupFormation formation, int slot) {
        return slot < getFrontSlots(formation) ? PanelSide.FRONT : PanelSide.BACK;
    }

    public static LineupFormation getDefaultFormation() {
        return LineupFormation.FRONT_2_BACK_3;
    }

    /**
     * The formations a player can pick: all but DEFAULT.
     */
    public static Array<LineupFormation> getValidFormations() {
        Array<LineupFormation> result = new Array<LineupFormation>();
        for (LineupFormation formation : LineupFormation.getValues()) {
            if (formation != LineupFormation.DEFAULT) {
                result.add(formation);
            }
        }
        return result;
    }

    /**
     * Moves the units of the lineup, in their key order, into the slots of its formation: units
     * that belong in front take the front slots and the others the back slots; when a row is full
     * the rest go to the free slots of the other row. Units past the last slot are dropped.
     */
    public static void compactLineup(Lineup lineup) {
        Array<UnitData> ordered = new Array<UnitData>();
        IntMap.Keys keys = lineup.units.keys();
        Array<Integer> sortedKeys = new Array<Integer>();
        while (keys.hasNext) {
            sortedKeys.add(keys.next());
        }
        sortedKeys.sort();
        for (Integer key : sortedKeys) {
            ordered.add(lineup.units.get(key));
        }

        int front = getFrontSlots(lineup.formation);
        int total = getTotalSlots(lineup.formation);
        UnitData[] slots = new UnitData[total];
        Array<UnitData> overflow = new Array<UnitData>();
        int nextFront = 0;
        int nextBack = front;
        for (UnitData unit : ordered) {
            boolean back = UnitStats.getPanelSide(unit.getKind()) == PanelSide.BACK;
            if (!back && nextFront < front) {
                slots[nextFront++] = unit;
            } else if (back && nextBack < total) {
                slots[nextBack++] = unit;
            } else {
                overflow.add(unit);
            }
        }
        for (UnitData unit : overflow) {
            for (int slot = 0; slot < total; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = unit;
                    break;
                }
            }
        }
        lineup.units.clear();
        for (int slot = 0; slot < total; slot++) {
            if (slots[slot] != null) {
                lineup.units.put(slot, slots[slot]);
            }
        }
    }

    /**
     * Adds a new hero to the saved lineup of every battle type, in its first free slot (an empty or
     * DEFAULT entry, or one past the last when it has fewer than five). A battle type with no saved
     * lineup stays without one, so its screen keeps showing its own default team. A team where
     * Formation.placeHeroes would not stand him (a hero of another tournament round or war
     * defence, a challenge whose difficulty does not take him, the crypt's and expedition's
     * rules) does not get him.
     */
    public static void placeInAllModes(PlayerContext player, Inventory hero) {
        for (BattleType type : BattleType.getCachedValues()) {
            LineupMessage state = player.getSlotState(type);
            if (state.heroes == null || state.heroes.isEmpty() || state.heroes.contains(hero.getKind())
                    || !Formation.placeHeroes(player, getDefaultFormation(), type, Array.with(hero), null, null, null, 0).containsValue(hero)) {
                continue;
            }
            for (int slot = 0; slot < TOTAL_SLOTS; slot++) {
                CharacterType entry = slot < state.heroes.size() ? state.heroes.get(slot) : null;
                if (entry != null && entry != CharacterType.DEFAULT) {
                    continue;
                }
                if (slot < state.heroes.size()) {
                    state.heroes.set(slot, hero.getKind());
                } else {
                    state.heroes.add(hero.getKind());
                }
                player.setSlotState(type, state);
                break;
            }
        }
    }
}
