package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * A {@link ChangeListener} that forwards every change event to a {@link HeroEditDialog}.
 */
final class ChangeDispatcher extends ChangeListener {

    private HeroEditDialog target;

    ChangeDispatcher (HeroEditDialog target, TeamEditor heroEditor) {
        this.target = target;
    }

    /**
     * Event and actor are ignored, so every widget this listener is added to closes the dialog.
     */
    @Override
    public final void changed (ChangeEvent event, Actor actor) {
        target.close();
    }
}
