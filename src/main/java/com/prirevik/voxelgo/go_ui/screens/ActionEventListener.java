/*
 * Forwards each applied buff from a buff event to the owning attack screen's HUD; events whose
 * buff was not applied are ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.BuffApplyAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class ActionEventListener implements Listener {
    private AttackScreen owner;

    ActionEventListener(AttackScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast assumes this listener is only registered for buff-apply events; any other event
        // type throws a ClassCastException here.
        BuffApplyAction action = (BuffApplyAction) event;
        if (action.isApplied()) {
            owner.hud.applyBuff(action.getTarget().getTickStamp(), action.getBuff());
        }
    }
}
