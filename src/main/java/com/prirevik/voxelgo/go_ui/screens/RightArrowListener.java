/*
 * Right arrow handler: the pager moves to the next chapter only when all three nodes are claimed
 * and the third node's check image is visible.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class RightArrowListener extends ClickTapListener {

    private ExpeditionMapTable map;

    RightArrowListener(ExpeditionMapTable map, ExpeditionOverviewScreen context) {
        this.map = map;
    }

    @Override
    public final void onTap(InputEvent event) {
        if (!map.firstNode.node.claimed || !map.secondNode.node.claimed || !map.thirdNode.node.claimed || !map.thirdNode.checkImage.isVisible()) {
            // With all three nodes claimed but no check on the third node, the
            // chapter-not-completed message shows; any unclaimed node gives the nodes-not-cleared
            // message.
            if (map.firstNode.node.claimed && map.secondNode.node.claimed && map.thirdNode.node.claimed && !map.thirdNode.checkImage.isVisible()) {
                map.context.showErrorMessage(AboutLabels.chapterNotCompleted);
            } else {
                map.context.showErrorMessage(AboutLabels.nodesNotCleared);
            }
        } else {
            map.context.pager.scrollToNext();
        }
    }
}
