/*
 * Tap handler for the unlock button. It reports CONFIRM to the optional DecisionCallback, fires a
 * tutorial press event for the tapped actor, and then closes the unlock dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class UnlockConfirmListener extends ClickTapListener {
    private UnlockHeroDialog unlockDialog;
    private DecisionCallback callback;

    UnlockConfirmListener(UnlockHeroDialog unlockDialog, DecisionCallback callback) {
        this.unlockDialog = unlockDialog;
        this.callback = callback;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        // A null callback skips only the decision report; the tutorial event and the close still
        // happen.
        if (this.callback != null) {
            this.callback.onDecision(Decision.CONFIRM);
        }
        TutorialEventBuilder.firePressButton(inputEvent.getListenerActor());
        this.unlockDialog.close();
    }
}
