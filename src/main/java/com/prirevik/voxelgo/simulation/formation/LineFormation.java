/*
 * Lays units out in rows facing across the arena. Each row holds its configured number of slots,
 * and later rows sit deeper. Slots alternate left and right of a shifted centre line. The static
 * tuning values set row depth, slot width, stagger and per-kind jitter, and the arena height from
 * ArenaBounds scales the widths. Passing flipped mirrors both the depth and the side offset for
 * the other side.
 */
package com.prirevik.voxelgo.simulation.formation;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

public final class LineFormation implements Formation {
   private static float spacing = 0.4F;
   private static float frontRowScale = 0.325F;
   private static float rowScale = 0.325F;
   private static float sideOffset = -0.125F;
   private static float stagger = 0.2F;
   private static float jitter = 0.1F;
   private IntArray rowSizes;

   /**
    * Needs at least one size, since rowSize falls back to the last entry.
    */
   public LineFormation(int... sizes) {
      this.rowSizes = new IntArray(sizes);
   }

   // Rows past the configured ones reuse the last size
   private int rowSize(int row) {
      return row < this.rowSizes.size?this.rowSizes.get(row):this.rowSizes.get(this.rowSizes.size - 1);
   }

   @Override
   public final boolean arrange(Array<CombatUnit> units, boolean flipped) {
      int count = units.size;

      for(int index = 0; index < count; ++index) {
         CombatUnit unit = units.get(index);
         if(unit != null) {
            // Every non-null unit is turned first: 90 degrees about Y when flipped, 270 otherwise.
            unit.getRotation().set(Vector3.Y, flipped?90.0F:270.0F);
         }
      }

      // rowEnd is the exclusive index where the current row stops; with sizes 3,2 the rows cover
      // indices 0-2, 3-4, then 5-6 and so on.
      int rowEnd = this.rowSize(0);
      int row = 0;
      int rowStart = 0;

      for(int index = 0; index < units.size; ++index) {
         CombatUnit unit = units.get(index);
         // Move on to the next row once the current one is full
         if(index == rowEnd) {
            ++row;
            int nextRowEnd = this.rowSize(row) + rowEnd;
            rowStart = rowEnd;
            rowEnd = nextRowEnd;
         }

         // A null entry still uses up its slot and leaves a gap.
         if(unit != null) {
            int slot = index - rowStart;
            int rowCount = this.rowSize(row);
            float scale;
            if(row == 0) {
               scale = frontRowScale;
            } else {
               scale = rowScale;
            }

            // Keeps a row within the arena height: with 4 slots, 4 × 0.325 = 1.3 exceeds 1, so the
            // scale drops to 0.25.
            if((float)rowCount * scale > 1.0F) {
               scale = 1.0F / (float)rowCount;
            }

            float slotWidth = scale * ArenaBounds.bounds.height;
            float height = ArenaBounds.bounds.height;
            float offset;
            if(flipped) {
               offset = -sideOffset;
            } else {
               offset = sideOffset;
            }

            offset = 0.5F * (offset * height);
            // With the defaults, rows start at 300 and each row sits 160 deeper, and each slot
            // adds 32 more, so row 1 slot 2 gets depth 524.
            float rowDepth = 300.0F + (float)row * (400.0F * spacing);
            float depth = 400.0F * spacing * stagger * (float)slot + rowDepth;
            float lateral;
            // Slots alternate to either side of the row's center
            if((rowCount & 1) == 1) {
               // Odd rows put slot 0 on the centre, then slots 1, 2, 3, 4 at -1, +1, -2, +2 slot
               // widths.
               if(slot > 0) {
                  int next = slot + 1;
                  int sign;
                  if((next & 1) == 0) {
                     sign = -1;
                  } else {
                     sign = 1;
                  }

                  lateral = (float)(sign * (next >> 1)) * slotWidth + offset;
               } else {
                  lateral = offset;
               }
            } else {
               // Even rows have no centre slot: slots 0, 1, 2, 3 land at -0.5, +0.5, -1.5, +1.5
               // slot widths.
               int sign;
               if((slot & 1) == 0) {
                  sign = -1;
               } else {
                  sign = 1;
               }

               lateral = (float)sign * ((float)(slot >> 1) * slotWidth + 0.5F * slotWidth) + offset;
            }

            // The kind ordinal modulo 14 maps to a fixed shift from -1 to +1 jitter widths, e.g.
            // ordinal 0 gives -1 and 13 gives +1, so equal kinds get equal shifts.
            float spread = ((float)(unit.getUnitData().getKind().ordinal() % 14) - 6.5F) / 6.5F * (jitter * slotWidth);
            // Depth goes on X, negated when flipped, and the lateral position goes on Z.
            unit.setPositionXZ(flipped?-depth:depth, spread + lateral);
            unit.setVelocity(unit.getPosition());
         }
      }

      return true;
   }
}
