package com.prirevik.voxelgo.game.data.mountain;

import com.prirevik.voxelgo.game.combat.DifficultyModeRewards;
import com.prirevik.voxelgo.game.data.BasicDifficultyModeStats;
import com.prirevik.voxelgo.game.data.DifficultyModeRun;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;

import java.util.Locale;

public class MountainStats$MountainModeStats extends BasicDifficultyModeStats {
    public MountainStats$MountainModeStats(final BattleMode battleMode, final String modeNameKey, final String modeDescKey, final BattleType battleType, final AttackType attackType) {
        super(battleMode, modeNameKey, modeDescKey, battleType, attackType, BonusType.RAID_MOUNTAIN, BonusType.MOUNTAIN_COOLDOWN, BonusType.MOUNTAIN_RESETS, battleMode.name().toLowerCase(Locale.US) + "_lineups.tab", battleMode.name().toLowerCase(Locale.US) + "_drops.tab", MountainStats.class);
    }

    @Override
    public final int getMinLevel(final StarLevel heroStar) {
        // Looked up at call time, so this works only after MountainStats has finished its static
        // setup.
        return MountainStats.heroXpStats.getXp(this.getModeType(), heroStar);
    }

    @Override
    public final int getEnergyCost(final int userLevel) {
        return MountainStats.resetCostStats.getCost(this.getModeType(), userLevel);
    }

    @Override
    public final String getSubtitle() {
        return "mountain_any";
    }

    @Override
    public final DifficultyModeRun createRunInstance(final PlayerContext player, final StarLevel level, EventView event) {
        // This object serves as both the mode and the stats of the run.
        return new MountainBattle(this, this, player, level, true, event);
    }

    @Override
    public final DifficultyModeRewards createRun(final PlayerContext player, final StarLevel level, EventView event) {
        return this.createRunInstance(player, level, event);
    }

    /** getModeType under the name the mode helper uses. */
    public final BattleMode getMode() {
        return this.getModeType();
    }
}
