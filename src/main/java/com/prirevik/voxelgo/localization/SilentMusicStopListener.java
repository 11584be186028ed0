/*
 * Tween callback that stops the given Music when the tween fires, but only if the volume fixed at
 * construction is zero or below.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.audio.Music;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class SilentMusicStopListener implements TweenCallback {

    private float volume;
    private Music music;

    SilentMusicStopListener(SoundManager owner, float volume, Music music) {
        this.volume = volume;
        this.music = music;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        // E.g. a volume of 0.0 stops the track, while 0.2 leaves it playing.
        if (this.volume <= 0.0F) {
            this.music.stop();
        }

    }
}
