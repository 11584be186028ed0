/*
 * Handles taps on an expedition node view. Every tap plays the node sound. The view's callback
 * fires only when the chest is shown without its checkmark, and a missing callback is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.GameHolder;

final class NodeClickListener extends ClickTapListener {

    private ExpeditionNodeView nodeView;

    NodeClickListener(ExpeditionNodeView nodeView, ExpeditionOverviewScreen screen) {
        this.nodeView = nodeView;
    }

    @Override
    public final void onTap(InputEvent event) {
        // The sound plays before any state check, so locked or claimed nodes also make it.
        GameHolder.game.getSoundManager().play(SoundId.ui_expeditions_node_button);

		// Only an unopened chest notifies the callback.
		boolean isChest = nodeView.chestImage.isVisible() && !nodeView.checkImage.isVisible();
		if (isChest) {
            if(nodeView.callback != null){
                nodeView.callback.onFightRequested();
            }
		}
	}
}
