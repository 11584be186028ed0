/*
 * On tap, opens the forum share-idea link through the navigation helper, tagged "share idea".
 * SupportDialog attaches it only when neither forum flag parses as true. The dialog argument is
 * unused.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;

final class ShareIdeaListener extends ClickTapListener {
    ShareIdeaListener(SupportDialog dialog) {
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        UINavHelper.handleLink(SupportLinks.getLink(SupportLinkKey.FORUM_SHARE_IDEA), "share idea");
    }
}
