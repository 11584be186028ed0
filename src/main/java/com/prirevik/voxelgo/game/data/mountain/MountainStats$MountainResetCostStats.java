package com.prirevik.voxelgo.game.data.mountain;

import com.prirevik.common.logging.LogFactory2;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

class MountainStats$MountainResetCostStats extends VGOGeneralStats<Integer, MountainArea> {
    private static final Log log;
    private int rowCount;
    private Map<BattleMode, int[]> costsByMode;

    @Override
    protected final void storeCell(final Integer userLevel, final MountainArea area, final String costString) {
        // Rows at or past rowCount are logged and skipped instead of growing the array.
        if (userLevel >= this.rowCount) {
            MountainStats$MountainResetCostStats.log.warn("Unexpected row header in challenges_reset_cost_stats.tab: " + userLevel + " must be less than " + this.rowCount);
            return;
        }
        int[] costs = this.costsByMode.get(area.getMode());
        if (costs == null) {
            // Every mode array has rowCount entries, so levels with no cell cost 0.
            costs = new int[this.rowCount];
            this.costsByMode.put(area.getMode(), costs);
        }
        costs[userLevel] = ValueParser.parseInt(costString);
    }

    public MountainStats$MountainResetCostStats() {
        super(Parser.INTEGER, new ClassRef<>(MountainArea.class));
        this.loadFile("mountain_reset_cost_stats.tab");
    }

    @Override
    protected final void onParsed(final int colHeaderCount, final int rowHeaderCount) {
        this.costsByMode = new HashMap<BattleMode, int[]>();
        // rowCount is taken from colHeaderCount and bounds both the row check in storeCell and
        // each array's length.
        this.rowCount = colHeaderCount;
    }

    public final int getCost(final BattleMode mode, final int userLevel) {
        // For example, with 10 entries, a level of 25 costs costs[9]. A negative level, or a mode
        // with no cells, costs 0.
        final int[] costs = this.costsByMode.get(mode);
        // Levels past the end of the table use the last row's cost.
        return (costs == null || userLevel < 0) ? 0 : costs[(userLevel >= costs.length) ? (costs.length - 1) : userLevel];
    }

    static {
        log = LogFactory2.getLog();
    }
}
