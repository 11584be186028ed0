/*
 * Once the asset is ready, it stores the track in the manager's battleMusic slot and starts
 * playback.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

/**
 * Starts the loaded battle track looping. Its volume is the per-path sound volume times the
 * factor given at construction.
 */
final class MusicPlayCallback implements LoadedCallback {

    private SoundManager owner;
    private String path;
    private float volume;

    MusicPlayCallback(SoundManager owner, String path, float volume) {
        this.owner = owner;
        this.path = path;
        this.volume = volume;
    }

    @Override
    public final void finishedLoading(AssetManager assetManager, String fileName, Class type) {
        // Replaces whatever battleMusic held; a null result leaves the slot empty and skips
        // playback.
        this.owner.battleMusic.set(this.owner.assetLoader.getMusic(this.path, (LoadedCallback)null));
        Music loaded = this.owner.battleMusic.get();
        if (loaded != null) {
            loaded.setLooping(true);
            loaded.play();
            // Volume is applied after play starts; e.g. sound volume 0.8 with factor 0.5 gives
            // 0.4.
            loaded.setVolume(this.owner.getSoundVolume(this.path) * this.volume);
        }

    }
}
