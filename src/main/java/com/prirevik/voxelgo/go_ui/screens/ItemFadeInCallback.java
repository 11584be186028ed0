/*
 * Tween callback that makes a flying reward panel fully opaque at once; ChestOpenScreen fires it
 * 0.2 s into the fly-out, since panels start at alpha 0.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ItemFadeInCallback implements TweenCallback
{
    private Actor target;

    ItemFadeInCallback( ChestOpenScreen screen, Actor flyingItem )
    {
        this.target = flyingItem;
    }

    @Override
    public final void onEvent( int arg0, BaseTween<?> source )
    {
        this.target.getColor().a = 1.0f;
    }

}
