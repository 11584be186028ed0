/*
 * On a claim-button change, records on the panel whether the player already owns the hero this
 * reward unlocks. It then sends the claim for the cell's day, and a SignInCallback reacts to the
 * result.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.item.ItemStats;

final class SignInClickListener extends ChangeListener {
    SignInClickListener(SignInPanel owner) {
        this.panel = owner;
    }

    private SignInPanel panel;
    @Override
    public final void changed (ChangeEvent event, Actor actor) {
        // The panel sets signedIn to false once at construction, and this is the only place it
        // becomes true.
        if (GameHolder.game.getPlayer().getHero(ItemStats.getUnitTypeOfItem(panel.itemWidget.getReward().itemType)) != null) {
            panel.signedIn = true;
        }
        ServerRequests.claimSigninReward(panel.itemWidget.getDayIndex(), new SignInCallback(panel));
    }
}
