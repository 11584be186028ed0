/*
 * Column keys of the war node table: per-node base attack stamina cost and map environment.
 */
package com.prirevik.voxelgo.game.data.war;

enum NodeStatColumn {
BASE_ATTACK_STAMINA_COST,
ENVIRONMENT
}
