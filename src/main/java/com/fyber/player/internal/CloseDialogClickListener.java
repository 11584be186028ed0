/*
 * Dialog button listener that closes the player with the error reason passed in at construction,
 * plus a fixed message saying the dialog's close button was pressed.
 */
package com.fyber.player.internal;

import android.content.DialogInterface;

final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    private VideoPlayerView player;
    private String reason;

    CloseDialogClickListener(VideoPlayerView player, String reason) {
        this.player = player;
        this.reason = reason;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        player.closeWithError(reason, "Close button on the dialog was pressed");
    }
}
