package com.prirevik.voxelgo.localization;

final class MusicStopListener implements a.a.m {

    private PlayingSound playback;

    MusicStopListener(SoundManager owner, PlayingSound playback) {
        this.playback = playback;
    }

    /**
     * Stops the sound of the playback given at construction, whatever type is passed.
     */
    @Override
    public final void a(int type) {
        this.playback.sound.stop();
    }
}
