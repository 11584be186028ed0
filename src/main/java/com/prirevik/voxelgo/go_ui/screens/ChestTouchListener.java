package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Every touch calls flushAllRewards, which shows the close button even when no rewards are left.
 */
final class ChestTouchListener extends InputListener
{
    private ChestOpenScreen screen;

    /**
     * Constructs an InputListener for the given ChestOpenScreen that takes action when the user touches the screen.
     */
    ChestTouchListener( ChestOpenScreen screen )
    {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown( InputEvent event, float x, float y, int pointer, int button )
    {
        // When a touch event occurs, show all remaining rewards at once
        this.screen.flushAllRewards();
        // Returning true claims the touch, so the stage sends later events for this pointer to
        // this listener.
        return true;
    }

}
