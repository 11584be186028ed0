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
        // The tap target must be a GuildMemberRow, or this cast throws ClassCastException.
        GuildMemberRow target = (GuildMemberRow)event.getTarget();
        (new PopupDialog(target.member, new MemberActionCallback(this))).show();
    }
}
