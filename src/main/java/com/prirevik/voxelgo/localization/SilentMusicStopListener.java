package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.audio.Music;

final class SilentMusicStopListener implements a.a.m {

    private float volume;
    private Music music;

    SilentMusicStopListener(SoundManager owner, float volume, Music music) {
        this.volume = volume;
        this.music = music;
    }

    /**
     * Stops the music only when the volume given at construction is zero or below. Otherwise the
     * call does nothing.
     */
    @Override
    public final void a(int type) {
        if (this.volume <= 0.0F) {
            this.music.stop();
        }

    }
}
