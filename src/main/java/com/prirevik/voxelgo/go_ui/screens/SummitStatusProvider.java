/*
 * Feeds the raid and fight controls of the owning mountain screen. Availability, labels and lock
 * state are derived from the session, the mountain's stored star level, its entry-item count and
 * its cooldown time. The raid and fight actions are passed on to MountainScreen's static startRaid
 * and startFight with the owner.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.RaidSource;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.localization.TimeUtil;

final class SummitStatusProvider implements RaidSource {
   private MountainScreen owner;

   SummitStatusProvider(MountainScreen mountainScreen) {
      this.owner = mountainScreen;
   }

   @Override
   public final boolean isRaidAvailable() {
      // The result is true when the mode is not unlocked at the stored level. When it is unlocked,
      // the result is false if the name key is null or any items are held, so it stays true only
      // when the key exists and the count is zero or below.
      boolean available = true;
      if(this.owner.gameSession.hasUnlocked(this.owner.mountain, NotificationPref.getStarLevel(this.owner.mountain))) {
         String itemName = DifficultyModeHelper.getNameKey(this.owner.mountain);
         if(itemName == null || this.owner.gameSession.getNamedCount(itemName) > 0) {
            available = false;
         }
      }

      return available;
   }

   @Override
   public final CharSequence getRaidName() {
      String itemName = DifficultyModeHelper.getNameKey(this.owner.mountain);
      // With no items left, the label counts down to the next daily reset instead of offering a
      // raid.
      if(itemName != null && this.owner.gameSession.getNamedCount(itemName) <= 0) {
         // The time left is the next daily reset minus the server clock, formatted with
         // formatDuration at precision 1.
         long remaining = ArenaUtils.getNextDailyReset(this.owner.gameSession, false) - TimeUtil.serverNow();
         return AboutLabels.nextResetFormat.format(LocalizedStrings.formatDuration(remaining, 1));
      }
      else {
         return AboutLabels.raidButtonText;
      }
   }

   @Override
   public final void onRaid() {
      MountainScreen.startRaid(this.owner);
   }

   @Override
   public final void onFight() {
      MountainScreen.startFight(this.owner);
   }

   @Override
   public final boolean isFightLocked() {
      // Fighting is locked while the cooldown end time is still ahead of the server clock.
      return this.owner.gameSession.getRewardAmount(DifficultyModeHelper.getCooldownType(this.owner.mountain)) > TimeUtil.serverNow();
   }

   @Override
   public final CharSequence getLockedText() {
      return AboutLabels.lockedText;
   }

   @Override
   public final BonusType getRaidData() {
      // The required bonus is looked up for this mountain at its stored star level.
      return DifficultyModeHelper.getRequiredBonus(this.owner.mountain, NotificationPref.getStarLevel(this.owner.mountain));
   }
}
