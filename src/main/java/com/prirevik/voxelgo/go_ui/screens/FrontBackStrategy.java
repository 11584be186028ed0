/*
 * Lays out one team in two sections: units whose getBaseStats() is PanelSide.FRONT come first, and
 * all other units go behind them. Each section fills lines of up to its per-line count. A line
 * that fills up starts a new line further along x. The debug screen edits the ten shared options;
 * arrange reads them on every call, so a change shows up on the next placement without rebuilding
 * the strategy.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.PanelSide;

final class FrontBackStrategy extends PositioningStrategy {
    
    /**
     * The options are static, so every FrontBackStrategy instance shares the same values; changing
     * one in the option table changes it for all of them.
     */
    private static PositioningOption frontPerLine = new PositioningOption(4f, "Front heroes per line", 2f, 3f, 4f, 5f);
    private static PositioningOption backPerLine = new PositioningOption(4f, "Back heroes per line", 2f, 3f, 4f, 5f);
    private static PositioningOption frontLineHeight = new PositioningOption(0.3f, "Front line height", 0.3f, 0.4f, 0.5f, 0.6f, 0.7f);
    private static PositioningOption backLineHeight = new PositioningOption(0.45f, "Back line height", 0.3f, 0.4f, 0.5f, 0.6f, 0.7f);
    private static PositioningOption sectionSeparation = new PositioningOption(0.5f, "Line separation (between sections)", 0.3f, 0.4f, 0.5f, 0.6f);
    private static PositioningOption sameSectionSeparation = new PositioningOption(0.3f, "Line separation (same section)", 0.15f, 0.2f, 0.25f, 0.3f, 0.35f, 0.4f);
    private static PositioningOption teamOffsetOption = new PositioningOption(-0.125f, "Team Offset", -0.25f, -0.2f, -0.125f, 0f, 0.125f, 0.2f, 0.25f);
    private static PositioningOption minUnitSpacing = new PositioningOption(0.25f, "Min unit spacing within line", 0.2f, 0.25f, 0.3f, 0.35f);
    private static PositioningOption nudgeXOption = new PositioningOption(0.2f, "Nudge X ", 0.0f, 0.2f, 0.4f, 0.66f);
    private static PositioningOption nudgeYOption = new PositioningOption(0.2f, "Nudge Y", 0.0f, 0.2f, 0.33f);
    
    public FrontBackStrategy(String name) {
        super(name);
        // This order is the order in which StrategySelectCallback lists the options as rows in the
        // table.
        this.setOptions(frontPerLine, backPerLine, frontLineHeight, backLineHeight, sectionSeparation, sameSectionSeparation, teamOffsetOption, minUnitSpacing, nudgeXOption, nudgeYOption);
    }

    @Override
    public final boolean arrange(Array<CombatUnit> units, boolean isAttacker) {
        Array<CombatUnit> frontUnits = new Array<CombatUnit>(), backUnits = new Array<CombatUnit>();
        int size = units.size;
        for (int i = 0; i < size; i++) {
            CombatUnit unit = units.get(i);
            if (unit != null) {
                // Attackers face 90 degrees about the Y axis and defenders 270, so the two sides
                // face each other.
                unit.getRotation().set(Vector3.Y, isAttacker ? 90 : 270);
                // Null entries never reach this point, so they take no slot in either section.
                if (unit.getBaseStats() == PanelSide.FRONT) {  
                    frontUnits.add(unit);
                } else {
                    backUnits.add(unit);
                }
            }
        }
        // x is measured in line units and only scaled to world units (times 400) in placeUnit.
        float x = 0.75f;
        int endSlot = (int)frontPerLine.getValue(), startSlot = 0;
        for (int i = 0; i < frontUnits.size; i++) {
            CombatUnit unit = frontUnits.get(i);
            // When index i reaches the line's end slot, a new line starts. For example, with 4 per
            // line and 6 front units, units 0-3 form a line of capacity 4 at x=0.75. Units 4-5
            // form a line of capacity 2 at x=0.75+0.3=1.05.
            if (i == endSlot) {
                x += sameSectionSeparation.getValue();
                startSlot = endSlot;
                endSlot += (int)frontPerLine.getValue();
            }
            placeUnit(unit, x, true, i - startSlot, rowCapacity(frontPerLine, startSlot, frontUnits.size), isAttacker);
        }
        // The back section starts one section gap beyond the last front line. With defaults and a
        // single front line, that is 0.75+0.5=1.25, or 500 in world x.
        x += sectionSeparation.getValue();
        startSlot = 0;
        endSlot = (int)backPerLine.getValue();
        for (int i = 0; i < backUnits.size; i++) {
            CombatUnit unit = backUnits.get(i);
            if (i == endSlot) {
                x += sameSectionSeparation.getValue();
                startSlot = endSlot;
                endSlot += (int)backPerLine.getValue();
            }
            placeUnit(unit, x, false, i - startSlot, rowCapacity(backPerLine, startSlot, backUnits.size), isAttacker);
        }
        
        return true;
    }
    
    /**
     * Number of units in the line that starts at startSlot, so the last line may be partial. For
     * example, min(4, 6-4)=2.
     */
    private static int rowCapacity(PositioningOption maxitemsPerLine, int startSlot, int total) {
        return Math.min((int)maxitemsPerLine.getValue(), total - startSlot);
    }
    
    private void placeUnit(CombatUnit unit, float x, boolean front, int slot, int capacity, boolean isAttacker) {
        float zDiff;
        // A lone unit sits exactly on the line's centre, and its kind nudge becomes zero too.
        if (capacity == 1) {
            zDiff = 0;
        } else {
            PositioningOption y = front ? frontLineHeight : backLineHeight;
            // Spacing is the larger of the minimum spacing and the line height spread over the
            // gaps, times the arena height. For 4 front units that is max(0.25, 0.3/3=0.1), so the
            // minimum of 0.25·height wins.
            zDiff = ArenaBounds.bounds.height * Math.max(minUnitSpacing.getValue(), y.getValue() / Math.max(1, capacity - 1));
        }
        // The team offset takes opposite signs for the two sides. With the default -0.125,
        // attackers shift by +0.125·height and defenders by -0.125·height.
        float z = ArenaBounds.bounds.height * (isAttacker ? -teamOffsetOption.getValue() : teamOffsetOption.getValue());
        // Each slot is also pushed along x by sameSectionSeparation·nudgeX·slot. With defaults
        // that is 0.06 per slot, added after the 400 scaling.
        x = 400f * x + sameSectionSeparation.getValue() * nudgeXOption.getValue() * slot;
        // an offset line stacks from one side; a centered line alternates around the middle
        float offset = 0.5f * z;
        // A negative offset runs the centred positions in reverse order, so slot 0 lands on the
        // far side.
        if (offset < 0) {
            z = offset - (slot * zDiff - (capacity - 1) * zDiff * 0.5f);
        } else if (offset > 0) {
            z = slot * zDiff - (capacity - 1) * zDiff * 0.5f + offset;
        } else if ((capacity & 1) == 1) {
            if (slot > 0) {
                z = ((slot + 1 & 1) == 0 ? 1 : -1) * (slot + 1 >> 1) * zDiff + offset;
            } else {
                z = offset;
            }
        } else {
            // With an even count, the pairs straddle the centre: slot 0 goes to +0.5·zDiff, slot 1
            // to -0.5·zDiff, and slot 2 to +1.5·zDiff.
            z = ((slot & 1) == 0 ? 1 : -1) * ((slot >> 1) * zDiff + 0.5f * zDiff) + offset;
        }
        // The unit kind's ordinal mod 13 maps to a factor from -0.5 to about +0.46. For ordinal 0
        // at defaults, the nudge is -0.5·0.2·zDiff = -0.1·zDiff, which keeps same-kind units from
        // lining up exactly.
        float nudge = zDiff * nudgeYOption.getValue() * ((unit.getUnitData().getKind().ordinal() % 13 - 13 * 0.5f) / 13);
        // Attackers are mirrored to negative x.
        unit.setPositionXZ(isAttacker ? -x : x, z + nudge);
    }

}
