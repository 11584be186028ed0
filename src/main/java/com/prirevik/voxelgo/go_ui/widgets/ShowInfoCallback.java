package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.GameHolder;

/** Shows an info message for the owning panel's mode */
final class ShowInfoCallback implements PanelSelectionListener {

    /** The HeroChooserPanel that spawned this callback */
    private HeroChooserPanel owner;

    /** Simple ctor */
    ShowInfoCallback(HeroChooserPanel owner) { this.owner = owner; }

    @Override
    public final void onSelected(HeroPortrait portrait) {
        // The tapped portrait is ignored; the message depends only on the panel's mode name,
        // formatted into the mode info label.
        GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.modeInfoMessage.format(DifficultyModeHelper.getModeTitle(owner.mode)));
    }

}
