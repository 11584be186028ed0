package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.stats.VGOGeneralStats;

/**
 * Base regen per stage. ExpeditionStats scales it by the difficulty multiplier.
 */
public class ExpeditionStats$RegenStats extends VGOGeneralStats<Integer, RegenField> {
    float[] hpRegen;
    float[] energyRegen;

    public ExpeditionStats$RegenStats() {
        super(Parser.INSTANCE, new ClassRef<RegenField>(RegenField.class));
        this.loadFile("expeditionRegenStats.tab");
    }

    @Override
    protected final void onParsed(int numLevels, int numColumns) {
        // The extra slot lets stage keys run up to numLevels. Lookups cap the stage at length-1,
        // which is numLevels.
        this.hpRegen = new float[numLevels + 1];
        this.energyRegen = new float[numLevels + 1];
    }
    
    @Override
    protected final void storeCell(Integer line, RegenField column, String value) {
        int index = (Integer) line;
        switch ((RegenField) column) {
        case HP_REGEN: {
            this.hpRegen[index] = Float.parseFloat(value);
            break;
        }
        case ENERGY_REGEN: {
            this.energyRegen[index] = Float.parseFloat(value);
            break;
        }
        }
    }
}
