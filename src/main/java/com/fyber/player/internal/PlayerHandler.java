/*
 * Handler that turns queued messages into actions on a video player view. A message's what selects
 * a message type code, MessageCodeMap turns that code into a case number, and each case calls the
 * player to start, pause, resume or stop playback, show or hide buffering, forward progress, or
 * handle errors and timeouts.
 */
package com.fyber.player.internal;

import android.os.Handler;
import android.os.Message;
import com.prirevik.voxelgo.GameHolder;

import com.fyber.ResourceIds;
import com.fyber.utils.Logger;

import java.lang.ref.WeakReference;

final class PlayerHandler extends Handler {

    /**
     * Weak, so pending messages do not keep the view alive; once the view is collected, incoming
     * messages are ignored.
     */
    private WeakReference<VideoPlayerView> playerRef;

    PlayerHandler(VideoPlayerView player) {
        this.playerRef = new WeakReference<>(player);
    }

    @Override
    public void handleMessage(Message message) {
        // what is an index into the codes array, not a type value, so it must lie within that
        // array's bounds; the code found there is shifted down by one to index the map.
        int messageType = MessageType.codes()[message.what];
        VideoPlayerView player = playerRef.get();
        if (player != null) {
            // message type values are 1-based
            switch (MessageCodeMap.messageCodeMap[messageType - 1]) {

                case 1: //MessageType.RESUME
                    player.resumePlayback();
                    break;

                case 2: //MessageType.BUFFERING_START
                    player.showBufferingIndicator();
                    Logger.debug("VideoPlayerView", "Buffering video");
                    break;

                case 3: //MessageType.BUFFERING_END
                    player.hideBufferingIndicator();
                    Logger.debug("VideoPlayerView", "No longer buffering video");
                    break;

                case 4: //MessageType.PROGRESS_UPDATE
                    // Progress is delivered only when a listener is set, and the value is read
                    // from the player when the message is handled, not carried in the message.
                    if (null != player.progressListener) {
                        player.progressListener.onProgress(player.progress);
                    }
                    break;

                case 5: //MessageType.STOP
                    player.stopPlayback();
                    player.resetPlayer();
                    break;

                case 6: //MessageType.PAUSE
                    player.pausePlayback();
                    break;

                case 7: //MessageType.PLAYBACK_ERROR
                    // The buffering indicator is hidden first so it does not stay visible while
                    // the error dialog is shown.
                    player.hideBufferingIndicator();
                    player.showAlertDialog(GameHolder.playerText(ResourceIds.RV_ALERT_DIALOG_TITLE),
                            GameHolder.playerText(ResourceIds.RV_ERROR_DIALOG_MESSAGE_DEFAULT),
                            "OK", "error");
                    break;

                case 8: //MessageType.LOADING_ERROR
                    Logger.error("VideoPlayerView", "displayErrorLoadingDialog(): Error Loading video");
                    // Progress updates stop before the media player is released; the player then
                    // shows an alert dialog, or, when error dialogs are disabled, reports the
                    // error and finishes with the video reason.
                    player.stopProgressUpdates();
                    player.releaseMediaPlayer();
                    if (player.errorDialogEnabled) {
                        player.showAlertDialog(GameHolder.playerText(ResourceIds.RV_ALERT_DIALOG_TITLE),
                                GameHolder.playerText(ResourceIds.RV_ALERT_DIALOG_MESSAGE),
                                "OK", "error");
                    } else {
                        player.reportError();
                        player.finishWithError("video");
                    }
                    break;

                case 9: //MessageType.START
                    player.startPlayback();
                    break;

                case 10: //MessageType.TIMEOUT
                    player.handleTimeout();
                    break;

            }
        }
    }
}
