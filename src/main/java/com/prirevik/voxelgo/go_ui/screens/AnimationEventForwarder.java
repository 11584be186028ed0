/*
 * Filters label-and-count events before they reach the attack screen's presenter as floating text.
 * The walk and idle labels are always dropped, and auto-only counts are dropped while the owning
 * screen has auto attack off. Every other event reaches showFloatingText with its entity, label
 * and count.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.effects.ChangeKind;
import com.prirevik.voxelgo.game.events.LabelCountAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class AnimationEventForwarder implements Listener {
    private AttackScreen owner;

    AnimationEventForwarder(AttackScreen presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // Only LabelCountAction events may be delivered here; any other PooledEvent fails this
        // cast with a ClassCastException.
        LabelCountAction animation = (LabelCountAction)event;
        if (animation.getLabel().equals("walk")
                || animation.getLabel().equals("idle"))
        {
            return;
        }
        // Without auto attack, events of this kind are not forwarded
        if (!this.owner.autoAttack
                && animation.getCount() == ChangeKind.AUTO_ONLY) {
            return;
        }
        this.owner.presenter.showFloatingText(animation.getEntity(), animation.getLabel(), animation.getCount(), false);
    }
}
