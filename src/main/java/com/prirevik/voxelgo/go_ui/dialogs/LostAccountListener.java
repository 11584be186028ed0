/*
 * When its button changes, loads the lost-account FAQ link through the platform services. It reads
 * those services straight from GameHolder.game rather than from the dialog, whose constructor
 * argument is ignored.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.GameHolder;

final class LostAccountListener extends ChangeListener {
    LostAccountListener(SupportDialog dialog) {
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        GameHolder.game.getPlatformServices().loadURL(SupportLinks.getLink(SupportLinkKey.LOST_ACCOUNT_FAQ));
    }

}
