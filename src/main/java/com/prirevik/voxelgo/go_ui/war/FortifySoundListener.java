/*
 * Plays one fixed sound through the game's sound manager each time the actor it listens to fires a
 * change event. The button and screen passed to the constructor are not kept.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.asset.SoundId;

final class FortifySoundListener extends ChangeListener {

    private SoundId id;

    FortifySoundListener(FortifyPillButton b, WarFortifyScreen s, SoundId sID) {
        id = sID;

    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(id);

    }

}
