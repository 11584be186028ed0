/*
 * Passes each click to CombatSimConfigScreen.updateEnvironment with the dialog's screen and the
 * environment button. The static method thus gets both the screen state and the button whose label
 * shows the environment name.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class ToggleEnvironmentListener extends ChangeListener {
    private SpecialOptionsDialog dialog;
    private LabeledButton environmentButton;
    
    ToggleEnvironmentListener(SpecialOptionsDialog dialog, CombatSimConfigScreen screen, LabeledButton environmentButton) {
        this.dialog = dialog;
        this.environmentButton = environmentButton;
    }
    

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        CombatSimConfigScreen.updateEnvironment(this.dialog.screen, this.environmentButton);
    }
}
