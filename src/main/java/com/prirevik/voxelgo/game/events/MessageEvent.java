/*
 * Keyless pooled event holding one CharacterType payload. Its null key means EventBus delivers it
 * only to subscribers registered by event type.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.network.messages.CharacterType;

/** Event that carries a {@link CharacterType} payload. */
public class MessageEvent extends NullKeyEvent {
    private CharacterType payload;

    @Override
    public void reset() {
        payload = null;
    }

    public final void setPayload(CharacterType payload) {
        this.payload = payload;
    }

    public final CharacterType getPayload() {
        return payload;
    }
}
