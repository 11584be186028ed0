/*
 * Filters campaign nodes by elite status. keyOf yields "true" only when the node's campaign type
 * is CAMPAIGN_ELITE and "false" otherwise.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class CampaignEliteColumn extends NameSetFilter {

    CampaignEliteColumn(final ParamType paramType) {
        super(paramType);
    }

    @Override
    public final String keyOf(Object object) {
        return Boolean.toString(((CampaignNodeKey) object).campaignType == BattleMode.CAMPAIGN_ELITE);
    }
}
