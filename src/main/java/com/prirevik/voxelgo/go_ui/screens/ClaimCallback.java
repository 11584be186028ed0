package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmCallback;

/**
 * Runs on accept only. It sends the reset request for the battle mode of the listener that opened
 * the dialog.
 */
final class ClaimCallback implements ConfirmCallback
{
    private ClaimClickListener owner;

    /**
     * Constructs a ConfirmCallback that resets the battle mode of the given listener when accepted.
     */
    ClaimCallback( ClaimClickListener listener )
    {
        this.owner = listener;
    }

    // Called when the player accepts their purchase
    @Override
    public final void onAccept()
    {
        ServerRequests.resetDifficultyMode( this.owner.battleMode );
    }

}
