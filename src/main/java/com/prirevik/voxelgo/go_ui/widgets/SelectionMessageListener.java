package com.prirevik.voxelgo.go_ui.widgets;

import android.support.a.a_2;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

/**
 * Shows the same message whatever portrait is selected.
 */
final class SelectionMessageListener implements PanelSelectionListener {
    SelectionMessageListener(FormationGrid panel) {
    }

    @Override
    public void onSelected(HeroPortrait portrait) {
        a_2.a.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.portraitSelectedMessage);
    }
}
