package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.widgets.StarRating;
import com.prirevik.voxelgo.go_ui.widgets.UnitInfoPanel;

/**
 * A touch on an info widget host over a shown screen, through the stage's input as a player's
 * finger gives it: the host's info widget shows over the screen while the finger is down, and a
 * host that is neither closable nor anchored (a star rating) takes it away when the finger lifts.
 */
public class InfoWidgetTouchTest {
    @Test
    public void aHostShowsItsInfoWidgetWhileTouched() throws Exception {
        GameMain game = UiTestHost.start();
        VipScreen screen = new VipScreen(1);
        game.getScreenManager().showScreen(screen);
        Stage stage = game.getMainStage();
        stage.getViewport().update(540, 960, true);
        StarRating stars = new StarRating(screen.getSkin());
        stars.setBounds(100, 100, 120, 40);
        stage.addActor(stars);
        Vector2 at = stage.stageToScreenCoordinates(new Vector2(160, 120));

        stage.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        assertTrue(screen.tutorialGroup instanceof UnitInfoPanel);
        assertSame(stars, screen.tutorialGroup.getAnchor());
        assertSame(screen.getRootGroup(), screen.tutorialGroup.getParent());

        stage.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        assertNull(screen.tutorialGroup);
        stars.remove();
    }
}
