package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Makes the item fully opaque. revealNextReward starts it at alpha 0.
 */
final class ItemFadeInCallback implements a.a.m
{
    private Actor target;

    ItemFadeInCallback( ChestOpenScreen screen, Actor flyingItem )
    {
        this.target = flyingItem;
    }

    @Override
    public final void a( int arg0 )
    {
        this.target.getColor().a = 1.0f;
    }

}
