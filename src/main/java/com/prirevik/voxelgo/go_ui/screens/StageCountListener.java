/*
 * Cycles the screen's stage count on each change and relabels the button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class StageCountListener extends ChangeListener {
    private RandomCombatSimulatorScreen screen;
    private LabeledButton label;

    StageCountListener(RandomCombatSimulatorScreen screen, LabeledButton label) {
        this.screen = screen;
        this.label = label;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // x % 3 + 1 steps 1 to 2 to 3 and back to 1; a start outside that range moves into it on
        // the first press, e.g. 0 gives 1 and 5 gives 3.
        this.screen.stageCount = this.screen.stageCount % 3 + 1;
        this.label.setText("Number of Stages: " + this.screen.stageCount);
    }
}
