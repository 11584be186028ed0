/*
 * Hands out a fresh HeroPortrait with the NORMAL rank style on every getSlot call, all drawn from
 * the skin given at construction.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;

final class ChatBadgeProvider implements UnitSlotSupplier {
    private AtlasSkin skin;
    
    ChatBadgeProvider(ArenaOpponentRow arenaOpponentRow, AtlasSkin skin) {
        this.skin = skin;
    }

    @Override
    public final HeroPortrait getSlot() {
        return new HeroPortrait(this.skin, RankDisplayStyle.NORMAL);
    }
}
