/*
 * Parses a "chapter-node" string into a CampaignLevelKey and reports that class as its result
 * type; "3-12" gives CampaignLevelKey(3, 12).
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.parse.Parser;

final class CampaignLevelKeyParser implements Parser {


    @Override
    public final Object parse(final String value) {
        // Input with no dash, or with non-numeric parts, throws; any tokens after the second are
        // ignored.
        final String[] tokens = value.split("-");
        final int chapter = Integer.parseInt(tokens[0]);
        final int node = Integer.parseInt(tokens[1]);
        return new CampaignLevelKey(chapter, node);
    }

    @Override
    public final Class<CampaignLevelKey> getType() {
        return CampaignLevelKey.class;
    }
}
