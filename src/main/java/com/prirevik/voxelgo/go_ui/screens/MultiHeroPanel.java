package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.CharacterType;

/**
 * The hero editor's panel for two or more selected heroes: it lists the selection; refresh
 * rebuilds the list from the screen's current selection.
 */
final class MultiHeroPanel extends Table {
    private EditHeroesScreen screen;

    MultiHeroPanel(EditHeroesScreen screen) {
        this.screen = screen;
    }

    final void refresh() {
        this.clearChildren();
        this.add(WidgetFactory.headingLabel(this.screen.selectedHeroes.size() + " Heroes Selected")).padBottom(UiHelper.scaleDp(10.0f));
        for (CharacterType hero : this.screen.selectedHeroes) {
            this.row();
            this.add(WidgetFactory.contentLabel(hero.name()));
        }
    }
}
