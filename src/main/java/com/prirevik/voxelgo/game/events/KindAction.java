/*
 * A NullKeyEvent carrying a MerchantType that the constructor sets and getKind reads; reset sets
 * it to null, so a reset object reports no kind.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.MerchantType;

public class KindAction extends NullKeyEvent {
    private MerchantType kind;
    
    public KindAction(MerchantType kind, PlayerContext playerContext) {
        this.kind = kind;
    }
    
    public final MerchantType getKind() {
        return this.kind;
    }
    
    @Override
    public void reset() {
        this.kind = null;
    }
}
