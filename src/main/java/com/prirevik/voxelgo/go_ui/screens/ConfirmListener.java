/*
 * Retreat button handler on the expedition victory dialog: each tap builds a new two-choice
 * DecisionDialog with the retreat texts and shows it, and ConfirmDecisionCallback handles the
 * answer.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;

final class ConfirmListener extends ClickTapListener {
    final ExpeditionDialog dialog;
    /**
     * May be null; ConfirmDecisionCallback checks it before ending the expedition.
     */
    final ExpeditionBattleScreen callback;

    ConfirmListener(ExpeditionDialog dialog, ExpeditionBattleScreen callback) {
        super();
        this.dialog = dialog;
        // Both fields stay readable by ConfirmDecisionCallback, which closes the dialog after its
        // answer.
        this.callback = callback;
    }

    @Override
    public final void onTap(InputEvent event) {
        DecisionDialog decisionDialog = new DecisionDialog(AboutLabels.retreat);
        decisionDialog.setChoiceOneText(AboutLabels.retreatOptionOne);
        decisionDialog.setChoiceTwoText(AboutLabels.retreatOptionTwo);
        decisionDialog.setMessage(AboutLabels.retreatConfirmMessage);
        decisionDialog.setCallback(new ConfirmDecisionCallback(this, decisionDialog));
        decisionDialog.display();
    }
}
