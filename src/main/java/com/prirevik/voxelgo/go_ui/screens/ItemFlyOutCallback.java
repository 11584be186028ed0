/*
 * Runs first in each fly-out timeline. If the actor is an ItemDetailPanel, it refreshes the card
 * before the panel moves to its grid slot; other actors are left unchanged.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ItemFlyOutCallback implements TweenCallback
{
    private Actor target;

    ItemFlyOutCallback( ChestOpenScreen screen, Actor flyingItem )
    {
        this.target = flyingItem;
    }

    @Override
    public final void onEvent( int arg0, BaseTween<?> source )
    {
        if ( this.target instanceof ItemDetailPanel )
        {
            final ItemDetailPanel panel = (ItemDetailPanel)this.target;
            panel.refreshCard();
        }
    }

}
