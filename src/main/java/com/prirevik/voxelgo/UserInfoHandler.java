/*
 * Offers a choice of accounts when the server reports a different existing user. If the response
 * names a positive user ID that is neither the current player's nor in pendingUserIds, it builds
 * an ExistingUserInfos with two entries. One is the received account and the other describes the
 * current device login. Both are shown on the account management screen.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.go_ui.dialogs.AccountScreenMode;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;
import com.prirevik.voxelgo.network.messages.ExistingUserInfos;
import com.prirevik.voxelgo.network.messages.LoginType;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;

final class UserInfoHandler implements MessageListener {
   private GameMain game;

   UserInfoHandler(GameMain game) {
      this.game = game;
   }

   public final void onReceive(Connection from, Message message) {
      UserInfoResponse response = (UserInfoResponse)message;
      Gdx.app.log(GameMain.logTag, "userInfoResponse: " + response);
      // A zero or negative ID, the player's own ID, or a pending ID leaves the screen unchanged.
      if(response.info.userID > 0L && response.info.userID != this.game.getPlayer().getUserId() && !this.game.pendingUserIds.contains(response.info.userID)) {
         ExistingUserInfos infos = new ExistingUserInfos();
         // Fixed at 2 to match the two entries added below: the received account first, then the
         // current player.
         infos.uniqueUsers = 2;
         infos.userInfos.add(response);
         UserInfoResponse myInfo = new UserInfoResponse();
         myInfo.authType = LoginType.DEVICE;
         myInfo.info.userID = this.game.getPlayer().getUserId();
         myInfo.info.name = this.game.getPlayer().getPlayerName();
         myInfo.shardID = this.game.getPlayer().getBonusCount();
         infos.userInfos.add(myInfo);
         // An already open ManageAccountsScreen is updated in place instead of a second one being
         // shown.
         if(this.game.screenManager.getCurrentScreen() instanceof ManageAccountsScreen) {
            ((ManageAccountsScreen)this.game.screenManager.getCurrentScreen()).setAccounts(infos, AccountScreenMode.DEFAULT);
         } else {
            this.game.screenManager.showScreen(new ManageAccountsScreen(infos, AccountScreenMode.DEFAULT));
         }
      }

   }
}
