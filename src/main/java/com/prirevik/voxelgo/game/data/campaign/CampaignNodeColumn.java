/*
 * Filters campaign nodes by node number. keyOf turns the node field into a string, and the default
 * names run from 0 through CampaignStats.getMaxLevelNumber() inclusive, so a maximum of 5 gives
 * six names.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.behavior.NameSetFilter;

import java.util.HashSet;
import java.util.Set;

final class CampaignNodeColumn extends NameSetFilter {

    @Override
    public final String keyOf(Object obj) {
        return Integer.toString(((CampaignNodeKey)obj).node);
    }

    @Override
    protected final Set<String> createDefaultNames() {
        Set<String> names = new HashSet<String>();
        for (int id = 0; id <= CampaignStats.getMaxLevelNumber(); id++) {
            names.add(Integer.toString(id));
        }
        return names;
    }
}
