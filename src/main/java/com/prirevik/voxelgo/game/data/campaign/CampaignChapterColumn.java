/*
 * Filters campaign nodes by chapter. keyOf turns a CampaignNodeKey's chapter into a string, and
 * the default names run from "0" up to one below CampaignStats.getMinLevelCount().
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.behavior.NameSetFilter;

import java.util.HashSet;
import java.util.Set;

final class CampaignChapterColumn extends NameSetFilter {

    @Override
    public final String keyOf(Object obj) {
        return Integer.toString(((CampaignNodeKey)obj).chapter);
    }

    @Override
    protected final Set<String> createDefaultNames() {
        Set<String> names = new HashSet<String>();
        for (int id = 0; id < CampaignStats.getMinLevelCount(); id++) {
            names.add(Integer.toString(id));
        }
        return names;
    }
}
