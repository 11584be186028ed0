/*
 * On a change event from the given button, reports the press to the tutorial and opens the help
 * pages.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.dialogs.HelpPagesPanel;

final class AutoButtonChangeListener extends ChangeListener {
    private Button button;

    AutoButtonChangeListener(HeroChooserPanel owner, Button button) {
        this.button = button;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        TutorialEventBuilder.firePressButton(button);
        // A new HelpPagesPanel is built and shown on every change event.
        new HelpPagesPanel().show();
    }
}
