package com.prirevik.voxelgo.game.data.mountain;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Hero XP per star level, one array per BattleMode, filled from mountain_hero_xp_stats.tab.
 */
class MountainStats$MountainHeroXpStats extends VGOGeneralStats<StarLevel, MountainArea> {
    private Map<BattleMode, int[]> xpByMode;

    @Override
    protected final void storeCell(final StarLevel heroStar, final MountainArea area, final String heroXpString) {
        int[] heroXp = xpByMode.get(area.getMode());
        if (heroXp == null) {
            // Sized to every StarLevel and indexed by ordinal, so stars with no cell stay 0.
            heroXp = new int[StarLevel.getValues().length];
            xpByMode.put(area.getMode(), heroXp);
        }
        heroXp[heroStar.ordinal()] = ValueParser.parseInt(heroXpString);
    }

    protected MountainStats$MountainHeroXpStats() {
        super(new ClassRef<>(StarLevel.class), new ClassRef<>(MountainArea.class));
        this.loadFile("mountain_hero_xp_stats.tab");
    }

    @Override
    protected final void onParsed(final int colHeaderCount, final int rowHeaderCount) {
        this.xpByMode = new HashMap<BattleMode, int[]>();
    }

    /**
     * A mode with no stored cells gives 0 rather than failing.
     */
    public final int getXp(final BattleMode mode, final StarLevel heroStar) {
        final int[] heroXp = this.xpByMode.get(mode);
        return (heroXp == null) ? 0 : heroXp[heroStar.ordinal()];
    }
}
