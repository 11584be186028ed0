/*
 * Redraws the job board after a POST_HERO command reports success. It reaches the screen through
 * the posting callback's widget, and a failed result changes nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.RequestCallback;

final class JobPostResultCallback implements RequestCallback {

    private JobHeroPostCallback callback;

    JobPostResultCallback(JobHeroPostCallback jobHeroPostCallback) {
        this.callback = jobHeroPostCallback;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        if (success) {
            this.callback.widget.screen.onShowContent();
        }
    }
}
