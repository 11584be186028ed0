/*
 * Handles the switch-account button by restarting the game session as the user shown in the owning
 * dialog, passing 0 as the second argument.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ProfileClickListener
        extends ClickTapListener
{
    private AccountLinkDialog owner;
    
    ProfileClickListener(AccountLinkDialog owner) { this.owner = owner; }

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.game.restartSession(owner.linkInfo.info.userID, 0);
    }
}
