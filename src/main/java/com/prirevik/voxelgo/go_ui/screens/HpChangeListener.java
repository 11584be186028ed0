/*
 * Reacts to health-change events on an attack screen. For combat units, it pushes the entity's
 * health to the HUD bar and, when debug logging is on, logs a readable damage or heal line stamped
 * with the screen's remaining time. Events that are not a LabeledEvent fail the cast, and entities
 * that are not a CombatUnit are ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.team.DebugLog;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.game.events.LabeledEvent;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class HpChangeListener implements Listener {

    private AttackScreen screen;

    HpChangeListener(AttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        LabeledEvent labeledEvent = (LabeledEvent) event;
        BaseEntity entity = labeledEvent.getEntity();

        if (entity instanceof CombatUnit) {
            float currentHp = entity.getHealth();
            float maxHp = entity.getMaxHp();
            long lastTickStamp = entity.getTickStamp();
            // While isReady is set the bar never shows less than 20% of max, e.g. 40 of 500 health
            // is shown as 100; otherwise the actual health is shown.
            if (this.screen.isReady) {
                this.screen.hud.animateHeroHealth(lastTickStamp, Math.max(0.2F * entity.getMaxHp(),
                        entity.getHealth()), entity.getMaxHp(), true);
            } else {
                this.screen.hud.animateHeroHealth(lastTickStamp, currentHp, maxHp, true);
            }

            String changeString;
            // Labels containing "Shield" get the shield wording. A positive amount reads as
            // damage, and zero or negative as a heal, e.g. -30 with label Potion gives "X was
            // healed 30 from Potion".
            if (labeledEvent.getLabel().contains("Shield")) {
                changeString = labeledEvent.getEntity() + " had a shield take " +
                        (labeledEvent.getAmount() > 0 ? "damage " : "heal ") + Math.abs
                        (labeledEvent.getAmount());
                changeString += " to " + labeledEvent.getLabel();
            } else {
                changeString = labeledEvent.getEntity() + " was " + (labeledEvent.getAmount() > 0 ?
                        "damaged " : "healed ") + Math
                        .abs(labeledEvent.getAmount());
                changeString += " from " + labeledEvent.getLabel();
            }
            if (DebugFlags.flagValues.get(DebugFlag.DEBUG_LOGGING)) {
                DebugLog.log("Entity HP Change", changeString, this.screen.timeRemaining);
            }
        }
    }

}
