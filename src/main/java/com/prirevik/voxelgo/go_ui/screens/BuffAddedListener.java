/*
 * Reacts to a buff being applied during an attack. It casts the event to BuffHolderAction and
 * shows a describable buff as floating text over the receiving entity. It passes the buff, with
 * that entity's tick stamp, to the screen's HUD. For stun buffs it also posts label events. When
 * the debug logging flag is on, it logs the buff's simple class name against the screen's
 * remaining time.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.team.DebugLog;
import com.prirevik.voxelgo.effects.ChangeKind;
import com.prirevik.voxelgo.game.buff.BuffDescribable;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.BuffHolderAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class BuffAddedListener implements Listener {

    private AttackScreen screen;

    BuffAddedListener(AttackScreen attackScreen) {
        this.screen = attackScreen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        // The cast assumes this listener is only registered for BuffHolderAction events; any other
        // PooledEvent would throw ClassCastException here.
        BuffHolderAction event = (BuffHolderAction) pooledEvent;
        BuffNamed buff = event.getBuff();
        BaseEntity entity = event.getEntity();

        BaseEntity target = event.getTarget();
        if (buff instanceof BuffDescribable) {
            String description = ((BuffDescribable) buff).describe().toString();
            int changeKind = ChangeKind.BUFF_ADDED;
            this.screen.presenter.showFloatingText(entity, description, 3, false);
        }
        this.screen.hud.applyBuff(entity.getTickStamp(), buff);
        if (buff instanceof IStunBuff) {
            // A stun with no target still labels the receiving entity "BE_STUNNED"; "STUN" goes to
            // the target only when one exists.
            if (target != null) {
                EventBus.post(EventFactory.newEntityLabelEvent(target, "STUN"));
            }
            EventBus.post(EventFactory.newEntityLabelEvent(entity, "BE_STUNNED"));
        }
        // This log line names the entity that received the buff.
        String str3 = entity + " received the buff " + ((BuffHolderAction) pooledEvent).getBuff().getClass().getSimpleName();
        if (DebugFlags.flags.get(DebugFlag.DEBUG_LOGGING).booleanValue()) {
            DebugLog.log("Buff Added", str3, this.screen.timeRemaining);
        }
    }
}
