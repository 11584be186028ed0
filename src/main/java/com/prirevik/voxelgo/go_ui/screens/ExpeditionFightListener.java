/*
 * Starts the battle for one expedition node when the dialog's fight button is tapped. It first
 * reports the button press to the tutorial system. It then replaces the current screen with an
 * ExpeditionScreen for the node's index. The stats come from the overview screen the dialog was
 * built for.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.GameHolder;

final class ExpeditionFightListener extends ClickTapListener {

    private Button button;
    private ExpeditionNodeDialog dialog;
    private ExpeditionNode node;

    ExpeditionFightListener(ExpeditionNodeDialog dialog, ExpeditionOverviewScreen screen, Button fightBtn, ExpeditionNode node) {
        this.dialog = dialog;
        this.button = fightBtn;
        this.node = node;
    }

    @Override
    public final void onTap(InputEvent event) {
        // The tutorial event goes out before the screen switch, while the button is still on
        // stage.
        TutorialEventBuilder.firePressButton(this.button);
        GameHolder.game.getScreenManager().showScreen(new ExpeditionScreen(this.node.index, this.dialog.screen.expeditionStats));
    }

}
