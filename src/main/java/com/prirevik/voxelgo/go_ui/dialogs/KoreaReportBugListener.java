/*
 * When its button changes, fetches the platform services from the owning dialog's game and
 * requests an issue email. It passes the player's user id as text, an empty string, the report-bug
 * support link and the tag "korea". As a ChangeListener it reacts to the button's change event
 * rather than a tap. If the game returns no platform services, nothing happens.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.GameHolder;

final class KoreaReportBugListener extends ChangeListener {
    private SupportDialog dialog;

    KoreaReportBugListener(SupportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        PlatformBridge api = this.dialog.api.getPlatformServices();
        if (api != null) {
            api.sendIssueEmail(""+GameHolder.game.getPlayer().getUserId(), "", SupportLinks.getLink(SupportLinkKey.KOREA_REPORT_BUG_EMAIL), "korea");
        }
    }

}
