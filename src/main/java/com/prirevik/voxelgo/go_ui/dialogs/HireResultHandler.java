/*
 * Applies a successful hire locally. It records the current server time as the hire time for the
 * screen's battle mode, marks the hero as hired and stores the mercenary data on the player. It
 * then notifies the pick listener if one was given and calls consumeBackPress on the screen. A
 * failed result changes nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.ResultCallback;
import com.prirevik.voxelgo.localization.TimeUtil;

final class HireResultHandler implements ResultCallback {
    private HireConfirmListener listener;

    HireResultHandler(HireConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        if (success) {
            listener.parent.entry.serverData.hireTimes.put(listener.parent.screen.battleMode, TimeUtil.serverNow());
            listener.parent.entry.serverData.heroData.hired = true;
            GameHolder.game.getPlayer().setOwnedItem(listener.parent.screen.battleMode, listener.parent.entry.serverData);
            if (listener.parent.screen.pickListener != null) {
                listener.parent.screen.pickListener.onPicked();
            }

            listener.parent.screen.consumeBackPress();
        }

    }
}
