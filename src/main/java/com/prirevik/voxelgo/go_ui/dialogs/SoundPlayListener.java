/*
 * Plays one sound when its button in the audio test panel changes, loading the sound first if the
 * asset manager does not have it yet. The looping flag chooses between playing a sound instance
 * and playing an entity sound with no entity.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.localization.SoundManager;

final class SoundPlayListener extends ChangeListener {
    private VGoAssetManager assetManager;
    private boolean looping;
    private SoundId soundInfo;
    private SoundManager soundPlayer;

    SoundPlayListener(DebugAudioTestPanel soundHost, VGoAssetManager assetManager, SoundId id, boolean loop, SoundManager sm) {
        this.assetManager = assetManager;
        this.soundInfo = id;
        this.looping = loop;
        this.soundPlayer = sm;
    }

    public void changed(ChangeEvent event, Actor actor) {
        if (!this.assetManager.isLoaded(this.soundInfo.getPath())) {
            this.assetManager.load(this.soundInfo.getPath(), Sound.class);
            // Waiting for loading here means the sound is available to the play call below.
            this.assetManager.finishLoading();
        }
        if (this.looping) {
            this.soundPlayer.playSoundInstance(this.soundInfo.getPath(), 1.0f, false, 1.0f, false);
        } else {
            this.soundPlayer.playEntitySound(null, this.soundInfo.getPath(), 1.0f, false);
        }
    }
}
