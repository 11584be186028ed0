/*
 * Keyless event whose CharacterType payload is fixed at construction. reset leaves that payload in
 * place, so it survives any reuse.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.network.messages.CharacterType;

public class OwnedEvent extends PooledEvent {
    private CharacterType payload;

    public OwnedEvent(CharacterType payload) {
        this.payload = payload;
    }

    @Override
    public void reset() {
    }

    @Override
    public final Object getKey() {
        return null;
    }

    public final CharacterType getPayload() {
        return this.payload;
    }
}
