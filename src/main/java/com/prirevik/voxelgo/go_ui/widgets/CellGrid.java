/*
 * Table that lays out pooled cells in rows of a fixed column count and keys each cell by its item.
 * setItems returns every current cell to the pool and clears the table. It then obtains, fills and
 * binds one cell per item, pads the last row with blanks and ends with a stretching spacer row.
 * getCell looks a cell up by the same item key.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.go_ui.UiHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CellGrid<S, T extends BaseInfoCell<S>> extends Table {
   private int columns = 4;
   private Pool<T> pool;
   private Map<S, T> cells;
   private CellBinder<S, T> binder;

   public CellGrid(Pool<T> pool, int requestedColumns, CellBinder<S, T> binder) {
      this.pool = pool;
      this.cells = new HashMap<>();
      this.columns = requestedColumns;
      this.binder = binder;
   }

   public final T getCell(S item) {
      return (T)this.cells.get(item);
   }

   public final void setItems(List<S> items) {
      for (T oldCell : this.cells.values()) {
         this.pool.free(oldCell);
      }

      this.cells.clear();
      this.clearChildren();

      for (S item : items) {
         T cell = this.pool.obtain();
         // Equal items share one map key, so getCell and the next setItems see only the last cell
         // made for such an item.
         this.cells.put(item, cell);
         cell.setData(item);
         if(this.binder != null) {
            this.binder.bind(item, cell);
         }

         this.add(cell);
         // The children are counted after the add, so with 4 columns a new row starts after the
         // 4th, 8th and later cells.
         if(this.getChildren().size % this.columns == 0) {
            this.row();
         }
      }

      // Fill the last row with empty cells
      int emptyCount = (this.columns - this.getChildren().size % this.columns) % this.columns;

      // With 4 columns and 6 items, 6 % 4 is 2, so (4 - 2) % 4 adds 2 blanks. With 8 items the
      // outer modulo gives 0 instead of 4.
      for(int i = 0; i < emptyCount; ++i) {
         this.add();
      }

      this.row();
      // The spacer takes the remaining height below the grid and has a fixed minimum made of two
      // scaled constants.
      this.add().expandY().height(UiHelper.scaledNeg2Point5 + UiHelper.scaled30);
   }
}
