package com.prirevik.voxelgo.game.data.crypt;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.StarLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Float stats per StarLevel and CryptStatKey, read from crypt_difficulty_stats.tab.
 */
public class CryptStats$DifficultyStats extends VGOGeneralStats<StarLevel, CryptStatKey>{
    protected StarLevel maxDifficulty;
    protected Map<StarLevel, Map<CryptStatKey, Float>> statsByDifficulty;

    @Override
    protected final void storeCell(final StarLevel starLevel, final CryptStatKey key, final String value) {
        // Unparseable values become 1.0. maxDifficulty ends as the highest StarLevel that received
        // any value.
        this.statsByDifficulty.get(starLevel).put(key, ValueParser.parseFloatOrDefault(value, 1.0f));
        if (1 + starLevel.ordinal() > 1 + this.maxDifficulty.ordinal()) {
            this.maxDifficulty = starLevel;
        }
    }
    
    @Override
    protected final void logMissingRow(final String value, final StarLevel starLevel) {
        // Only the first five difficulties are loaded
        if (1 + starLevel.ordinal() < 6) {
            super.logMissingRow(value, starLevel);
        }
    }
    
    public CryptStats$DifficultyStats() {
        super(new ClassRef<StarLevel>(StarLevel.class), new ClassRef<CryptStatKey>(CryptStatKey.class));
        this.loadFile("crypt_difficulty_stats.tab");
    }
    
    @Override
    protected final void onParsed(final int n, final int n2) {
        // putStatValue relies on these maps and on maxDifficulty being non-null. This reset gives
        // every StarLevel an empty map.
        this.maxDifficulty = StarLevel.ONE;
        this.statsByDifficulty = new EnumMap<StarLevel, Map<CryptStatKey, Float>>(
                StarLevel.class);
        for (final StarLevel difficulty : StarLevel.values()) {
            this.statsByDifficulty.put(difficulty, new EnumMap<CryptStatKey, Float>(CryptStatKey.class));
        }
    }
}
