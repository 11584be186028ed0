/*
 * On tap, looks up the WHATS_NEW_URL link from SupportLinks and passes it with the text whats new
 * to UINavHelper.handleLink; the AccountScreen argument is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class WhatsNewListener extends ClickTapListener {
   WhatsNewListener(AccountScreen screen) {
   }

   @Override
   public final void onTap(InputEvent event) {
      UINavHelper.handleLink(SupportLinks.getLink(SupportLinkKey.WHATS_NEW_URL), "whats new");
   }
}
