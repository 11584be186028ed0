/*
 * Callback for the single-hero chooser. Picking DEFAULT opens a multi-select chooser over all
 * heroes, bound to the screen's live selection set, with a RefreshCallback that redraws
 * afterwards. Picking any other hero replaces the selection with just that hero.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.SelectionCallback;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionResult;
import com.prirevik.voxelgo.network.messages.CharacterType;

final class HeroChoiceListener implements SelectionCallback<CharacterType> {
    private EditHeroesScreen screen;

    HeroChoiceListener(EditHeroesScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onSelected(SelectionResult<CharacterType> result) {
        if (result.getValue() == CharacterType.DEFAULT) {
            new MultiHeroChooser(this.screen, "Choose Heroes", this.screen.allHeroes, this.screen.selectedHeroes).withCallback(new RefreshCallback(this.screen)).show();
        } else {
            this.screen.selectedHeroes.clear();
            this.screen.selectedHeroes.add(result.getValue());
        }
        // In both cases the single chooser closes and the screen redraws.
        result.getOwner().close();
        this.screen.onShowContent();
    }
}
