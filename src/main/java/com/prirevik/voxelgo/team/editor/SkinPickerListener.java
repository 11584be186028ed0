/*
 * Opens a one-column SelectionDialog of skins for the draft's unit type, and SkinSelectCallback
 * stores the choice; the editor argument is not kept.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.ItemType;

final class SkinPickerListener extends ChangeListener {
    final HeroEditDialog dialog;

    SkinPickerListener(HeroEditDialog dialog, TeamEditor editor) {
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        //Open skin picker
        Array<ItemType> options = new Array<ItemType>();
        // DEFAULT is always offered first, followed by each ItemType whose hero type matches the
        // draft's unit type.
        options.add(ItemType.DEFAULT);
        for (ItemType item : ItemType.values())
        {
            if (ItemStats.getHeroType(item) == this.dialog.draft.unitType)
                options.add(item);
        }

        new SelectionDialog<ItemType>("Select Skin", options, new SkinSelectCallback(this), 1).show();
    }
}
