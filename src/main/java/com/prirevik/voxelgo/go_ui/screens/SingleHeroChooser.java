/*
 * Single-choice list dialog for the hero editor. In the screen's heroChoices, DEFAULT is labelled
 * "Choose Multiple..." and drawn orange. Other heroes show their localized names and are drawn
 * green if the player owns them, blue otherwise. The caller's SelectionCallback, a
 * HeroChoiceListener in both shown uses, receives the pick; the screen argument is unused.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.dialogs.ListSelector;
import com.prirevik.voxelgo.go_ui.dialogs.ListSelectorItem;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionCallback;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.List;

final class SingleHeroChooser extends ListSelector<CharacterType> {
    SingleHeroChooser(EditHeroesScreen waste, String message, List<CharacterType> choices, List<CharacterType> currentSelection, SelectionCallback<CharacterType> callback) {
        super(message, choices, currentSelection, callback);
    }

    @Override
    protected final String itemLabel(CharacterType t) {
        // DEFAULT is not shown as a hero here; it is the entry that switches to multi-select.
        return t == CharacterType.DEFAULT ? "Choose Multiple..." : LocalizedStrings.getUnitName(t);
    }

    @Override
    protected final void configureItem(ListSelectorItem item, int index, Object value, boolean isChecked) { final CharacterType t = (CharacterType) value;
        super.configureItem(item, index, t, isChecked);
        // The multi-select entry is orange in all three states, whatever the player owns.
        if(t == CharacterType.DEFAULT) {
            item.getStyle().up = this.skin.getDrawable(StandardButtonTheme.ORANGE.offTexture);
            item.getStyle().down = this.skin.getDrawable(StandardButtonTheme.ORANGE.pressedTexture);
            item.getStyle().checked = this.skin.getDrawable(StandardButtonTheme.ORANGE.pressedTexture);
        } else {
            if (GameHolder.game.getPlayer().getHero(t) != null) {
                item.getStyle().up = this.skin.getDrawable(StandardButtonTheme.GREEN.offTexture);
                item.getStyle().down = this.skin.getDrawable(StandardButtonTheme.GREEN.pressedTexture);
                item.getStyle().checked = this.skin.getDrawable(StandardButtonTheme.GREEN.pressedTexture);
                // Owned heroes return early; unowned ones fall through to blue, and their checked
                // state uses BLUE_FILTER's pressed texture rather than BLUE's.
                return;
            }
            item.getStyle().up = this.skin.getDrawable(StandardButtonTheme.BLUE.offTexture);
            item.getStyle().down = this.skin.getDrawable(StandardButtonTheme.BLUE.pressedTexture);
            item.getStyle().checked = this.skin.getDrawable(StandardButtonTheme.BLUE_FILTER.pressedTexture);
        }
    }
}
