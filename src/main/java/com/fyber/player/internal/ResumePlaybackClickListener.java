/*
 * Dialog button listener that cancels the dialog, tells the player it was dismissed, and then
 * restarts the media player only when resumeAfterDialog is set and a media player exists.
 */
package com.fyber.player.internal;

import android.content.DialogInterface;

import com.fyber.utils.Logger;

final class ResumePlaybackClickListener implements DialogInterface.OnClickListener {

    private VideoPlayerView player;

    ResumePlaybackClickListener(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        player.onDialogDismissed();
        if (player.resumeAfterDialog && player.mediaPlayer != null) {
            try {
                // start() can throw IllegalStateException when the media player is not in a
                // startable state; this is logged as a warning rather than thrown on.
                player.mediaPlayer.start();
            } catch (IllegalStateException e) {
                Logger.warn("VideoPlayerView", "Unable to start video playback at this moment");
            }
        }
    }
}
