/*
 * Debug-menu listener that builds the how-to-play page for the CRYPT navigation target and shows
 * it in an InfoDialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.go_ui.dialogs.InfoDialog;
import com.prirevik.voxelgo.go_ui.howtoplay.HowToPlayPage;
import com.prirevik.voxelgo.network.messages.NavigationTarget;

final class OpenCryptListener extends ChangeListener {
    OpenCryptListener(DebugMenuScreen screen2) {
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // The page is fetched from GameHelper on each event instead of being cached by the
        // listener.
        HowToPlayPage pageBuildHowToPlayPage = GameHelper.buildHowToPlayPage(NavigationTarget.CRYPT);
        new InfoDialog(pageBuildHowToPlayPage).show();
    }
}
