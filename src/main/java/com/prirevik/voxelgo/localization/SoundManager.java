package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ReflectionPool;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.data.audio.SoundEffects;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.Observable;
import com.prirevik.voxelgo.game.dungeon.Progressive;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.events.EmptyAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.NoopAction;
import com.prirevik.voxelgo.game.events.PauseAction;
import com.prirevik.voxelgo.game.events.TextScaleEvent;
import com.prirevik.voxelgo.game.events.VisibilityEvent;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CombatScreen;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Expo;

/**
 * Manages playing many sound effects as well as background music
 */
public final class SoundManager implements Observable {

    /**
     * The fade duration of the main theme when fading it to silence
     */
    private static float mainMusicSilentVolume = 0.1f;

    /**
     * The fade duration of the main theme when it follows other music
     */
    private static float mainMusicFullVolume = 2f;

    /**
     * Returned by musicTargetVolume as the fade duration for a track other than the main theme
     * whose target volume is 0 or below.
     */
    private static float musicSilentVolume = 2f;

    /**
     * Returned by musicTargetVolume for a track other than the main theme with a positive volume
     * when music was already set.
     */
    private static float musicFadeInVolume = 0.1f;

    /**
     * Returned by musicTargetVolume for any track with a positive volume when no music was set
     * before.
     */
    private static float unitVolume = 1f;

    /**
     * The duration over which the music should fade out
     */
    private static float musicFadeOutDuration = 0.5f;

    public static float fadeDuration = 2f;
    public static float volumeScale = 1f;

    VGoAssetManager assetLoader;

    private GameMain game;

    /**
     * Holds the device info, may be null until it is set
     */
    private DeviceInfo deviceInfo;

    private boolean soundEnabled = true;
    private boolean musicEnabled = true;

    /**
     * Generates random numbers
     */
    private Random random;

    /**
     * The current music being played
     */
    final AtomicReference<Music> currentMusic = new AtomicReference<>();

    /**
     * The current music path being played
     */
    final AtomicReference<String> currentMusicPath = new AtomicReference<>();

    /**
     * The current battle music being played
     */
    final AtomicReference<Music> battleMusic = new AtomicReference<>();

    /**
     * The currently active playing sounds
     */
    final Map<Progressive, Array<PlayingSound>> activeSounds = new HashMap<>();

    /**
     * Tracks the next index into each chained sound set, per entity
     */
    private final Map<Progressive, Map<SoundId, Integer>> playCounts = new HashMap<>();

    /**
     * A pool of playing sounds
     */
    private final Pool<PlayingSound> soundPool = new ReflectionPool<>(PlayingSound.class);

    private TweenManager tweenManager = new TweenManager();

    /**
     * Holds the volume level to be applied to all sound effects
     */
    private float effectVolume = 1f;

    /**
     * The volume we are currently applying to all music playbacks
     */
    private float musicVolume = 1f;

    /**
     * Once more than this many sounds are counted, playEntitySound scales the play chance of
     * sounds whose chance is below 1.
     */
    private int maxSoundsPerSecond = 10;

    /**
     * Counts sounds since lastCountResetTime; update logs the count and resets it about once a
     * second.
     */
    private int soundsPlayedThisSecond = 0;

    /**
     * Milliseconds from System.currentTimeMillis, first set in registerListeners.
     */
    private long lastCountResetTime = 0;

    /**
     * Pauses all sounds being played for entities
     */
    void pauseAllSounds() {
        // Only entity sounds in activeSounds are paused; sounds from playSoundInstance are never
        // tracked there.
        for (Array<PlayingSound> sounds : activeSounds.values()) {
            for (PlayingSound snd : sounds) {
                Sound soundToPause = snd.sound;
                if (soundToPause != null) {
                    soundToPause.pause(snd.playId);
                }
            }
        }
    }

    /**
     * Resumes all sounds being played for entities
     */
    void resumeAllSounds() {
        // Each sound resumes by its stored playId, so the same instance continues rather than
        // restarting.
        for (Array<PlayingSound> sounds : activeSounds.values()) {
            for (PlayingSound snd : sounds) {
                Sound soundToResume = snd.sound;
                if (soundToResume != null) {
                    soundToResume.resume(snd.playId);
                }
            }
        }
    }

