package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.stats.VGOGeneralStats;

/**
 * One row per difficulty, keyed by difficulty number. Each column fills the array of the same
 * index.
 */
public class ExpeditionStats$DifficultyStats extends VGOGeneralStats<Integer, DifficultyField> {
    int[] extraLevels;
    float[] goldMultipliers;
    float[] hpRegenMultipliers;
    float[] energyRegenMultipliers;

    public ExpeditionStats$DifficultyStats() {
        super(Parser.INSTANCE, new ClassRef<DifficultyField>(DifficultyField.class));
        this.loadFile("expeditionDifficultyStats.tab");
    }

    @Override
    protected final void onParsed(int numLines, int numColumns) {
        // Row keys are used directly as indexes, so they must lie in 1..numLines.
        this.extraLevels = new int[numLines + 1];//note there is no difficulty 0
        this.goldMultipliers = new float[numLines + 1];
        this.hpRegenMultipliers = new float[numLines + 1];
        this.energyRegenMultipliers = new float[numLines + 1];
    }
    
    @Override
    protected final void storeCell(Integer line, DifficultyField column, String value) {
        // The row key is not range-checked. An out-of-range key throws
        // ArrayIndexOutOfBoundsException.
        int index = (Integer) line;
        switch ((DifficultyField) column) {
        case EXTRA_LEVELS: {
            this.extraLevels[index] = Integer.parseInt(value);
            break;
        }
        case GOLD_MULT: {
            this.goldMultipliers[index] = Float.parseFloat(value);
            break;
        }
        case HP_REGEN_MULT: {
            this.hpRegenMultipliers[index] = Float.parseFloat(value);
            break;
        }
        case ENERGY_REGEN_MULT: {
            this.energyRegenMultipliers[index] = Float.parseFloat(value);
            break;
        }
        }
    }
}
