/*
 * Confirms the victory panel: it reports the button press to the tutorial system, tells the
 * dungeon callback it is done, then closes the panel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonGameListener;

final class VictoryConfirmListener extends ClickTapListener {
    private VictoryPanel panel;
    private Button button;
    private DungeonGameListener callback;

    VictoryConfirmListener(VictoryPanel panel, Button button, DungeonGameListener callback) {
        this.panel = panel;
        this.button = button;
        this.callback = callback;
    }

    @Override
    public void onTap(InputEvent event) {
        // The tutorial event fires first, and onDone runs before close is called on the panel.
        TutorialEventBuilder.firePressButton(button);
        callback.onDone();
        panel.close();
    }
}
