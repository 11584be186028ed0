/*
 * Runs an instant raid (sweep) for the mode screen's difficulty as a RaidState with a fixed limit
 * of one raid. performRaid only validates entry. simulateRaids rolls loot once per requested raid
 * and grants the merged rewards through the session. It then reports the same outcomes to the
 * server in one RaidDifficultyMode message and refreshes the challenge buttons. The constant
 * counters and flags show that no ticket or stamina accounting is used here.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.BattleMode;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.DifficultyModeRewards;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.go_ui.dialogs.RaidState;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RaidDifficultyMode;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ChallengeSweepHandler implements RaidState {

    ChallengeSweepHandler(ChallengesModeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final int getMaxRaids() {
        // A cap of one, while the counter, ticket and stamina getters below all report zero.
        return 1;
    }

    @Override
    public final boolean isComplete() {
        return false;
    }

    @Override
    public final void performRaid(int index) throws GameException {
        // Throws GameException when the player may not enter at the stored star level, which stops
        // the raid before any loot is rolled.
        DifficultyModeHelper.checkRaidEntry(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.screen.difficulty, NotificationPref.getStarLevel(this.screen.difficulty), index);
    }

    @Override
    public final Collection<RewardDrop> simulateRaids(int count, List<RaidOutcome> outcomes) {
        StarLevel starLevel = NotificationPref.getStarLevel(this.screen.difficulty);
        RaidDifficultyMode message = new RaidDifficultyMode();
        message.gameMode = this.screen.difficulty;
        // The message numbers levels from one, so a level with ordinal 0 is sent as 1.
        message.modeDifficulty = starLevel.ordinal() + 1;
        DifficultyModeRewards<?> rewards = DifficultyModeHelper.getModeStats(this.screen.difficulty).createRun(com.prirevik.voxelgo.GameHolder.game.getPlayer(), starLevel, this.screen.stats);
        ArrayList<RewardDrop> allLoot = new ArrayList<RewardDrop>();
        // Each pass produces one RaidOutcome, added both to the caller's list and to the outgoing
        // message so the client view and server report match.
        for (int i = 0; i < count; ++i) {
            List<RewardDrop> loot = rewards.getLootItems();
            // The running total collects every pass's loot for the single grant call below, while
            // each outcome keeps only its own pass's loot.
            GameHelper.mergeRewards(allLoot, loot);
            RaidOutcome outcome = new RaidOutcome();
            outcome.loot.addAll(loot);
            outcomes.add(outcome);
            message.outcomes.add(outcome);
            // Resetting the run lets the next pass roll fresh loot instead of repeating this one.
            rewards.reset();
        }
        // One timestamp serves both the local grant and the message, so both sides record the same
        // raid time.
        message.raidTime = TimeUtil.serverNow();
        List<RewardDrop> granted = DifficultyModeHelper.grantModeRewards(this.screen.gameSession, this.screen.difficulty, starLevel, this.screen.stats, count, allLoot, message.raidTime);
        this.screen.gameSession.setRandomSeed(LootSource.DIFFICULTY_MODE_LOOT);
        this.screen.stats.writeTo(message.specialEvents);
        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(message);
        // Buttons are refreshed after granting so lock and countdown state reflect the new session
        // values.
        this.screen.challengeView.refreshButtons();
        return granted;
    }

    @Override
    public final void reset() {
        // Reset returns to the challenges list by bringing that screen to the top.
        this.screen.screenManager.bringToTop(ChallengesScreen.class);
    }

    @Override
    public final int getRaidCount() {
        return 0;
    }

    @Override
    public final int getMaxRaidTickets() {
        return 0;
    }

    @Override
    public final int getStaminaCost() {
        return 0;
    }

    @Override
    public final boolean canRaid() {
        return false;
    }

    @Override
    public final boolean isRaidLocked() {
        return false;
    }

    private ChallengesModeScreen screen;

    @Override
    public final BattleMode getMode() {
        return this.screen.difficulty;
    }
}
