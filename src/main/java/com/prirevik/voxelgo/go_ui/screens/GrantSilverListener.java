/*
 * Debug-menu listener that opens an ArenaPromotionDialog for the SILVER tier and BATTLE_ARENA
 * promotion type with the fixed argument 1, building a new dialog on each change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaPromotionDialog;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;

final class GrantSilverListener extends ChangeListener {
    GrantSilverListener(DebugMenuScreen debugScreen) {
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        new ArenaPromotionDialog(ArenaTier.SILVER, 1, ArenaPromotionType.BATTLE_ARENA).show();
    }
}
