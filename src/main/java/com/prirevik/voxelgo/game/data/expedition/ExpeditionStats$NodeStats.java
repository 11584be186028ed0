package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.network.messages.MapBackground;

/**
 * Arrays here have no spare slot, so node row keys must run from 0 to numLines-1, unlike the
 * difficulty and regen tables.
 */
public class ExpeditionStats$NodeStats extends VGOGeneralStats<Integer, NodeField> {
    private int[] numItems;
    private org.fennetec.Expression[] goldAmounts;

    protected MapBackground[] environments;

    public ExpeditionStats$NodeStats() {
        super(Parser.INSTANCE, new ClassRef<NodeField>(NodeField.class));
        this.loadFile("expeditionNodes.tab");
    }

    @Override
    protected final void onParsed(int numLines, int numColumns) {
        this.numItems = new int[numLines];
        this.goldAmounts = new org.fennetec.Expression[numLines];
        this.environments = new MapBackground[numLines];
    }
    
    @Override
    protected final void storeCell(Integer line, NodeField column, String value) {
        int index = (Integer) line;
        switch ((NodeField) column) {
        case GOLD: {
            this.goldAmounts[index] = new org.fennetec.Expression(value);
            break;
        }
        case NUM_ITEMS: {
            // A blank or unparseable cell falls back to 1 via the default argument.
            this.numItems[index] = ValueParser.parseIntOrDefault(value, 1);
            break;
        }
        case ENVIRONMENT: {
            // Enum.valueOf is case-sensitive and throws IllegalArgumentException on an unknown
            // name.
            this.environments[index] = MapBackground.valueOf(value);
            break;
        }
        }
    }
}
