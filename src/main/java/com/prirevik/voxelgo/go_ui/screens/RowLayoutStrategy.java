/*
 * Places one team in rows that run outward along x. Each row holds the size given for its index,
 * and the last given size repeats for any later rows. Within a row, units spread along z around
 * the centre or from one side, depending on the sign of the enemy offset. The six static options
 * are shared by every instance, so the debug screen tunes all row layouts at once.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class RowLayoutStrategy extends PositioningStrategy {

    private static PositioningOption dXOption = new PositioningOption(0.2f * 2f, "dX", 0.125f * 2f, 0.2f * 2f, 0.275f * 2f);
    private static PositioningOption dYFirstOption = new PositioningOption(0.325f, "dY (first)", 0.275f, 0.325f, 0.45f);
    private static PositioningOption dYOption = new PositioningOption(0.325f, "dY", 0.275f, 0.325f, 0.45f);
    private static PositioningOption enemyOffsetOption = new PositioningOption(-0.125f, "Enemy Offset", -0.25f, -0.2f, -0.125f, 0f, 0.125f, 0.2f, 0.25f);
    private static PositioningOption nudgeXOption = new PositioningOption(0.2f * 2f, "Nudge X", 0.0f * 2f, 0.2f * 2f, 0.66f);
    private static PositioningOption nudgeYOption = new PositioningOption(0.2f, "Nudge Y", 0.0f, 0.2f, 0.33f);
    
    private IntArray rowSizes;
    
    public RowLayoutStrategy(String name, int... rowSizes) {
        super(name);
        // At least one size is required, because rowSizeAt falls back to the last entry.
        if (rowSizes.length == 0) {
            throw new IllegalArgumentException();
        }
        this.rowSizes = new IntArray(rowSizes);
        this.setOptions(dYFirstOption, dYOption, enemyOffsetOption, nudgeYOption, dXOption, nudgeXOption);
    }
    
    /**
     * Rows past the given list reuse the last size. With sizes {1, 2}, row 0 holds 1 unit and rows
     * 1, 2 and on hold 2 each.
     */
    private int rowSizeAt(int row) {
        return row < this.rowSizes.size ? this.rowSizes.get(row) : this.rowSizes.get(this.rowSizes.size - 1);
    }

    @Override
    public final boolean arrange(Array<CombatUnit> units, boolean isAttacker) {
        int size = units.size;
        for (int i = 0; i < size; i++) {
            CombatUnit unit = units.get(i);
            if (unit != null) {
                unit.getRotation().set(Vector3.Y, isAttacker ? 90 : 270);
            }
        }
        // Unlike FrontBackStrategy, a null entry still uses up a slot in its row; it is just not
        // positioned.
        int rowIndex = 0, endSlot = rowSizeAt(rowIndex), startSlot = 0;
        for (int i = 0; i < units.size; i++) {
            CombatUnit unit = units.get(i);
            if (i == endSlot) {
                rowIndex++;
                startSlot = endSlot;
                endSlot += rowSizeAt(rowIndex);
            }
            if (unit != null) {
                int unitIndex = i - startSlot;
                // The row's size is capped by the units left. For sizes {3} with 5 units, row 1
                // gets min(3, 5-3)=2.
                int rowSize = Math.min(rowSizeAt(rowIndex), units.size - startSlot);
                float dY = ArenaBounds.bounds.height * (rowIndex == 0 ? dYFirstOption.getValue() : dYOption.getValue());
                // The offset takes opposite signs for the two sides. With the default -0.125,
                // attackers get +0.125·height and defenders -0.125·height.
                float enemyOffset = ArenaBounds.bounds.height * (isAttacker ? -enemyOffsetOption.getValue() : enemyOffsetOption.getValue());
                
                // With the default dX of 0.4, column spacing is 160. Row 0 sits at x=300, row 1 at
                // 460, and row 2 at 620.
                float x = 300f + rowIndex * getColumnSpacing();
                // Each later unit in a row shifts further along x. At defaults that is 160·0.4 =
                // 64 per index.
                x += getColumnSpacing() * nudgeXOption.getValue() * unitIndex;
                
                // an offset row stacks from one side; a centered row alternates around the middle
                float z;
                float offset = 0.5f * enemyOffset;
                if (offset < 0) {
                    // A negative offset reverses the centred order, so unit 0 ends on the far
                    // side.
                    z = offset - (unitIndex * dY - (rowSize - 1) * dY * 0.5f);
                } else if (offset > 0) {
                    z = unitIndex * dY - (rowSize - 1) * dY * 0.5f + offset;
                } else if ((rowSize & 1) == 1) {
                    if (unitIndex > 0) {
                        z = ((unitIndex + 1 & 1) == 0 ? 1 : -1) * (unitIndex + 1 >> 1) * dY + offset;
                    } else {
                        z = offset;
                    }
                } else {
                    // With an even row size, units alternate around the centre: +0.5·dY, -0.5·dY,
                    // +1.5·dY, and so on.
                    z = ((unitIndex & 1) == 0 ? 1 : -1) * ((unitIndex >> 1) * dY + 0.5f * dY) + offset;
                }
                
                // The kind ordinal mod 13 gives a factor from -0.5 to about +0.46, scaled by
                // nudgeY·dY.
                float nudge = nudgeYOption.getValue() * dY * ((unit.getUnitData().getKind().ordinal() % 13 - 13 * 0.5f) / 13);
                // Attackers are mirrored to negative x.
                unit.setPositionXZ(isAttacker ? -x : x, z + nudge);
            }
        }
        return true;
    }
    
    private static float getColumnSpacing() {
        return 400f * dXOption.getValue();
    }

}
