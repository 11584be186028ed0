/*
 * Callback interface that receives a StarLevel value through onSelect.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.StarLevel;

public interface SelectionListener {
    void onSelect(StarLevel item);
}
