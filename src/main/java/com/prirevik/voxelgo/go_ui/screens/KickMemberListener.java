package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;

final class KickMemberListener extends ClickTapListener {
    final GuildSummaryScreen screen;

    KickMemberListener(GuildSummaryScreen screenParam) {
        this.screen = screenParam;
    }

    @Override
    public final void onTap(InputEvent event) {
        // The listener sits on the member's row; the tap itself may land on a child of it.
        GuildMemberRow target = (GuildMemberRow)event.getListenerActor();
        (new PopupDialog(target.member, new MemberActionCallback(this))).show();
    }
}
