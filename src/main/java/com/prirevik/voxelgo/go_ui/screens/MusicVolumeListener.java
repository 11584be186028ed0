/*
 * Applies a music slider change: it plays the pill-button sound, sets music volume to the percent
 * divided by 100 and saves the raw percent. For example, 35 gives volume 0.35 and stores 35.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.localization.SoundManager;

final class MusicVolumeListener implements ValueChangeListener {
   MusicVolumeListener(SettingsScreen parent) {
   }

   @Override
   public final void onValueChanged(int newValue) {
      SoundManager soundManager = com.prirevik.voxelgo.GameHolder.game.getSoundManager();
      soundManager.play(SoundId.ui_pill_button);
      soundManager.setMusicVolume((float)newValue / 100.0F);
      NotificationPref.MUSIC_LEVEL.setValue(newValue);
   }
}
