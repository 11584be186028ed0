/*
 * Columns of the guild check-in reward table, handled by RewardStats.storeCell.
 */
package com.prirevik.voxelgo.game.data.guild;

enum RewardField {
    GUILD_INFLUENCE,
    INDIVIDUAL_QTY, 
    INDIVIDUAL_TYPE,
}
