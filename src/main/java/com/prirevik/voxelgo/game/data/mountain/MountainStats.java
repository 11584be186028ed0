package com.prirevik.voxelgo.game.data.mountain;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class MountainStats {
    private static Set<BattleMode> modeSet;
    static final IntSet cavesLevels = new IntSet();
    static final IntSet summitLevels;
    public static final MountainStats$MountainModeStats cavesStats;
    public static final MountainStats$MountainModeStats summitStats;
    public static final List<MountainStats$MountainModeStats> modeStats;
    public static final List<BattleMode> modeIds;
    static final MountainStats$MountainHeroXpStats heroXpStats;
    static final MountainStats$MountainResetCostStats resetCostStats;
    private static final List<? extends GeneralStats<?, ?>> generalStats;

    static {
        // Levels each mode accepts: caves 1, 3, 5 and 7, summit 1, 2, 4 and 6. Level 1 is valid in
        // both.
        summitLevels = new IntSet();
        cavesLevels.add(1);
        summitLevels.add(1);
        summitLevels.add(2);
        cavesLevels.add(3);
        summitLevels.add(4);
        cavesLevels.add(5);
        summitLevels.add(6);
        cavesLevels.add(7);
        cavesStats = new MountainCavesStats(BattleMode.MOUNTAIN_CAVES, "mountain_caves", "mountain_caves_reset", BattleType.MOUNTAIN_CAVES, AttackType.MOUNTAIN_CAVES_ATTACK);
        summitStats = new MountainSummitStats(BattleMode.MOUNTAIN_SUMMIT, "mountain_summit", "mountain_caves_reset", BattleType.MOUNTAIN_SUMMIT, AttackType.MOUNTAIN_SUMMIT_ATTACK);
        modeStats = Collections.unmodifiableList(Arrays.asList(new MountainStats$MountainModeStats[] { cavesStats,
                summitStats }));
        modeSet = Collections.unmodifiableSet(EnumSet.of(BattleMode.MOUNTAIN_CAVES, BattleMode.MOUNTAIN_SUMMIT));
        // The order follows BattleMode declaration order from the EnumSet, not the order written
        // on the line above.
        modeIds = Collections.unmodifiableList(new ArrayList<BattleMode>(MountainStats.modeSet));
        // Mode stats read these two tables only when their getters run. Calling getMinLevel or
        // getEnergyCost before these lines complete would dereference null.
        heroXpStats = new MountainStats$MountainHeroXpStats();
        resetCostStats = new MountainStats$MountainResetCostStats();
        // Built last because it reads the lineup and drop stats of both modes plus the two tables
        // created above.
        generalStats = Collections.unmodifiableList(Arrays.<GeneralStats<?, ?>>asList(new GeneralStats[] { MountainStats.cavesStats.getLineupStats(), MountainStats.cavesStats.getDropStats(), MountainStats.summitStats.getLineupStats(), MountainStats.summitStats.getDropStats(), MountainStats.heroXpStats, MountainStats.resetCostStats }));
    }

    /** The modes under the names the mode helper uses. */
    public static final MountainStats$MountainModeStats caves = cavesStats;
    public static final MountainStats$MountainModeStats summit = summitStats;
    public static final List<MountainStats$MountainModeStats> modes = modeStats;

    public static Collection<? extends GeneralStats<?, ?>> getGeneralStats() {
        return generalStats;
    }
}
