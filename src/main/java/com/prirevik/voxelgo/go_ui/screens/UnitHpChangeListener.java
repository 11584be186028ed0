package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.LabeledEvent;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialParamKey;

/**
 * In the tutorial battle the hud follows each unit's health as it changes, and the tutorial hears of
 * it (UNIT_HP_CHANGE, which the intro's step 27 waits for).
 */
final class UnitHpChangeListener implements Listener {
    private TutorialAttackScreen screen;

    UnitHpChangeListener(TutorialAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        BaseEntity entity = ((LabeledEvent) event).getEntity();
        if (entity instanceof CombatUnit && this.screen.hud != null) {
            this.screen.hud.animateHeroHealth(entity.getTickStamp(), entity.getHealth(), entity.getMaxHp(), true);
        }
        if (entity instanceof CombatUnit) {
            EventBus.post(EventFactory.newContextEvent(this.screen.appContext.getPlayer(), TutorialEvent.UNIT_HP_CHANGE).putParam(TutorialParamKey.UNIT, entity));
        }
    }
}
