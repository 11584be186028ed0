package com.prirevik.voxelgo.go_ui.dialogs;

import anim.events.AnimationCallback;

/**
 * Reveals the dust poof; the event type is ignored.
 */
final class RevealStep implements AnimationCallback {

    private ChestRewardDialog owner;

    RevealStep(ChestRewardDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onEvent(int type) {
        owner.dustPoof.setVisible(true);
        owner.dustPoof.showNow();
    }
}
