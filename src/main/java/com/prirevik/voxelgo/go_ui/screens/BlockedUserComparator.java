/*
 * Sorts blocked-user profiles so that users with a higher player getCountById value for their user
 * ID come first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.GuildMemberProfile;

import java.util.Comparator;

final class BlockedUserComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        GuildMemberProfile user1 = (GuildMemberProfile)o1;
        GuildMemberProfile user2 = (GuildMemberProfile)o2;
        return com.prirevik.voxelgo.GameHolder.game.getPlayer().getCountById(user2.info.userID) - com.prirevik.voxelgo.GameHolder.game.getPlayer().getCountById(user1.info.userID);
    }
}
