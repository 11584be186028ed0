/*
 * Applies a FriendUpdate to gameDataStore and tells the player about it. The status, mapped
 * through SwitchMaps, picks the branch: two branches add the friend and show a sent or received
 * text depending on which user id is the player, one adds it and may show an accepted text, and
 * one removes it.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.FriendUpdate;

final class GuildRequestHandler implements MessageListener {
    private GameMain game;

    GuildRequestHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        FriendUpdate update = (FriendUpdate)message;
        // Looked up before addFriend runs, so existing holds the entry as it was before this
        // update; the accepted branch relies on that.
        Friend existing = this.game.gameDataStore.findFriend(update.friend.otherUserInfo.userID);
        switch(SwitchMaps.$SwitchMap$com$prirevik$voxelgo$network$messages$FriendStatus[update.friend.status.ordinal()]) {
            case 1:
                this.game.gameDataStore.addFriend(update.friend);
                // Case 1 tests userID1 against the player: with player id 9 and userID1 9,
                // friendRequestSentText is shown and components refresh; otherwise
                // friendRequestReceivedText is shown with no refresh.
                if(update.friend.userID1 == this.game.playerState.getUserId()) {
                    this.game.screenManager.getCurrentScreen().showErrorMessageOnce(AboutLabels.friendRequestSentText.format(new Object[]{update.friend.otherUserInfo.name}));
                    this.game.refreshScreenComponents();
                } else {
                    this.game.screenManager.getCurrentScreen().showErrorMessageOnce(AboutLabels.friendRequestReceivedText.format(new Object[]{update.friend.otherUserInfo.name}));
                }
                break;
            case 2:
                this.game.gameDataStore.addFriend(update.friend);
                // Case 2 makes the same choice but tests userID2.
                if(update.friend.userID2 == this.game.playerState.getUserId()) {
                    this.game.screenManager.getCurrentScreen().showErrorMessageOnce(AboutLabels.friendRequestSentText.format(new Object[]{update.friend.otherUserInfo.name}));
                    this.game.refreshScreenComponents();
                } else {
                    this.game.screenManager.getCurrentScreen().showErrorMessageOnce(AboutLabels.friendRequestReceivedText.format(new Object[]{update.friend.otherUserInfo.name}));
                }
                break;
            case 3:
                this.game.gameDataStore.addFriend(update.friend);
                // && binds tighter than ||: the accepted text shows when no entry existed, when it
                // was PENDING_1 and userID2 is the player, or when it was PENDING_2 and userID1 is
                // the player; otherwise the friend is still added silently.
                if(existing == null || existing.status == FriendStatus.PENDING_1 && update.friend.userID2 == this.game.playerState.getUserId() || existing.status == FriendStatus.PENDING_2 && update.friend.userID1 == this.game.playerState.getUserId()) {
                    this.game.screenManager.getCurrentScreen().showErrorMessageOnce(AboutLabels.friendRequestAcceptedText.format(new Object[]{update.friend.otherUserInfo.name}));
                    this.game.refreshScreenComponents();
                }
                break;
            case 4:
                // Statuses mapped to 4 remove the friend; a status mapped to no case changes
                // nothing.
                this.game.gameDataStore.removeFriend(update.friend);
                this.game.refreshScreenComponents();
        }

    }

}
