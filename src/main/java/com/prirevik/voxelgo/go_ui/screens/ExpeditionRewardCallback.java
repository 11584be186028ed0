/*
 * Handles the server reply to the chest claim. A successful reply whose result is a Collection
 * shows the reward popup, asks for fresh expedition state and, before the last chapter, schedules
 * a move to the next page. A failure, or any other result type, does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.game.RequestCallback;
import aurelienribon.tweenengine.Tween;

import java.util.Collection;

import com.prirevik.voxelgo.network.messages.RewardDrop;

final class ExpeditionRewardCallback implements RequestCallback {
    final ExpeditionPanel screen;

    ExpeditionRewardCallback(ExpeditionPanel screen) {
        this.screen = screen;
    }

    @Override
    public final void onResult(boolean successful, Object result) {
        if (successful) {
            @SuppressWarnings("unchecked")
            Collection<RewardDrop> drops = result instanceof Collection ? (Collection<RewardDrop>) result : null;
            if (drops != null) {
                // Records which chapter the claim came from before the state request goes out.
                screen.context.pendingNodeIndex = screen.chapterIndex;
                UiHelper.showRewardPopup(screen.skin, drops);
                screen.context.requestExpeditionState();
                // Index 4 is the last chapter, so no advance is scheduled there.
                if (screen.chapterIndex < 4) {
                    // Move on to the next chapter after a short delay.
                    Tween newTween = Tween.call(new ExpeditionAdvanceCallback(this)).delay(0.35f);
                    screen.context.updater.add(newTween);
                }
            }
        }
    }
}
