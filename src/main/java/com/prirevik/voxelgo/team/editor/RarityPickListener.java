/*
 * Shows a picker listing every value from ItemRarity.getCachedValues, in that order, for the hero
 * dialog; RaritySelectCallback then applies the choice to the draft and its rarity label.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.network.messages.ItemRarity;

final class RarityPickListener extends ChangeListener {
    private HeroEditDialog dialog;

    RarityPickListener(HeroEditDialog heroEditDialog, TeamEditor editor) {
        this.dialog = heroEditDialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        Array<ItemRarity> values = new Array<>();
        values.addAll(ItemRarity.getCachedValues());
        new SelectionDialog<>("Select Rarity", values, new RaritySelectCallback(dialog)).show();
    }

}
