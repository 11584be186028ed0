/*
 * Shows a one-button dialog with an exit button whose listener quits the app; startBootUpdate
 * posts it when the download-loop guard trips.
 */
package com.prirevik.voxelgo.assetupdate;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.OneButtonDialog;

final class ExitPromptRunnable implements Runnable {
    ExitPromptRunnable(AssetUpdater updater) {
    }

    @Override
    public final void run() {
        (new OneButtonDialog(AboutLabels.aboutItem261.toString())).setText(AboutLabels.aboutItem74).setButtonText(AboutLabels.exitButtonLabel).setListener(new ExitDecisionListener(this)).show(true);
    }
}
