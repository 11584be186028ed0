/*
 * Declares the contract for a simulation container. Entities come from an EntityFactory and are
 * added or removed one at a time. Events, conditions, actions and effects are passed in through
 * add and apply methods, and listeners are Observable objects. One java.util.Random is handed out,
 * and four boolean getters report its state.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

public interface Arena {
    EntityFactory<SimEntity> getEntities();
    void addEntity(SimEntity entity);
    void addEvent(BaseEntity event);
    void addListener(Observable listener);
    void removeListener(Observable listener);
    void scheduleTask(Runnable task);
    boolean applyCondition(UnitFlag condition);
    boolean applyAction(CombatUnit action);
    boolean applyEffect(PlacedEntity effect);
    Array<CombatUnit> getActions();
    /**
     * Like the three apply methods, removal reports its result as a boolean.
     */
    boolean removeEntity(SimEntity entity);
    Array<CombatUnit> getPendingActions();
    Array<? extends SimEntity> getEntityList();
    Array<? extends PlacedEntity> getEffects();
    Array<? extends BaseEntity> getEvents();
    Random getRandom();
    boolean isOver();
    boolean isPaused();
    boolean isActive();
    boolean isReady();
}
