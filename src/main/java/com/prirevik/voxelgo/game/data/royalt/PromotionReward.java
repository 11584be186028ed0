/*
 * Empty holder kept once per tier and division by PromotionRewardStats.
 */
package com.prirevik.voxelgo.game.data.royalt;

public final class PromotionReward {
}
