package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.HireHeroPickerScreen;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.GameHolder;

/**
 * Handles the selection of a hero portrait in the owning chooser panel
 */
final class SelectionCallback implements PanelSelectionListener {

    /** The hero chooser panel that spawned this listener */
    final HeroChooserPanel owner;

    /** Simple ctor */
    SelectionCallback(HeroChooserPanel owner) { this.owner = owner; }

    @Override
    public final void onSelected(HeroPortrait portrait) {
        // Without a chooser screen there is nothing to do.
        if (owner.screen == null) {
            return;
        }

        // The portrait is selected before either branch, so it stays selected even when
        // accepts returns false.
        owner.selectPortrait(portrait);

        // A recruited hero of the default kind goes through the hire picker first
        if (portrait.isRecruited() && portrait.getUnitData() != null && portrait.getUnitData().getKind().equals(CharacterType.DEFAULT)) {
            // The fourth flag is true while the current tier is below the battle line's front slot
            // count; MaxHpApplyCallback finishes selection after a pick.
            GameHolder.game.getScreenManager().showScreen(new HireHeroPickerScreen(owner.mode, owner.currentTier, false, owner.currentTier < Formations
                    .getFrontSlots(owner.battleLine), new MaxHpApplyCallback(this, portrait)));
        }
        else if (owner.screen.accepts(portrait, portrait.getUnitData(), owner.currentTier, portrait.isRecruited())) {
            GameHolder.game.getScreenManager().getCurrentScreen().refreshWidgets();
        }
    }

}
