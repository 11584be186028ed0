/*
 * Handles the email row's button by requesting account emails from platform services with the flag
 * set to true, then closing the owning dialog, regardless of whether an address is already linked.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class EmailLinkListener
        extends ClickTapListener
{
    private AccountLinkDialog owner;
    
    EmailLinkListener(AccountLinkDialog owner) { this.owner = owner; }

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.game.getPlatformServices().getAccountEmails(true);
        owner.close();
    }
}
