/*
 * Tween callback that stops the sound held by a PlayingSound whenever the tween fires, whatever
 * the event type.
 */
package com.prirevik.voxelgo.localization;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class MusicStopListener implements TweenCallback {

    private PlayingSound playback;

    MusicStopListener(SoundManager owner, PlayingSound playback) {
        this.playback = playback;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.playback.sound.stop();
    }
}
