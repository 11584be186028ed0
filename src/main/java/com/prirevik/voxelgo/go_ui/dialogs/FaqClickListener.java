/*
 * On tap, opens the support link stored under the FAQ key through the navigation helper, tagged
 * "faq". The dialog passed to the constructor is not kept.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;

final class FaqClickListener extends ClickTapListener {
    FaqClickListener(SupportDialog dialog) {
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        UINavHelper.handleLink(SupportLinks.getLink(SupportLinkKey.KOREA_FAQ_URL), "faq");
    }
}
