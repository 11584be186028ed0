package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.HeroTypeDialog;
import com.prirevik.voxelgo.network.messages.CharacterType;

final class ShowHeroTypeListener extends ChangeListener {
    ShowHeroTypeListener(DebugMenuScreen debugScreen) {
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // Takes the kind of the team's first unit, cast to UnitData. An empty team throws before
        // the dialog is pushed.
        CharacterType unitType = ((UnitData) GameHolder.game.getPlayer().getInventories().iterator().next()).getKind();
        new HeroTypeDialog(unitType).show();
    }
}
