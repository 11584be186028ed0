// Stand-in for the offerwall SDK's video player core (not on Maven Central).
package com.fyber.player.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the offerwall SDK video player core (not served by Maven Central): a view that plays a video in a MediaPlayer, with an overlay, a buffering indicator and
 * alert dialogs, driven by PlayerHandler's messages.
 */
public class VideoPlayerView extends FrameLayout {
    public interface ProgressListener {
        void onProgress(int progress);
    }

    public interface Interceptor {
        boolean isEnabled();
    }

    ProgressListener progressListener;
    Interceptor interceptor;
    int progress;
    boolean errorDialogEnabled = true;
    boolean resumeAfterDialog;
    MediaPlayer mediaPlayer;
    final View overlayView;
    private final View bufferingView;
    private String error;

    public VideoPlayerView(Context context) {
        super(context);
        overlayView = new View(context);
        bufferingView = new View(context);
        bufferingView.setVisibility(View.GONE);
        addView(overlayView);
        addView(bufferingView);
    }

    void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    void resumePlayback() {
        startPlayback();
    }

    void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        progress = 0;
    }

    void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    void stopProgressUpdates() {
        progressListener = null;
    }

    void showBufferingIndicator() {
        bufferingView.setVisibility(View.VISIBLE);
    }

    void hideBufferingIndicator() {
        bufferingView.setVisibility(View.GONE);
    }

    void showAlertDialog(String title, String message, String button, String reason) {
        resumeAfterDialog = mediaPlayer != null && mediaPlayer.isPlaying();
        pausePlayback();
        new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message)
                .setPositiveButton(button, new CloseDialogClickListener(this, reason)).show();
    }

    void onDialogDismissed() {
    }

    void reportError() {
        error = error == null ? "error" : error;
    }

    void finishWithError(String reason) {
        error = reason;
        releaseMediaPlayer();
        setVisibility(View.GONE);
    }

    void closeWithError(String reason, String message) {
        finishWithError(reason);
    }

    void handleCompletion() {
        stopPlayback();
        setVisibility(View.GONE);
    }

    void handleTimeout() {
        closeWithError("timeout", "Video timed out");
    }
}
