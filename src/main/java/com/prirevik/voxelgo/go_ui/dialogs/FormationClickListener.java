package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.errors.Language;

final class FormationClickListener extends ClickTapListener {
    private FormationPickerScreen parent;
    private Language formation;

    FormationClickListener(FormationPickerScreen parent, Language formation) {
        this.parent = parent;
        this.formation = formation;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Runs on any tap, including one on the already checked language. The picker closes only
        // after this call returns.
        GameHolder.setLanguage(formation);
        parent.close();
    }
}
