/*
 * Loads the campaign_extra.tab drop table keyed by CampaignNodeKey, with ROOT and DISPLAY as the
 * team and main data columns. Rows are filtered through three columns: Elite matches the elite
 * flag, NodeNumber the node and ChapterNumber the chapter.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.behavior.ParamType;
import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorSet;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

public final class CampaignExtraStats extends VGODropTableStats<CampaignNodeKey> {
    public CampaignExtraStats() {
        super("campaign_extra.tab", createColumns());
    }

    private static TeamBehaviorSet createColumns() {
        final String teamColumn = "ROOT";
        final String mainDataColumn = "DISPLAY";

        TeamBehaviorSet teamSet = new TeamBehaviorSet<>(teamColumn, mainDataColumn);
        teamSet.putFilter("Elite", new CampaignEliteColumn(ParamType.BOOLEAN));
        teamSet.putFilter("NodeNumber", new CampaignNodeColumn());
        teamSet.putFilter("ChapterNumber", new CampaignChapterColumn());
        return teamSet;
    }
}
