/*
 * A NullKeyEvent wrapping a HeroesForHire message given to the constructor; reset sets it to null,
 * after which getMessage returns null.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.network.messages.HeroesForHire;

public class MessageAction extends NullKeyEvent {
    private HeroesForHire message;
    
    public MessageAction(HeroesForHire message) {
        this.message = message;
    }
    
    @Override
    public void reset() {
        this.message = null;
    }
    
    public final HeroesForHire getMessage() {
        return this.message;
    }
}
