/*
 * Presents a trap-window outcome. A victory or a JACKPOT result switches the header to the victory
 * art, and JACKPOT also shows the star burst. DungeonTrapWindow.showResult then runs, a button is
 * installed, and buttons are re-enabled before the tutorial settle event is posted.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.CombatEffectType;

final class ResultRevealTask implements Runnable {
    
    final TrapDisarmListener owner;
    private boolean victory;


    ResultRevealTask(TrapDisarmListener owner, boolean victory) {
        this.owner = owner;
        this.victory = victory;
    }


    @Override
    public final void run() {
        // JACKPOT counts as a win here even when victory is false.
        if (victory || owner.window.result2 == CombatEffectType.JACKPOT) {
            owner.window.headerImage.setDrawable(owner.window.skin.getDrawable("base/retheme/main_header_victory"));
            if (owner.window.result2 == CombatEffectType.JACKPOT) {
                owner.window.starBurst.showNow();
            }
        }
        
        // Show the result
        DungeonTrapWindow.showResult(owner.window, owner.window.result2, owner.state);
        
        // Change continue button
        Button revealButton = WidgetFactory.progressBar(owner.window.skin, owner.window.result2 == CombatEffectType.JACKPOT || owner.window.result2 == CombatEffectType.NONE ? AboutLabels.continueText : AboutLabels.closeText);
        revealButton.addListener(new RevealContinueListener(this));
        owner.window.buttonContainer.setActor(revealButton);
        DungeonTrapWindow.setButtonsEnabled(owner.window, true);
        // Posted after the button swap and the re-enabling, matching the order in
        // FinishDisarmTask.
        EventBus.post(EventFactory.newContextEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), TutorialEvent.DUNGEON_TRAP_WINDOW_SETTLE));
    }
}
