/*
 * A NullKeyEvent that keeps no state, so its reset has nothing to clear.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.CharacterType;

public class ChangeSceneAction extends NullKeyEvent {
    public ChangeSceneAction(PlayerContext playerContext, int x, CharacterType characterType, boolean flag) {}

    @Override
    public void reset() {}
}
