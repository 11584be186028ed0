/*
 * Runs 1.5s after the disarm tap to present the outcome. It opens the chest when due, marks a
 * success with the victory header and, on a jackpot, the star burst. It then calls showResult,
 * installs the close or continue button, sets revealed and posts the tutorial settle event.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.CombatEffectType;

final class FinishDisarmTask implements Runnable {
    
    final DisarmClickListener owner;
    private boolean victory;


    FinishDisarmTask(DisarmClickListener owner, boolean victory) {
        this.owner = owner;
        this.victory = victory;
    }


    @Override
    public final void run() {
        final ChestRewardDialog dialog = this.owner.owner;
        // The chest opens on a success, or on a fired trap that still came with drops.
        if (this.victory || !dialog.rewardList.isEmpty()) {
            ChestRewardDialog.playOpenAnimation(dialog);
        }
        if (this.victory) {
            dialog.headerImage.setDrawable(dialog.skin.getDrawable("base/retheme/main_header_victory"));
            if (dialog.jackpot) {
                dialog.starBurst.showNow();
            }
        }

        // Show the result
        ChestRewardDialog.showResult(dialog, dialog.reward, this.owner.playerData);
        // The label reads close when a trap fired with no drops, and continue in every other case.
        Button closeButton = WidgetFactory.progressBar(dialog.skin, dialog.rewardList.size() <= 0 && dialog.reward != CombatEffectType.NONE ? AboutLabels.closeText : AboutLabels.continueText);
        closeButton.addListener(new CloseRevealListener(this));
        dialog.buttonContainer.setActor(closeButton);
        ChestRewardDialog.setRevealed(dialog, true);
        // Posted last, once the button and the revealed flag are in place.
        EventBus.post(EventFactory.newContextEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), TutorialEvent.DUNGEON_TRAP_WINDOW_SETTLE));
    }
}
