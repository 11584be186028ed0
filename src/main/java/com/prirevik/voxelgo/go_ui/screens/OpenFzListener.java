/*
 * Debug-menu listener that opens a RewardListDialog over the debug screen's rewardList, with 0 as
 * its long first argument.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.RewardListDialog;

final class OpenFzListener extends ChangeListener {
    private DebugMenuScreen screen;

    OpenFzListener(DebugMenuScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // rewardList is read at click time, not at construction, so the dialog sees the list's
        // current contents.
        new RewardListDialog(0L, this.screen.rewardList).show();
    }
}
