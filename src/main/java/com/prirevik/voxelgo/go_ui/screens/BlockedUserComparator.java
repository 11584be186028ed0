package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerRow;

import java.util.Comparator;

/**
 * Orders by getCountForId, highest first. The subtraction assumes the counts are small enough not
 * to overflow.
 */
final class BlockedUserComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        PlayerRow user1 = (PlayerRow)o1;
        PlayerRow user2 = (PlayerRow)o2;
        return android.support.a.a_2.a.getPlayer().getCountForId(user2.info.userId) - android.support.a.a_2.a.getPlayer().getCountForId(user1.info.userId);
    }
}
