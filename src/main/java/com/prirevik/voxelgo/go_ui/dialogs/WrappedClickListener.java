/*
 * Wraps another tap listener. On tap it clears the reward window's showDetails flag, closes the
 * window, then forwards the same event to the wrapped listener, so that listener runs after the
 * window is closed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class WrappedClickListener extends ClickTapListener {
    private RewardWindow owner;
    private ClickTapListener next;

    WrappedClickListener(RewardWindow owner, ClickTapListener next) {
        this.owner = owner;
        this.next = next;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        this.owner.showDetails = false;
        this.owner.close();
        this.next.onTap(inputEvent);
    }

}
