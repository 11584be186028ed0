/*
 * Immutable pair of a character loot type and a flag marking that reward as guaranteed.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.voxelgo.network.messages.CharacterType;

public final class CampaignRewardEntry {
    public final CharacterType lootType;
    public final boolean isGuaranteed;

    public CampaignRewardEntry(CharacterType lootType, boolean isGuaranteed) {
        this.lootType = lootType;
        this.isGuaranteed = isGuaranteed;
    }
}
