/*
 * Builds and shows the two-choice war preparation prompt, taking its title, choice labels and
 * message from AboutLabels. A tap outside can close it, and the picked choice goes to
 * WarPrepDecisionListener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;

final class WarPrepListener extends ChangeListener {
    final WarScreen warScreen;

    WarPrepListener(WarScreen warScreen) {
        this.warScreen = warScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        DecisionDialog dialog = new WarPrepDialog(this, AboutLabels.aboutItem62, false);
        dialog.setChoiceOneText(AboutLabels.assetWX);
        dialog.setChoiceTwoText(AboutLabels.warPrepCancel);
        dialog.setMessage(AboutLabels.aboutItem133);
        dialog.setOutsideClosable(true);
        // The callback gets this listener, to reach the war screen, and the dialog, to reach its
        // back handling.
        dialog.setCallback(new WarPrepDecisionListener(this, dialog));
        dialog.display();
    }
}
