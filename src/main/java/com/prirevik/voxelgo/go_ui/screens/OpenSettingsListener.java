/*
 * Change listener that opens a new GuildCheckInScreen from the guild summary screen whenever its
 * actor fires a ChangeEvent, whichever actor fired it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OpenSettingsListener extends ChangeListener {
    private GuildSummaryScreen screen;

    OpenSettingsListener(GuildSummaryScreen screenParam) {
        this.screen = screenParam;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.screen.screenManager.showScreen(new GuildCheckInScreen());
    }
}
