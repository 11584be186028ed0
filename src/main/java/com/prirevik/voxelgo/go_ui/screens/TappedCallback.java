/*
 * Runs from the timeline queued by ChestOpenCallback. It swaps the chest image to its opened icon,
 * stores and shows the tapped effect that revealNextReward hides after the last pop, and reveals
 * the first reward.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.shake.EffectAtlas;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TappedCallback implements TweenCallback
{
    private ChestOpenScreen screen;

    TappedCallback( ChestOpenScreen screen )
    {
        this.screen = screen;
    }

    @Override
    public final void onEvent( int type, BaseTween<?> source )
    {
        this.screen.chestImage.setDrawable( this.screen.skin.getDrawable( UiHelper.getChestIconPath( this.screen.chestType, true ) ) );
        this.screen.tappedEffect = new EffectContainer( EffectAtlas.Chest_tapped, false );
        this.screen.rewardStack.add( this.screen.tappedEffect );
        this.screen.revealNextReward();
    }

}
