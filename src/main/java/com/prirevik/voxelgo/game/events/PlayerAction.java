/*
 * An EntityEvent typed to CombatUnit, adding no members.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

public class PlayerAction extends EntityEvent<CombatUnit> {
    
}
