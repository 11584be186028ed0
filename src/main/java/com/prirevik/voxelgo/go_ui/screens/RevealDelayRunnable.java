/*
 * Scheduled once, 0.25 s after ChestOpenScreen builds its content, to reveal a reward, shake the
 * chest and add a tapped-item effect.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.shake.EffectAtlas;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

final class RevealDelayRunnable implements Runnable
{

    private ChestOpenScreen screen;

    /**
     * Constructs a Runnable that reveals the next reward of the given ChestOpenScreen and shakes its chest.
     */
    RevealDelayRunnable( ChestOpenScreen screen )
    {
        this.screen = screen;
    }

    @Override
    public final void run()
    {
        // Reveal the next reward
        this.screen.revealNextReward();

        // Advances any earlier shake by 0.1 s before a new timeline replaces it in shakeAction.
        if ( this.screen.shakeAction != null )
        {
            this.screen.shakeAction.update( 0.1f );
        }
        // Shake the chest
        final float rd = 0.1f;
        final float ra = UiHelper.scaleDp( 20.0f );
        final float rd2 = 0.0f;
        final int n3 = 1;
        // The chest moves 20 dp relative over 0.1 s and plays back once (repeatYoyo 1), so after
        // 0.2 s it ends where it started.
        final Timeline s = Timeline.createSequence().beginParallel().push( ( (Tween) Tween.to( this.screen.chestImage, 5, rd ).repeatYoyo( n3, rd2 ) ).targetRelative( ra ) ).end();
        this.screen.updater.add( s );
        this.screen.shakeAction = s;
        // Each run adds a new tapped-item effect to the reward stack.
        final EffectContainer tappedEffect = new EffectContainer( EffectAtlas.Chest_tapped_item, false );
        this.screen.rewardStack.add( tappedEffect );
    }

}
