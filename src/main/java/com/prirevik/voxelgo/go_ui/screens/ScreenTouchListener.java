package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidgetHost;
import com.prirevik.voxelgo.shake.RenderRateThread;

import com.prirevik.voxelgo.GameHolder;

/**
 * Installed on the main stage while the screen shows: every touch wakes the render rate thread,
 * as show does. A touch on an InfoWidgetHost shows its info widget over the screen (the screen's
 * tutorialGroup, its host in uiHelper), unless a button inside the host takes it; the next touch
 * outside that widget closes it, and so does lifting the finger unless the host is closable or
 * anchored.
 */
final class ScreenTouchListener extends InputListener {
    private final BaseScreen screen;

    ScreenTouchListener(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        RenderRateThread renderThread = GameHolder.game.getBackgroundTask();
        if (renderThread != null) {
            renderThread.markActive();
        }
        InfoWidget shown = this.screen.tutorialGroup;
        if (shown != null) {
            if (event.getTarget() != null && event.getTarget().isDescendantOf(shown)) {
                // The widget's own buttons take the touch.
                return false;
            }
            this.screen.clearTutorial();
            this.screen.uiHelper = null;
        }
        for (Actor actor = event.getTarget(); actor != null; actor = actor.getParent()) {
            if (actor instanceof InfoWidgetHost) {
                InfoWidgetHost host = (InfoWidgetHost) actor;
                InfoWidget widget = host.getInfoWidget();
                if (widget == null) {
                    return false;
                }
                widget.setAnchor(actor);
                widget.setInfoPosition(host.getInfoPosition());
                this.screen.rootGroup.addActor(widget);
                this.screen.tutorialGroup = widget;
                this.screen.uiHelper = host;
                return true;
            }
            if (actor instanceof Button) {
                // A button inside a host (view all on a chat line's lineup) takes the tap itself.
                return false;
            }
        }
        return false;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        InfoWidgetHost host = this.screen.uiHelper;
        if (host != null && !host.isClosable() && !host.isAnchored()) {
            this.screen.clearTutorial();
            this.screen.uiHelper = null;
        }
    }
}
