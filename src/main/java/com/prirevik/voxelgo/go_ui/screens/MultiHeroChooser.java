/*
 * Multi-select dialog for heroes on the hero editor. Each entry is labelled with the unit's
 * localized name and recolored after the base configuration: green when the player already owns
 * that hero, otherwise blue with the blue-filter texture when checked. The screen argument is
 * unused, and the selection set passed in is the screen's own.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.dialogs.MultiSelectItem;
import com.prirevik.voxelgo.go_ui.dialogs.MultiSelector;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.Set;

final class MultiHeroChooser extends MultiSelector<CharacterType> {
    MultiHeroChooser(EditHeroesScreen waste, String message, Set<CharacterType> choices, Set<CharacterType> currentSelection) {
        super(message, choices, currentSelection);
    }

    @Override
    protected final String itemLabel(CharacterType t) {
        return LocalizedStrings.getUnitName(t);
    }

    @Override
    protected final void configureItem(MultiSelectItem item, Object value, boolean isChecked) { final CharacterType t = (CharacterType) value;
        super.configureItem(item ,t, isChecked);
        // Ownership is looked up from the current player each time an item is configured.
        if(GameHolder.game.getPlayer().getHero(t) != null) {
            item.getStyle().up = this.skin.getDrawable(StandardButtonTheme.GREEN.offTexture);
            item.getStyle().down = this.skin.getDrawable(StandardButtonTheme.GREEN.pressedTexture);
            item.getStyle().checked = this.skin.getDrawable(StandardButtonTheme.GREEN.pressedTexture);
            // Owned heroes return early, so the blue styles below never overwrite green.
            return;
        }
        item.getStyle().up = this.skin.getDrawable(StandardButtonTheme.BLUE.offTexture);
        item.getStyle().down = this.skin.getDrawable(StandardButtonTheme.BLUE.pressedTexture);
        // The checked state uses BLUE_FILTER's pressed texture, not BLUE's.
        item.getStyle().checked = this.skin.getDrawable(StandardButtonTheme.BLUE_FILTER.pressedTexture);
    }
}
