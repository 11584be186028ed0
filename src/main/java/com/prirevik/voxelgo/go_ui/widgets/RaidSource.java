/*
 * What RaidButtonsTable and its listeners query for raid and fight state, and what they call to
 * start either action.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.misc.BonusType;

public interface RaidSource {
   BonusType getRaidData();

   boolean isRaidAvailable();

   CharSequence getRaidName();

   boolean isFightLocked();

   CharSequence getLockedText();

   void onRaid();

   void onFight();
}
