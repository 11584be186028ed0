package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.PowerAction;
import com.prirevik.voxelgo.go_ui.UiHelper;

/**
 * A heal (life steal, healing skills): shows the healed amount over the target in green (text
 * type 2), as a positive number. Nothing is shown for less than one point.
 */
final class ResourceRewardHandler implements Listener {
    private AttackScreen owner;

    ResourceRewardHandler(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        PowerAction action = (PowerAction) event;
        int amount = (int) action.getPower();
        if (amount > 0) {
            this.owner.presenter.showFloatingText(action.getTarget(), UiHelper.formatSignedInt(amount), 2, false);
        }
    }
}
