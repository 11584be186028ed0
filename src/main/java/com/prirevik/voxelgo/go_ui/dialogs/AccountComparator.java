/*
 * Stateless comparator for the manage-accounts list; each call reads the current player's user ID
 * from GameHolder.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.GameHolder;

import java.util.Comparator;

/**
 * Sorts accounts first by shard id and then by rank, with the current account on top.
 */
final class AccountComparator implements Comparator<UserInfoResponse> {

    @Override
    public int compare(UserInfoResponse o1, UserInfoResponse o2) {
        final boolean isThis1 = o1.info.userID == GameHolder.game.getPlayer().getUserId();
        final boolean isThis2 = o2.info.userID == GameHolder.game.getPlayer().getUserId();
        // Tested before isThis2, so when both entries are the current player the result is still
        // -1.
        if (isThis1) {
            return -1;
        }
        if (isThis2) {
            return 1;
        }
        // Within one shard the lower teamLevel comes first; different shards run high to low, e.g.
        // shard 5 before shard 2.
        if (o1.shardID == o2.shardID) {
            return Integer.compare(o1.info.teamLevel, o2.info.teamLevel);
        }
        return Integer.compare(o2.shardID, o1.shardID);
    }
}
