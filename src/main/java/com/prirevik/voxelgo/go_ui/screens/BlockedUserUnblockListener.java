/*
 * On tap, asks the social data to unblock the user and then removes the profile from the owning
 * screen's list. It then redraws the screen from that local list without waiting for a new server
 * reply.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.GuildMemberProfile;

final class BlockedUserUnblockListener extends ClickTapListener {
    private BlockedUserRow row;
    private GuildMemberProfile blockedUser;

    BlockedUserUnblockListener(BlockedUserRow r, BlockedUsersScreen screen, GuildMemberProfile server) {
        super();
        this.row = r;
        this.blockedUser = server;
    }

    @Override
    public void onTap(InputEvent event) {
        com.prirevik.voxelgo.GameHolder.game.getSocialData().unblockUser(this.blockedUser.info.userID);
        // Removing the exact profile object matters because onShowContent rebuilds rows from this
        // list and would otherwise show the user again.
        row.owner.blockedList.users.remove(this.blockedUser);
        row.owner.onShowContent();
    }
}
