/*
 * Gates the threat setting on player level: it is met once getSize() reaches the
 * THREAT_SETTING_UNLOCK value. Otherwise it asks the screen to show, once, a message with that
 * level, and returns false.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.misc.SocialSetting;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ThreatUnlockCheck implements Condition {
   private SettingsScreen settings;

   ThreatUnlockCheck(SettingsScreen screen) {
      this.settings = screen;
   }

   @Override
   public final boolean isMet() {
      int unlockLevel = UserValueStats.getInt(SocialSetting.THREAT_SETTING_UNLOCK);
      // With an unlock value of 10, a size of 7 fails and 10 passes, because only a smaller size
      // is rejected.
      if(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSize() < unlockLevel) {
         this.settings.showErrorMessageOnce(AboutLabels.threatUnlockLevelFormat.format(Integer.valueOf(unlockLevel)));
         return false;
      } else {
         return true;
      }
   }
}
