/*
 * Package-private enum naming two promotion settings: a scalar and a cost.
 */
package com.prirevik.voxelgo.game.data.unit;

enum PromotionParam {
	PROMOTION_SCALAR,
	PROMOTE_COST;
	
}
