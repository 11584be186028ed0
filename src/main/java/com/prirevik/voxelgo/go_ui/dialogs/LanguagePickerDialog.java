/*
 * Builds a dialog with one button per language that the game config lists as supported; tapping a
 * button sets that language and closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.errors.Language;

/**
 * Lists one button per language whose code is in supportedLanguages, in getCachedValues order. The
 * button for LocalizedStrings.getCurrentLanguage() starts checked.
 */
public final class LanguagePickerDialog extends ResourceDialog {
    public LanguagePickerDialog() {
        super(AboutLabels.LANGUAGE_TITLE);
        Language current = LocalizedStrings.getCurrentLanguage();
        Language[] languages = Language.getCachedValues();
        int count = languages.length;

        for (int i = 0; i < count; ++i) {
            Language language = languages[i];
            // Languages are matched by their code string, so a Language whose code is absent from
            // supportedLanguages gets no button.
            if (GameHolder.game.getConfig().supportedLanguages.contains(language.getCode())) {
                Button button = WidgetFactory.blueFilterButtonSized(this.skin, (CharSequence) LocalizedStrings.getLanguageName(language), 14);
                // Reference comparison with the current language marks that language's button as
                // checked and leaves the others unchecked.
                button.setChecked(current == language);
                button.addListener(new LanguageClickListener(this, language));
                // Each button goes in its own row, with 10 dp spacing between buttons.
                this.topContent.add(button).space(UiHelper.scaleDp(10.0f));
                this.topContent.row();
            }
        }

    }
}
