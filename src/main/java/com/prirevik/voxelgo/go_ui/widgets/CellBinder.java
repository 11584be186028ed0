/*
 * Callback that fills a grid cell from its item each time the grid assigns cells to items.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface CellBinder<K, V> {
   void bind(K item, V cell);
}
