/*
 * Receives the environment name picked in the selection dialog, turns it back into a MapBackground
 * with valueOf, stores it on the screen for startBattle's setStage call, and shows it on the
 * button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.team.editor.SelectionCallback;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.network.messages.MapBackground;

final class EnvironmentSelectListener implements SelectionCallback {
    private CombatSimConfigScreen screen;
    private LabeledButton button;

    EnvironmentSelectListener(CombatSimConfigScreen screen, LabeledButton button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void onSelected(Object selectedItem) {
        String selectedName = (String) selectedItem;
        this.screen.environment = MapBackground.valueOf(selectedName);
        this.button.setText(this.screen.environment.toString());
    }
}
