/*
 * Runs when the chest's drop animation ends. It adds the looping idle glow effect to the reward
 * stack and queues a zero-delay timeline whose only step is TappedCallback, which opens the chest
 * and starts revealing rewards.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.shake.EffectAtlas;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

final class ChestOpenCallback implements TweenCallback
{
    private ChestOpenScreen screen;

    ChestOpenCallback( ChestOpenScreen screen )
    {
        this.screen = screen;
    }

    @Override
    public final void onEvent( int type, BaseTween<?> source )
    {
        final EffectContainer idleEffect = new EffectContainer( EffectAtlas.Chest_idle_glow, true );
        this.screen.rewardStack.add( idleEffect );
        final Timeline s = (Timeline) Timeline.createSequence().push( Tween.call( new TappedCallback( this.screen ) ) ).delay( 0.0f );
        this.screen.updater.add( s );
    }

}
