/*
 * A NullKeyEvent subclass that keeps no state on the object.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.network.messages.MerchantType;

public class DefaultAction extends NullKeyEvent {
    @Override
    public void reset() {
        MerchantType default1 = MerchantType.DEFAULT;
    }
}
