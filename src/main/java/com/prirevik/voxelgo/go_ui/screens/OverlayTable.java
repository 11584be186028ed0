package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Holds the reward glow and follows the vertical position of the chest stack, read from the
 * screen's rewardStack.
 */
final class OverlayTable extends Table
{

    private ChestOpenScreen screen;

    /**
     * Constructs a Table for the given ChestOpenScreen that holds the reward glow
     * and follows the vertical position of the chest stack.
     */
    OverlayTable( ChestOpenScreen screen )
    {
        this.screen = screen;
    }

    @Override
    public final void layout()
    {
        super.layout();

        // Keep the layout invalid so it is laid out again
        this.invalidate();
    }

    @Override
    public final void act( float delta )
    {
        super.act( delta );
        // Follows rewardStack's Y every frame, keeping the glow level with the chest.
        this.screen.overlayTable3.setPosition( 0.0f, this.screen.rewardStack.getY() );
    }

}
