/*
 * Receives what TeamReviveScreen produces: either a DungeonFloorInfo message or the lineup the
 * player confirmed.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface BattleResultHandler {

   void onReviveResult(com.prirevik.voxelgo.network.messages.DungeonFloorInfo floorInfo);

   void onBattleResult(com.prirevik.voxelgo.simulation.formation.Lineup lineup);
}
