package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.ErrorCodeException;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

import java.util.Collection;

/**
 * Renames the player through ResourceHelper.changeName, reporting a refusal as the client error
 * the name dialog catches.
 */
public final class PlayerNameHelper {
    private PlayerNameHelper() {
    }

    public static int changeName(PlayerContext player, String name, Collection<String> reservedNames) throws ClientErrorCodeException {
        try {
            return ResourceHelper.changeName(player, name, reservedNames);
        } catch (ErrorCodeException e) {
            throw new ClientErrorCodeException(e.getErrorCode(), e.getSubCode());
        }
    }
}
