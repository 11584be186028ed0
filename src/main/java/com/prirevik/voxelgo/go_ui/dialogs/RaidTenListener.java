/*
 * Handles the raid-ten button, active only when maxRaids exceeds 10 and the player has the
 * multi-raid perk: closes the window, reports the press to the tutorial, then starts ten raids.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;

final class RaidTenListener extends ChangeListener {
    private StartRaidWindow window;
    private RaidState raidState;

    RaidTenListener(StartRaidWindow window, RaidState raidState) {
        this.window = window;
        this.raidState = raidState;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.window.close();
        TutorialEventBuilder.firePressButton(event.getListenerActor());
        StartRaidWindow.startRaids(10, this.raidState);
    }
}
