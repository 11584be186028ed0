package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.network.NetworkClient;

import android.support.a.a_2;

/**
 * The running game's player and connection, under the names some screens read them by
 * (a_2.a.getPlayer / getNetwork).
 */
public final class Settings2 {
    private Settings2() {
    }

    public static PlayerData getUser() {
        return a_2.a.getPlayer();
    }

    public static PlayerData getPlayerData() {
        return a_2.a.getPlayer();
    }

    public static PlayerData t() {
        return a_2.a.getPlayer();
    }

    public static NetworkClient getNetwork() {
        return a_2.a.getNetwork();
    }
}
