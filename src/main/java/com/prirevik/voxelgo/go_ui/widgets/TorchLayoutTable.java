/*
 * After the normal table layout, pins the owning node's torch effect to a zero-size point 47%
 * across and 83% up, for example (94, 83) in a 200x100 table.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class TorchLayoutTable extends Table {
    private MapNodeWidget node;

    TorchLayoutTable(MapNodeWidget node){ this.node = node; }

    @Override
    public final void layout() {
        super.layout();
        this.node.bottomEffect.setBounds(this.getWidth() * 0.47F, this.getHeight() * 0.83F, 0.0F, 0.0F);
        this.invalidate();
    }
}
