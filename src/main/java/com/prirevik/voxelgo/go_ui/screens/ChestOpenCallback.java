package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.shake.EffectAtlas;

/**
 * Runs when the chest tween ends. It adds the idle glow and queues TappedCallback with no delay.
 */
final class ChestOpenCallback implements a.a.m
{
    private ChestOpenScreen screen;

    ChestOpenCallback( ChestOpenScreen screen )
    {
        this.screen = screen;
    }

    @Override
    public final void a( int type )
    {
        final EffectContainer idleEffect = new EffectContainer( EffectAtlas.Chest_idle_glow, true );
        this.screen.rewardStack.add( idleEffect );
        final a.a.d_2 s = (a.a.d_2) a.a.d_2.p().a( a.a.i.b( new TappedCallback( this.screen ) ) ).a( 0.0f );
        this.screen.updater.a( s );
    }

}
