/*
 * Result handler for the arena challenge confirmation dialog: on confirmation it opens the attack
 * screen for the stored opponent, passing true where ArenaRowListener's direct attack passes
 * false.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.BooleanCallback;
import com.prirevik.voxelgo.network.messages.ArenaOpponentInfo;

final class ChallengeConfirmListener implements BooleanCallback {

    private ArenaOpponentInfo challengeTarget;

    ChallengeConfirmListener(ArenaRowListener a, ArenaOpponentInfo selected) {
        challengeTarget = selected;
    }

    @Override
    public void onResult(boolean isConfirmed) {
        // A declined dialog does nothing, and the player stays on the arena list.
        if (isConfirmed) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(
                    new BattleArenaAttackScreen(this.challengeTarget.playerRow.info.userID, true, this.challengeTarget.lineup,
                            this.challengeTarget.playerRow.info.name));
        }
    }

}
