/*
 * A modal error panel that shows wrapped, centred text over a fixed panel image. The constructor
 * builds the layout and hooks a WindowTouchListener onto the main stage. For a non-negative
 * duration it also queues a delay, a 0.35 s fade and a WindowDismissRunnable. Both closing paths
 * remove that stage listener through the shared closeListener field before closing the window. A
 * negative duration gets neither auto-close nor tap-close from this code.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.asset.SoundId;

public final class ErrorWindow extends ModalWindow {
    private float duration = 0.0f;
    private boolean dismissable3 = true;
    InputListener closeListener;

    public ErrorWindow(CharSequence text, float duration) {
        super(com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getSkin());
        setName("ErrorWindow");
        this.duration = duration;
        Image background = new Image(skin.getDrawable("base/panels/panel_error"));
        Label label = WidgetFactory.contentLabelSized(text, 16);
        label.setWrap(true);
        label.setAlignment(Align.center);
        Table labelTable = new Table();
        // The bottom pad keeps the text in the upper part of the panel: 40% of the panel image's
        // height plus 5 dp.
        labelTable.add(label)
                .expandX().fillX().pad(UiHelper.scaleDp(10)).padLeft(UiHelper.scaleDp(15)).padRight(UiHelper.scaleDp(15))
                .padBottom(background.getPrefHeight() * 0.4f + UiHelper.scaleDp(5));
        Stack toAddToMain = new Stack();
        toAddToMain.add(background);
        toAddToMain.add(labelTable);
        add(toAddToMain).expandX().fillX();
        // The window itself ignores touches; a tap is handled by the listener added to the main
        // stage on the next line.
        setTouchable(Touchable.disabled);
        com.prirevik.voxelgo.GameHolder.game.getMainStage().addListener(closeListener = new WindowTouchListener(this, duration));

        // A duration of 0 fades out straight away. Only a positive duration also lets a tap close
        // the window, as WindowTouchListener checks for duration > 0.
        if (duration >= 0) {
            addAction(Actions.sequence(Actions.delay(duration),
                    Actions.fadeOut(0.35f), Actions.run(new WindowDismissRunnable(this))));
        }

        // The open sound is played here, and shouldPlaySoundOnOpen returns false.
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_default_window_open);
    }

    /**
     * Builder-style setter. Its flag is read only by shouldRefreshScreen, not by isDismissable.
     */
    public final ErrorWindow setDismissable(boolean dismiss) {
        dismissable3 = dismiss;
        return this;
    }


    @Override
    protected final boolean shouldRefreshScreen() {
        return dismissable3;
    }

    @Override
    protected final boolean requiresStateHold() {
        return false;
    }

    @Override
    public final boolean isDismissable() {
        // Derived from the duration: true for 0 or more, false for a negative duration.
        return duration >= 0.0f;
    }

    @Override
    protected final boolean shouldPlaySoundOnOpen() { return false; }

    @Override
    public final void close() {
        super.close();
    }

    @Override
    protected final boolean shouldAddBackground() { return false; }

    @Override
    protected final boolean shouldNotifyScreen() { return false; }
}
