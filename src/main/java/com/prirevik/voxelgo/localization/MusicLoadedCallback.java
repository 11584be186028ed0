/*
 * Runs when a requested background track finishes loading. It records the path and the fetched
 * Music on the SoundManager, sets the track looping and passes a target volume to
 * updateCurrentMusic. That volume is the manager's music volume times the path's impact scale.
 * musicTargetVolume then adjusts it using whether a Music was supplied at construction.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.prirevik.voxelgo.game.data.audio.SoundEffects;

final class MusicLoadedCallback implements LoadedCallback {

    private SoundManager owner;
    private String path;
    /**
     * Only tested for null; the result is passed as the last argument of musicTargetVolume.
     */
    private Music music;

    MusicLoadedCallback(SoundManager owner, String path, Music music) {
        this.owner = owner;
        this.path = path;
        this.music = music;
    }

    @Override
    public final void finishedLoading(AssetManager assetManager, String fileName, Class type) {
        // The path is stored first because musicTargetVolume below reads it back from currentMusicPath.
        this.owner.currentMusicPath.set(this.path);
        this.owner.currentMusic.set(this.owner.assetLoader.getMusic(this.path, (LoadedCallback)null));
        Music loaded = this.owner.currentMusic.get();
        // If the asset loader returns null, currentMusic stays null and no volume update happens.
        if (loaded != null) {
            loaded.setLooping(true);
            float volume = this.owner.getMusicVolume() * SoundEffects.getImpactScale(this.path, false);
            this.owner.updateCurrentMusic(1f, SoundManager.musicTargetVolume(this.owner.currentMusicPath.get(), volume, this.music != null));
        }

    }
}
