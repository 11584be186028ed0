/*
 * Tap listener for the close button that FinishDisarmTask builds; a tap closes the
 * ChestRewardDialog, reached through the task's listener owner.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class CloseRevealListener extends ClickTapListener {
    
    private FinishDisarmTask finish;


    CloseRevealListener(FinishDisarmTask finish) {
        this.finish = finish;
    }


    @Override
    public final void onTap(InputEvent event) {
        finish.owner.owner.close();
    }
}
