/*
 * Answers any portrait selection with the same localized message on the current screen; the
 * FormationGrid passed to the constructor is ignored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class SelectionMessageListener implements PanelSelectionListener {
    SelectionMessageListener(FormationGrid panel) {
    }

    @Override
    public void onSelected(HeroPortrait portrait) {
        GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.portraitSelectedMessage);
    }
}
