/*
 * Each tap builds a new GuildSearchScreen and shows it through the screen manager, so no screen
 * instance is reused between taps.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.GuildSearchScreen;
import com.prirevik.voxelgo.GameHolder;

final class OpenScreenListener extends ClickTapListener {
    OpenScreenListener(HeroChooserPanel owner) {}

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.game.getScreenManager().showScreen(new GuildSearchScreen());
    }

}
