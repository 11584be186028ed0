/*
 * Applies the tapped language through GameHolder.setLanguage and then closes the picker dialog
 * that owns the button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.errors.Language;

final class LanguageClickListener extends ClickTapListener {
    private LanguagePickerDialog parent;
    private Language language;

    LanguageClickListener(LanguagePickerDialog parent, Language language) {
        this.parent = parent;
        // One listener is created per button, each holding its own Language.
        this.language = language;
    }

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.setLanguage(language);
        parent.close();
    }
}
