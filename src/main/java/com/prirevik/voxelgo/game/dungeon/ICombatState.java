package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.TutorialType;

/**
 * Turn and count can be set here; data and level are read only.
 */
public interface ICombatState {
    TutorialType getData();

    void setTurn(int turn);

    int getTurn();

    void setCount(int count);

    int getCount();

    int getLevel();
}