    /**
     * Creates the manager
     */
    public SoundManager(GameMain game) {
        // assetLoader is set before listeners are registered, because the handlers lead into
        // playEntitySound, which loads through it.
        assetLoader = game.getAssetManager();
        this.game = game;
        registerListeners();
    }

    /**
     * Sets the associated device info
     */
    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        // Must run before canPlaySound or canPlayMusic, since getSystemVolume reads deviceInfo.
        this.deviceInfo = deviceInfo;
    }

    /**
     * Registers handlers for various game events
     */
    public final void registerListeners() {
        // TextScaleEvent plays an entity sound, VisibilityEvent fades or stops entity sounds, and
        // EmptyAction pauses all tracked sounds.
        EventBus.subscribe(TextScaleEvent.class, new PlaySoundEventListener(this));
        EventBus.subscribe(VisibilityEvent.class, new PlayEntitySoundListener(this));
        EventBus.subscribe(EmptyAction.class, new PauseSoundsListener(this));
        EventBus.subscribe(NoopAction.class, new OwnerActionListener(this));
        EventBus.subscribe(PauseAction.class, new StopAllSoundsListener(this));
        // The first one-second counting window starts here.
        lastCountResetTime = System.currentTimeMillis();
    }

    /**
     * Update our tweens and log stuff
     */
    public final void update(float delta) {
        tweenManager.update(delta);
        if (System.currentTimeMillis() - lastCountResetTime >= 1000) {
            // With nothing counted, lastCountResetTime is left unchanged and the window stays
            // open.
            if (soundsPlayedThisSecond > 0) {
                Gdx.app.log(SoundManager.class.getSimpleName(),
                            LocalizedStrings.formatDate(System.currentTimeMillis()) + " - " + "sounds tried to play last second: "
                                    + soundsPlayedThisSecond);
                soundsPlayedThisSecond = 0;
                lastCountResetTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Gets the music volume for an asset (but does not actually start playing it)
     */
    public final float getSoundVolume(String asset) {
        // Example: an impact scale of 0.5 and a musicVolume of 0.8 give 0.4; effectVolume plays no
        // part.
        float soundEffectVolume = 1f;
        soundEffectVolume *= SoundEffects.getImpactScale(asset, false);
        soundEffectVolume *= musicVolume;
        return soundEffectVolume;
    }

    /**
     * @return the relative music volume
     */
    public final float getMusicVolume() {
        return musicVolume;
    }

    /**
     * Sets the volume for music playback
     */
    public final void setMusicVolume(float volume) {
        // Stored before the enable check so that music restarted below picks up the new volume.
        this.musicVolume = volume;

        // When volume is set to 0, disable music. When re-enabled, restart music.
        boolean enabled = volume > 0;
        // Music is only started or stopped when the volume crosses between zero and nonzero; other
        // changes just adjust the volume below.
        if (musicEnabled != enabled) {
            musicEnabled = enabled;
            if (enabled) {
                CombatScreen combatScreen;
                BaseScreen screen = game.getScreenManager().getCurrentScreen();

                // CombatScreens restart their own battle music
                if (screen instanceof CombatScreen) {
                    combatScreen = (CombatScreen) screen;
                    combatScreen.playBattleMusic();
                }
                // Loading screen and null screens should not trigger music
                else if (screen != null && !(screen instanceof LoadingScreen)) {
                    // Any other screen gets the main theme; playMusic returns early if that track
                    // is already playing.
                    playMusic(SoundId.main_screen_music.getPath());
                }
            } else {
                // Both references are cleared, so the isPlaying checks below find nothing.
                stopCurrentMusic();
                stopBattleMusic();
            }
        }

        // Also update the current music volume and the volume of the battle music so it changes dynamically
        Music music = currentMusic.get();
        // Music that is not playing keeps its volume.
        if (music != null && music.isPlaying()) {
            float vol;
            vol = getSoundVolume(currentMusicPath.get());
            music.setVolume(vol);
        }

        music = battleMusic.get();
        if (music != null && music.isPlaying()) {
            float vol;
            // Volume comes from the battle_music path, whatever track playBattleMusic was given.
            vol = getSoundVolume(SoundId.battle_music.getPath());
            music.setVolume(vol);
        }
    }

    /**
     * @return the volume to be applied to *all* sound effects
     */
    public final float getEffectVolume() {
        return effectVolume;
    }

    /**
     * Sets the volume to be applied to *all* sound effects
     */
    public final void setEffectVolume(float volume) {
        // Unlike setMusicVolume, the enable logic runs on every call, not only when the state
        // changes.
        this.effectVolume = volume;
        // Sound is enabled only while the sound level is above 0
        boolean enabled = volume > 0;
        soundEnabled = enabled;

        // Turn off all sounds if we disable them
        if (!enabled) {
            // Stops every Sound, including untracked ones; entries in activeSounds are kept.
            stopAllSounds();
        } else {
            // Let the current screen load its sounds again
            BaseScreen screen = game.getScreenManager().getCurrentScreen();
            if (screen != null) {
                // Nothing stopped earlier is restarted here; reloading is left to the screen.
                screen.loadDeferredSounds();
            }
        }
    }

    /**
     * This will start a tween that fades out a sound over the specified duration
     */
    public final void fadeOutSound(PlayingSound playingSound, float duration) {
        // playingSound stays in activeSounds and is not returned to soundPool here.
        Tween tween = Tween.to(playingSound, 1, duration).target(0f);
        tweenManager.add(tween);
    }

    /**
     * Plays an instance of a sound
     */
    public final void play(final SoundId sound) {
        // Plays one of the sound's variants, or the sound itself when it has none, at the default scale.
        final String pathToPlay = sound.resolve().getPath();
        playSound(pathToPlay, 1.0f);
    }

    /**
     * Plays an instance of a sound
     *
     * @param soundFilePath path to sound file
     * @param volumeScale a multiplier beyond the default sound scale (generally set this to 1.0 unless there's a very good reason not to)
     */
    public final void playSound(String soundFilePath, float volumeScale) {
        // No fade-in, and the play chance is always rolled.
        playSoundInstance(soundFilePath, volumeScale, false, 1f, true);
    }

    /**
     * Plays a single sound instance, without any association to a particular entity. These sounds are explicitly NOT added to the
     * activeSounds map.
     *
     * @param soundFilePath path to sound file
     * @param volumeScale a multiplier beyond the default sound scale (generally set this to 1.0 unless there's a very good reason not to)
     * @param fadeIn whether or not this sound should be faded in to full volume.
     * @param fadeDuration the duration over which the sound will be faded in.
     * @param checkPlayChance whether or not to roll against the play chance of this sound
     * @return the PlayingSound if it is being faded in, else null
     */
    public final PlayingSound playSoundInstance(String soundFilePath, float volumeScale, boolean fadeIn, float fadeDuration,
            boolean checkPlayChance) {

        // Checked first so that a disabled or muted device neither advances the chain index nor
        // marks the sound used.
        if (!canPlaySound()) {
            return null;
        }

        String pathToPlay = soundFilePath;

        List<SoundId> impacts = SoundEffects.getChainedImpacts(pathToPlay);
        if (impacts != null) {
            // Sounds without an entity share one counter map stored under the null key, which
            // HashMap allows.
            Map<SoundId, Integer> playCount = playCounts.get(null);
            if (playCount == null) {
                playCount = new HashMap<>();
                playCounts.put(null, playCount);
            }

            SoundId impact = SoundEffects.getImpactByName(pathToPlay);

            Integer count = playCount.get(impact);
            if (count == null) {
                count = 0;
            }

            // Example: with 3 chained impacts the stored index cycles 0, 1, 2, 0, while the
            // current count picks this play's sound. The index advances even if the sound is
            // skipped below.
            playCount.put(impact, (count + 1) % impacts.size());
            pathToPlay = impacts.get(count).getPath();
        }

        // When no Sound comes back, nothing is played, but the chain index has already moved on.
        Sound sound = assetLoader.getSound(pathToPlay, (LoadedCallback) null);
        if (sound == null) {
            return null;
        }

        float volume;

        long millis = System.currentTimeMillis();
        // The same millis is later passed to markUsed.
        if (!SoundEffects.isReady(pathToPlay, millis)) {
            return null;
        }
        if (checkPlayChance) {
            // The scale is used as a probability: 0.3 plays about 30% of the time, 1 or more
            // always plays.
            float chance = SoundEffects.getDefaultScale(pathToPlay);
            if (chance < RandomPicker.getRandom().nextFloat()) {
                return null;
            }
        }

        // Example: effectVolume 0.5, volumeScale 1 and an impact scale of 0.8 give 0.4.
        volume = effectVolume * volumeScale * SoundEffects.getImpactScale(pathToPlay, false);
        float durationDelta = SoundEffects.getRandomDuration(pathToPlay);

        SoundEffects.markUsed(pathToPlay, millis);
        // Counted before play, so attempts whose play fails are included.
        soundsPlayedThisSecond++;

        long playId;
        // Only iOS and Desktop get the pitch from getRandomDuration; other platforms use the
        // single-argument play.
        if (Gdx.app.getType() == ApplicationType.iOS || Gdx.app.getType() == ApplicationType.Desktop) {
            // A fade-in starts silent; its PlayingSound comes from soundPool and is not put in
            // activeSounds, so the caller holds it.
            float finalVolume = fadeIn ? 0f : volume;
            playId = sound.play(finalVolume, durationDelta, 0f);
            if (fadeIn) {
                PlayingSound playingSnd = soundPool.obtain();
                playingSnd.sound = sound;
                playingSnd.playId = playId;
                playingSnd.volume = 0;
                playingSnd.impact = SoundEffects.impactsByName.get(pathToPlay);
                Tween tween = Tween.to(playingSnd, 1, fadeDuration).target(volume);
                tweenManager.add(tween);
                return playingSnd;
            }

        } else {
            // Same handling as above, without pitch.
            float finalVolume = fadeIn ? 0f : volume;
            playId = sound.play(finalVolume);
            if (fadeIn) {
                PlayingSound playingSnd = soundPool.obtain();
                playingSnd.sound = sound;
                playingSnd.playId = playId;
                playingSnd.volume = 0;
                playingSnd.impact = SoundEffects.impactsByName.get(pathToPlay);
                Tween tween = Tween.to(playingSnd, 1, fadeDuration).target(volume);
                tweenManager.add(tween);
                return playingSnd;
            }
        }
        // Sounds that do not fade in are not tracked, so null is returned.
        return null;
    }

    /**
     * Starts playing a sound for an entity and tracks it so it can be faded or stopped later.
     */
    public final void playEntitySound(Progressive entity, String soundFilePath, float volumeScale, boolean checkPlayChance) {
        if (!canPlaySound()) {
            return;
        }

        String pathToPlay = soundFilePath;

        List<SoundId> impacts = SoundEffects.getChainedImpacts(pathToPlay);
        if (impacts != null) {
            // Each entity keeps its own chain position, so two units cycle their impacts
            // independently.
            Map<SoundId, Integer> playCount = playCounts.get(entity);
            if (playCount == null) {
                playCount = new HashMap<>();
                playCounts.put(entity, playCount);
            }

            SoundId impact = SoundEffects.getImpactByName(pathToPlay);

            Integer count = playCount.get(impact);
            if (count == null) {
                count = 0;
            }

            playCount.put(impact, (count + 1) % impacts.size());
            pathToPlay = impacts.get(count).getPath();
        }

        Sound sound = null;
        // Team 2 units with DEFENDERS_GREEN_EYES try an _evil variant first, e.g. swing.mp3
        // becomes swing_evil.mp3.
        if (entity instanceof CombatUnit && ((CombatUnit) entity).getLayer() == 2 && ((CombatUnit) entity).getOwner() != null
                && ((CombatUnit) entity).getOwner().applyCondition(UnitFlag.DEFENDERS_GREEN_EYES)) {
            String evilPath = pathToPlay.replace(".mp3", "_evil.mp3").replace(".ogg", "_evil.ogg");
            sound = assetLoader.getSound(evilPath, (LoadedCallback) null);
        }
        // Falls back to the plain path when no variant loads or the unit does not qualify.
        if (sound == null) {
            sound = assetLoader.getSound(pathToPlay, (LoadedCallback) null);
        }

        if (sound == null) {
            return;
        }

        float volume;

        long millis = System.currentTimeMillis();
        // Readiness, chance, scale and markUsed all use the plain path, not the _evil variant.
        if (!SoundEffects.isReady(pathToPlay, millis)) {
            return;
        }
        if (checkPlayChance) {
            float chance = SoundEffects.getDefaultScale(pathToPlay);
            // Example: 15 sounds with a limit of 10 give a factor of 2/3, so 0.9 becomes 0.6; the
            // factor keeps falling as the count grows.
            if (soundsPlayedThisSecond > maxSoundsPerSecond) {
                // Sounds with a chance of 1 or more are not scaled.
                if (chance < 1f) {
                    chance *= (float) maxSoundsPerSecond / (float) soundsPlayedThisSecond;
                }
            }
            if (chance < RandomPicker.getRandom().nextFloat()) {
                return;
            }
        }

        // Entity sounds pass true to getImpactScale, where playSoundInstance passes false.
        volume = effectVolume * volumeScale * SoundEffects.getImpactScale(pathToPlay, true);
        float durationDelta = SoundEffects.getRandomDuration(pathToPlay);

        SoundEffects.markUsed(pathToPlay, millis);

        long playId;
        if (Gdx.app.getType() == ApplicationType.iOS || Gdx.app.getType() == ApplicationType.Desktop) {
            playId = sound.play(volume, durationDelta, 0f);
        } else {
            playId = sound.play(volume);
        }
        // Only successful plays are counted here; the sound is still tracked, with playId -1 on
        // failure.
        if (playId != -1) {
            soundsPlayedThisSecond++;
        }

        Array<PlayingSound> entitySounds = activeSounds.get(entity);
        if (entitySounds == null) {
            entitySounds = new Array<>();
            activeSounds.put(entity, entitySounds);
        }
        // Entries go back to soundPool in stopEntitySound and clearAllSounds.
        PlayingSound playingSnd = soundPool.obtain();
        playingSnd.sound = sound;
        playingSnd.playId = playId;
        playingSnd.volume = volume;
        playingSnd.impact = SoundEffects.impactsByName.get(pathToPlay);
        entitySounds.add(playingSnd);
    }

    /**
     * Fades out the sounds of the entity, or stops them at once when makeVisible is false.
     *
     * @param repeating whether to fade out a repeating sound as well
     */
    public final void fadeEntitySounds(Progressive entity, boolean makeVisible, boolean repeating) {
        // SimEntity sounds are neither faded nor stopped.
        if (entity instanceof SimEntity) {
            return;
        }

        if (!makeVisible) {
            // Stops at once and removes the entity's entry from activeSounds.
            stopEntitySound(entity, true);
        } else {
            Array<PlayingSound> entitySounds = activeSounds.get(entity);
            if (entitySounds != null) {
                for (final PlayingSound snd : entitySounds) {
                    // Sounds already fading are skipped so no second fade is added; without
                    // repeating, sounds whose impact is in allImpacts keep playing.
                    if (!snd.fading && (repeating || (!repeating && !SoundEffects.allImpacts.contains(snd.impact, true)))) {
                        snd.fading = true;
                        Tween fadeTween = Tween.to(snd, 1, 0.3f).target(0f).ease(Expo.IN)
                                .setCallback(new MusicStopListener(this, snd));
                        tweenManager.add(fadeTween);
                    }
                }
            }
        }
    }

    /**
     * Updates the current music playing to the target volume over the given duration
     */
    public final void updateCurrentMusic(float targetVolumeScale, float duration) {
        // Does nothing when no path is set, as after stopCurrentMusic.
        Music music = currentMusic.get();
        String musicPath = currentMusicPath.get();
        if (music != null && musicPath != null) {
            crossfadeMusic(music, musicPath, targetVolumeScale, duration);
        }
    }

    /**
     * Crossfades the given music
     */
    private void crossfadeMusic(Music music, String assetName, float targetVolumeScale, float duration) {
        // Example: getSoundVolume 0.6 with targetVolumeScale 0.5 gives 0.3; a scale of 0 gives 0.
        float vol = getSoundVolume(assetName) * targetVolumeScale;
        Timeline tween = Timeline.createSequence();
        // A stopped track is restarted at volume 0 before the tween is built.
        if (!music.isPlaying()) {
            music.setVolume(0f);
            music.play();
        }
        tween.push(Tween.to(music, 1, duration).target(vol).cast(Music.class));
        tween.push(Tween.call(new SilentMusicStopListener(this, vol, music)));
        tweenManager.add(tween);
    }

    /**
     * @return Whether it is safe to play a sound based on current user settings and the underlying platform
     */
    private boolean canPlaySound() {
        // Reads deviceInfo, so setDeviceInfo must have run first.
        return soundEnabled && getSystemVolume() != 0;
    }

    /**
     * @return whether sound is enabled
     */
    public final boolean isSoundEnabled() {
        return soundEnabled;
    }

    /**
     * @return Whether it is safe to play music based on current user settings and the underlying platform
     */
    private boolean canPlayMusic() {
        return musicEnabled && getSystemVolume() != 0;
    }

    /**
     * Returns if music is enabled
     */
    public final boolean isMusicEnabled() {
        return musicEnabled;
    }

    /**
     * @return Gets the current system volume or 1 if the device info is not initialized
     */
    public final int getSystemVolume() {
        // A system volume of 0 blocks both sounds and music.
        return deviceInfo.isInitialized() ? deviceInfo.getSystemVolume() : 1;
    }

    /**
     * Starts playing background music
     */
    public final void playMusic(String musicName) {
        if (canPlayMusic() && musicName != null) {
            // Battle music is stopped even when this track is already playing.
            stopBattleMusic();
            Music entryMusic = currentMusic.get();
            boolean hadPreviousMusic = entryMusic != null;
            String currentTrack = currentMusicPath.get();
            if (entryMusic != null && currentTrack != null) {
                // The same track already playing is left as is.
                if (entryMusic.isPlaying() && musicName.equals(currentMusicPath.get())) {
                    return;
                }
                if (entryMusic.isPlaying()) {
                    // The old track gets target scale 0, with the duration musicTargetVolume gives
                    // its path for volume 0.
                    crossfadeMusic(entryMusic, currentTrack, 0f, musicTargetVolume(currentMusicPath.get(), 0f, false));
                }
            }

            System.out.println(currentMusicPath.get() + " is playing, starting " + musicName);
            currentMusicPath.set(musicName);
            // entryMusic keeps the previous track after currentMusic points at the new one.
            currentMusic.set(assetLoader.getMusic(musicName, new MusicLoadedCallback(this, musicName, entryMusic)));
            Music localMusic = currentMusic.get();
            // Null means the music is not available yet; nothing is started here.
            if (localMusic != null) {
                if (!localMusic.isPlaying()) {
                    localMusic.setLooping(true);
                    // Example: musicVolume 0.8 and an impact scale of 0.5 give 0.4, which
                    // decides the fade duration; crossfadeMusic applies that volume itself.
                    float volume = musicVolume * SoundEffects.getImpactScale(musicName, false);
                    updateCurrentMusic(1f, musicTargetVolume(musicName, volume, hadPreviousMusic));

                    // If music is the main theme, choose a random start position within a fixed range
                    if (currentMusicPath.get().equals(SoundId.main_screen_music.getPath())) {
                        float pos = 0f;

                        // The first main-theme start only creates random and keeps position 0;
                        // later starts pick pos in [0.1, 0.8).
                        if (random == null) {
                            random = new Random();
                        } else {
                            pos = 0.1f + random.nextFloat() * 0.7f;
                        }
                        // Example: pos 0.5 seeks to 67; the range covers 13.4 up to 107.2.
                        currentMusic.get().setPosition(134f * pos);
                    }

                } else {
                    float volume = musicVolume * SoundEffects.getImpactScale(musicName, false);
                    updateCurrentMusic(1f, musicTargetVolume(musicName, volume, hadPreviousMusic));
                }
            }
        }
    }

    /**
     * The fade duration to use, based on the track name, the target volume and whether there was music playing before
     */
    static float musicTargetVolume(String musicName, float volume, boolean hadPreviousMusic) {
        // The result is used as a fade duration. Example: main theme, volume 0.4, no earlier music
        // gives unitVolume.
        if (musicName.equals(SoundId.main_screen_music.getPath())) {
            if (volume <= 0) {
                return mainMusicSilentVolume;
            } else {
                return hadPreviousMusic ? mainMusicFullVolume : unitVolume;
            }
        } else {
            if (volume <= 0) {
                return musicSilentVolume;
            } else {
                return hadPreviousMusic ? musicFadeInVolume : unitVolume;
            }
        }

    }

    /**
     * Fades out the music
     */
    public final void fadeOutMusic() {
        updateCurrentMusic(0f, musicFadeOutDuration);
    }

    /**
     * Fades the current music to the given volume over the given duration
     */
    public final void fadeCurrentMusic(float volume, float duration) {
        updateCurrentMusic(volume, duration);
    }

    /**
     * Stops any current music
     */
    private void stopCurrentMusic() {
        // With the path cleared, updateCurrentMusic does nothing until playMusic sets a new one.
        currentMusicPath.set(null);
        Music music = currentMusic.getAndSet(null);
        if (music != null) {
            music.stop();
        }
    }

    /**
     * Starts playing battle music
     */
    public final void playBattleMusic(String musicName, float postLoadVolumeScale) {
        if (canPlayMusic()) {
            // Regular music is stopped outright, not crossfaded.
            stopCurrentMusic();
            battleMusic.set(assetLoader.getMusic(musicName, new MusicPlayCallback(this, musicName, postLoadVolumeScale)));
            Music localMusic = battleMusic.get();
            // A track that is already playing keeps its volume; null means not available yet.
            if (localMusic != null && !localMusic.isPlaying()) {
                localMusic.setLooping(true);
                localMusic.play();
                localMusic.setVolume(getSoundVolume(musicName));

            }
        }
    }

    /**
     * Stops any battle music
     */
    public final void stopBattleMusic() {
        // getAndSet clears the reference, so a second call finds nothing to stop.
        Music music = battleMusic.getAndSet(null);
        if (music != null) {
            music.stop();
        }
    }

    @Override
    public final void addListener(Progressive listenTo) {
    }

    @Override
    public final void removeListener(Progressive removeFrom) {
        // Sounds of a CombatUnit are left as they are; other entities fade every sound, repeating
        // ones too.
        if (removeFrom instanceof CombatUnit) {
        } else {
            // fade out all sounds of the entity, repeating ones too
            fadeEntitySounds(removeFrom, true, true);
        }
    }

    /**
     * Stops all sounds being played for all entities
     */
    public final void stopAllEntitySounds() {
        // The iterator's remove drops entries during the loop; stopEntitySound gets false so it
        // does not change the map itself.
        for (Iterator<Progressive> iter = activeSounds.keySet().iterator(); iter.hasNext();) {
            Progressive CombatUnit = iter.next();
            stopEntitySound(CombatUnit, false);
            iter.remove();
        }
    }

    /**
     * Stops all playing sounds for entity
     *
     * @param stopRepeating if true also removes the entity from the active sounds
     */
    private void stopEntitySound(Progressive entity, boolean stopRepeating) {
        Array<PlayingSound> entitySounds;
        if (stopRepeating) {
            // With false, the Array stays in the map and the caller must remove it.
            entitySounds = activeSounds.remove(entity);
        } else {
            entitySounds = activeSounds.get(entity);
        }
        if (entitySounds != null) {
            for (PlayingSound snd : entitySounds) {
                Sound soundToStop = snd.sound;
                if (soundToStop != null) {
                    soundToStop.stop(snd.playId);
                }
                tweenManager.killTarget(snd);
                // A freed entry may be handed out by the next obtain, so snd must not be used
                // after this.
                soundPool.free(snd);
            }
        }
    }

    /**
     * Stops all playing sounds
     */
    public final void clearAllSounds() {
        for (Array<PlayingSound> soundArray : activeSounds.values()) {
            for (PlayingSound snd : soundArray) {
                Sound soundToStop = snd.sound;
                if (soundToStop != null) {
                    soundToStop.stop(snd.playId);
                }

                tweenManager.killTarget(snd);
                soundPool.free(snd);
            }
        }
        // Cleared only after every entry has been stopped and freed.
        activeSounds.clear();
    }

    public final Music getBattleMusic() {
        return battleMusic.get();
    }

    // The names below are the ones the callers use for the members above.

    /** Stops every loaded Sound, tracked or not. */
    public static void stopAllSounds() {
        if (com.prirevik.voxelgo.GameHolder.game == null || com.prirevik.voxelgo.GameHolder.game.getAssetManager() == null) {
            return;
        }
        Array<Sound> sounds = new Array<Sound>();
        com.prirevik.voxelgo.GameHolder.game.getAssetManager().getAll(Sound.class, sounds);
        for (Sound sound : sounds) {
            sound.stop();
        }
    }

    /** The music whose volume a fade tweens: the battle music while there is one. */
    public final Music getVolumeState() {
        Music music = battleMusic.get();
        return music != null ? music : currentMusic.get();
    }
}
