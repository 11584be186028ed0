/*
 * Applies a picked formation to the team editor's state, closes the picker that delivered it and
 * redraws the formation button.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.go_ui.dialogs.SelectionCallback;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionResult;
import com.prirevik.voxelgo.network.messages.LineupFormation;

final class FormationSelectCallback implements SelectionCallback<LineupFormation> {

    private FormationListener listener;

    FormationSelectCallback(FormationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSelected(SelectionResult<LineupFormation> result) {
        // State is written before the redraw so refreshFormationButton labels the button with the
        // new formation.
        listener.editor.state.formation = result.getValue();
        result.getOwner().close();
        listener.editor.refreshFormationButton();
    }
}
