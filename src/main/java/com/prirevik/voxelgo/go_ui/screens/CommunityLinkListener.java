package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;

/**
 * The community button when the forum is neither Discourse nor Vanilla: the forum link opens as
 * a plain link.
 */
final class CommunityLinkListener extends ClickTapListener {
    CommunityLinkListener(AccountScreen screen) {
    }

    @Override
    public final void onTap(InputEvent event) {
        UINavHelper.handleLink(SupportLinks.getLink(SupportLinkKey.FORUM_COMMUNITY), "community");
    }
}
