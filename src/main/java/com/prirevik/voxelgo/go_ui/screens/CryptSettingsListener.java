/*
 * Change listener for the crypt tab's settings icon, attached in CryptTabScreen.createSubtitleRow;
 * every change event creates and shows a new CryptScreen dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.CryptScreen;
import com.prirevik.voxelgo.network.messages.CryptData;

final class CryptSettingsListener extends ChangeListener {
    private CryptTabScreen screen;

    CryptSettingsListener(CryptTabScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        CryptData cryptData = this.screen.cryptInfo;
        (new CryptScreen()).show();
    }
}
