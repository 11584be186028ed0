package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.asset.SoundId;

/** One playing instance of a sound, kept so that it can be faded, paused or stopped later. */
public class PlayingSound implements Pool.Poolable {
    public Sound sound;
    /** The id that Sound.play returned for this instance. */
    public long playId;
    public float volume;
    public boolean fading;
    /** The impact that the sound's path names, or null. */
    public SoundId impact;

    @Override
    public void reset() {
        sound = null;
        playId = 0;
        volume = 0;
        fading = false;
        impact = null;
    }
}
