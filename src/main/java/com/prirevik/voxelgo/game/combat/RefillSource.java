/*
 * Defines three constants, AUTO, PAID and ITEM, in that declared order.
 */
package com.prirevik.voxelgo.game.combat;

public enum RefillSource {

	AUTO,

	PAID,

	ITEM;
}
