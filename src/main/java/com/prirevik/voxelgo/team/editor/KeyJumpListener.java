/*
 * Key handler on the main stage that scrolls a SelectionDialog toward the items at the pressed
 * key's letter.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;

final class KeyJumpListener extends InputListener {
    private SelectionDialog selectionDialog;
    private Array items;

    KeyJumpListener(SelectionDialog selectionDialog, Array items) {
        this.selectionDialog = selectionDialog;
        this.items = items;
    }

    @Override
    public final boolean keyDown(InputEvent event, int keycode)
    {
        String key = Keys.toString(keycode);

        //Jump to items that start with the pressed letter
        int index = 0;
        // On a list sorted by text, this counts the items whose first character comes before the
        // key name's first character.
        while (index < items.size && items.get(index).toString().charAt(0) < key.charAt(0)) {
            ++index;
        }

        if (keycode != Keys.ESCAPE && keycode != Keys.DEL) {
            // For example, 5 of 20 items gives 5/20*1.1 = 0.275 of the scroll range.
            this.selectionDialog.scrollPane.setScrollPercentY((float)index / (float)this.items.size * 1.1f);
        }
        return true;
    }
}
