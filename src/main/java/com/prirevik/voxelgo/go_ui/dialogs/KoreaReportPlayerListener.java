/*
 * On tap, fetches the platform services from the owning dialog's game and requests an issue email.
 * It passes the player's user id as text, an empty string, the report-player support link and the
 * tag "korea". When no platform services are returned, the tap does nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.GameHolder;

final class KoreaReportPlayerListener extends ClickTapListener {
    private SupportDialog dialog;

    KoreaReportPlayerListener(SupportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        PlatformBridge api = this.dialog.api.getPlatformServices();
        if (api != null) {
            api.sendIssueEmail(""+GameHolder.game.getPlayer().getUserId(), "", SupportLinks.getLink(SupportLinkKey.KOREA_REPORT_PLAYER_EMAIL), "korea");
        }
    }

}
