/*
 * Adapts a ChallengesModeScreen's current difficulty to the RaidSource button interface, and holds
 * no state of its own beyond the screen. The raid queries read unlock state and star level from
 * the screen's game session and NotificationPref. They share one lock key from
 * DifficultyModeHelper with the name query. The raid and fight actions hand straight back to
 * static helpers on the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.RaidSource;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.localization.TimeUtil;

final class ChallengeButtonModel implements RaidSource {

    ChallengeButtonModel(ChallengesModeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isRaidAvailable() {
        // The unlock check uses the star level stored for this difficulty, so changing the
        // selected level can change the result.
        boolean isAvailable = this.screen.gameSession.hasUnlocked(this.screen.difficulty, NotificationPref.getStarLevel(this.screen.difficulty));
        if (isAvailable) {
            String lockKey = DifficultyModeHelper.getLockKey(this.screen.difficulty);
            // Once unlocked, a missing lock key or a positive named value reports the raid as
            // unavailable; the not-unlocked path reports available.
            if (lockKey == null || this.screen.gameSession.getNamedValue(lockKey) > 0) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final CharSequence getRaidName() {
        String lockKey = DifficultyModeHelper.getLockKey(this.screen.difficulty);
        // Same lock-key test as isRaidAvailable, so the plain label shows exactly when an unlocked
        // raid reports unavailable.
        if (lockKey == null || this.screen.gameSession.getNamedValue(lockKey) > 0) {
            return AboutLabels.raidLabel;
        }
        // The countdown is the next daily reset minus the current server time, formatted as a
        // duration.
        return AboutLabels.raidResetCountdown.format(LocalizedStrings.formatDuration(ArenaUtils.getNextDailyReset(this.screen.gameSession, false) - TimeUtil.serverNow(), 1));
    }

    @Override
    public final void onRaid() {
        ChallengesModeScreen.showChallengeDialog(this.screen);
    }

    @Override
    public final void onFight() {
        ChallengesModeScreen.openChallengeStartScreen(this.screen);
    }

    @Override
    public final boolean isFightLocked() {
        // The cooldown reward amount is compared as a server timestamp, so fighting stays locked
        // while it lies in the future.
        return this.screen.gameSession.getRewardAmount(DifficultyModeHelper.getCooldownType(this.screen.difficulty)) > TimeUtil.serverNow();
    }

    @Override
    public final CharSequence getLockedText() {
        return AboutLabels.fightLockedText;
    }

    @Override
    public final BonusType getRaidData() {
        return DifficultyModeHelper.getRequiredBonus(this.screen.difficulty, NotificationPref.getStarLevel(this.screen.difficulty));
    }

    private ChallengesModeScreen screen;
}
