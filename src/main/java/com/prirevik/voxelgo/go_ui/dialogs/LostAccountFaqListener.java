/*
 * Opens the lost-account FAQ page, looked up in the support links, through the platform services
 * when the help card's button is tapped. Unlike the other listeners it keeps no panel reference
 * and leaves the dialog open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class LostAccountFaqListener extends ClickTapListener {

    LostAccountFaqListener(AccountLinkPanel panel) {
    }

    @Override
    public final void onTap(InputEvent event) {
        com.prirevik.voxelgo.GameHolder.game.getPlatformServices().loadURL(SupportLinks.getLink(SupportLinkKey.LOST_ACCOUNT_FAQ));
    }
}
