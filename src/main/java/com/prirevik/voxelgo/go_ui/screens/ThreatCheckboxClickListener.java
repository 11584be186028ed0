/*
 * On each tap of the threat settings row, reports a button press for that row to the tutorial
 * system, whether or not the gated toggle on the same row took effect.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ThreatCheckboxClickListener extends ClickTapListener {
    private Actor actor;

    ThreatCheckboxClickListener(SettingsScreen parent, Actor actor) {
        this.actor = actor;
    }

    @Override
    public final void onTap(InputEvent event) {
        TutorialEventBuilder.firePressButton(this.actor);
    }
}
