/*
 * Applies a sound slider change: it plays the pill-button sound, sets effect volume to the percent
 * divided by 100 and saves the raw percent. For example, 80 sets 0.8 and stores 80.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.localization.SoundManager;

final class SoundVolumeListener implements ValueChangeListener {
    SoundVolumeListener(SettingsScreen parent) {
    }

    @Override
    public final void onValueChanged(int newValue) {
        SoundManager soundManager = com.prirevik.voxelgo.GameHolder.game.getSoundManager();
        soundManager.play(SoundId.ui_pill_button);
        soundManager.setEffectVolume(newValue / 100.0f);
        NotificationPref.SOUND_LEVEL.setValue(newValue);
    }
}
