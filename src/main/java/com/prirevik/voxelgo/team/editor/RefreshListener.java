package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class RefreshListener extends ChangeListener {
    private HeroEditDialog dialog;

    RefreshListener(HeroEditDialog dialog, TeamEditor editor) {
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        // Any change on the watched widget opens the dialog's gear choice; the editor argument is
        // not kept.
        this.dialog.showGearDialog();
    }
}
