/*
 * Debug-menu listener that opens a HireConfirmScreen for the SILVER arena tier and BATTLE_ARENA
 * promotion type with the fixed argument 1. It takes the same arguments as GrantSilverListener but
 * opens a different dialog class.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.HireConfirmScreen;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;

final class GrantSilverAltListener extends ChangeListener {
    GrantSilverAltListener(DebugMenuScreen debugScreen) {
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        new HireConfirmScreen(ArenaTier.SILVER, 1, ArenaPromotionType.BATTLE_ARENA).show();
    }
}
