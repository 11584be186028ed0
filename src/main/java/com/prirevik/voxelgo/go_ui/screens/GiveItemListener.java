/*
 * Each change event on its button grants one unit of the bound item type through GameContext, so
 * repeated presses grant one each.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.ItemType;

final class GiveItemListener extends ChangeListener {
    private ItemType item;

    GiveItemListener(final GiveItemsDebugScreen screen, final ItemType item) {
        this.item = item;
    }

    @Override
    public final void changed(final ChangeListener.ChangeEvent chEvent, final Actor actor) {
        GameContext.grantItem(this.item, 1);
    }
}
