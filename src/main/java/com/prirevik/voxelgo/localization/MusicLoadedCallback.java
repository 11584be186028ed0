package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.prirevik.voxelgo.game.data.audio.SoundEffects;

/**
 * Runs once the music at path has loaded. It stores the music as the owner's current track and
 * starts it looping.
 */
final class MusicLoadedCallback implements LoadedCallback {

    private SoundManager owner;
    private String path;
    private Music music;

    MusicLoadedCallback(SoundManager owner, String path, Music music) {
        this.owner = owner;
        this.path = path;
        this.music = music;
    }

    @Override
    public final void finishedLoading(AssetManager assetManager, String fileName, Class type) {
        // The path is stored first because musicTargetVolume below reads it back from musicPath.
        this.owner.musicPath.set(this.path);
        this.owner.music.set(this.owner.assetLoader.get(this.path, (LoadedCallback)null));
        Music loaded = (Music)this.owner.music.get();
        // If nothing was stored, no music is played.
        if (loaded != null) {
            loaded.setLooping(true);
            // The base volume is scaled per track, e.g. 0.8 music volume times 0.5 impact scale
            // gives 0.4.
            float volume = this.owner.getMusicVolume() * SoundEffects.getImpactScale(this.path, false);
            this.owner.playMusic(volume, SoundManager.musicTargetVolume((String)this.owner.musicPath.get(), volume, this.music != null));
        }

    }
}
