package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.ResultCallback2;

final class JobPostResultCallback implements ResultCallback2 {

    private JobHeroPostCallback callback;

    JobPostResultCallback(JobHeroPostCallback jobHeroPostCallback) {
        this.callback = jobHeroPostCallback;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        // On failure nothing is redrawn, so the board stays as it was.
        if (success) {
            this.callback.widget.screen.onShowContent();
        }
    }
}
