package com.prirevik.common.chat;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.PlayerProfileData;

/**
 * Builds the parts of a chat message that the player sends: GameHelper's conversions under the
 * names the chat window calls.
 */
public final class ChatFactory {
    private ChatFactory() {
    }

    /** The local player as a message sender. */
    public static PlayerProfileData createLocalSender() {
        return GameHelper.buildSessionState();
    }

    /** A hero of the player, attached to a message. */
    public static HeroData createAttachment(UnitData unit) {
        return GameHelper.stateToUnit(unit);
    }
}
