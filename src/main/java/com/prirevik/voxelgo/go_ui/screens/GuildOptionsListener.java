/*
 * Opens the guild options popup on each change of its button, handing the popup a new
 * ShowDialogCallback built around this listener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;

final class GuildOptionsListener extends ChangeListener {
    /**
     * Package-private and final, so code given this listener, such as ShowDialogCallback, can
     * reach the guild summary screen through it.
     */
    final GuildSummaryScreen screen;

    GuildOptionsListener(GuildSummaryScreen screenParam) {
        this.screen = screenParam;
    }

    /**
     * Every click builds a fresh popup and callback; none is reused.
     */
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The popup's three choices map to leaving, guild search and settings in
        // ShowDialogCallback.
        new PopupDialog(new ShowDialogCallback(this)).show();
    }
}
