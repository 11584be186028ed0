/*
 * Opens a confirmation prompt when the server-full button in an AccountEntryWidget changes, with
 * confirm as choice two and cancel as choice one, and passes the answer to ConfirmDecisionHandler.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ConfirmDialogListener extends ChangeListener {
    /**
     * Package-visible so the decision handler can reach the row's entry.
     */
    final AccountEntryWidget widget;

    ConfirmDialogListener(AccountEntryWidget widget) {
        this.widget = widget;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        new DecisionDialog(AboutLabels.serverFullTitle.toString(), false).setMessage(AboutLabels.serverFullMessage).setChoiceTwoText(AboutLabels.confirm).setChoiceOneText(AboutLabels.cancel).setCallback(new ConfirmDecisionHandler(this)).display();
    }
}
