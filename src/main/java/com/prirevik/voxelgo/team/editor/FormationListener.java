/*
 * Opens a formation picker when the team editor's formation button changes; the chosen value comes
 * back through FormationSelectCallback, which reaches the editor through this listener's editor
 * field.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.ListSelector;
import com.prirevik.voxelgo.network.messages.LineupFormation;

import java.util.Arrays;

final class FormationListener extends ChangeListener {

    final TeamEditor editor;
    FormationListener(TeamEditor champEditor) {
        this.editor = champEditor;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Every LineupFormation is offered, alongside the current formation wrapped as a
        // one-element list.
        ListSelector<LineupFormation> formationListSelector = new ListSelector<>("Formation", Arrays.asList
            (LineupFormation.values()), Arrays.asList(editor.state.formation), new FormationSelectCallback(this));
        formationListSelector.show();
    }
}
