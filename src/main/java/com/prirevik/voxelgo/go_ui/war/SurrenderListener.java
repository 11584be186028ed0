/*
 * Handles a press on the surrender button by refusing a surrender that comes too early with an
 * error, and otherwise opening a confirmation dialog whose answer goes to
 * SurrenderDecisionHandler.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.errors.ErrorCode;

final class SurrenderListener extends ChangeListener {
    private WarCoordinateScreen screen;

    SurrenderListener(WarCoordinateScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Surrender is allowed only once server time minus the war's start time reaches
        // WarStats.getMinDurationForSurrender; with a minimum of 3600 and 1000 elapsed, the error
        // is shown and no dialog opens.
        if(TimeUtil.serverNow() - this.screen.warInfo.startTime < WarStats.getMinDurationForSurrender()) {
            this.screen.showErrorFromResult(ErrorCode.CANT_SURRENDER_WAR_YET);
        } else {
            DecisionDialog dialog = new SurrenderConfirmDialog(this, AboutLabels.confirmTitle, true);
            // Choice one is the cancel button and choice two the confirm button, which matches how
            // SurrenderDecisionHandler reads the decision.
            dialog.setChoiceOneText(AboutLabels.cancel);
            dialog.setChoiceTwoText(AboutLabels.surrenderConfirm);
            dialog.setMessage(AboutLabels.surrenderMessage);
            dialog.setOutsideClosable(true);
            dialog.setCallback(new SurrenderDecisionHandler(this, dialog));
            dialog.display();
        }
    }
}
