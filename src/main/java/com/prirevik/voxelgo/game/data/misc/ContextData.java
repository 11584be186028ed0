/*
 * Three expression strings that ContextThreadLocal reads when building each factory.
 */
package com.prirevik.voxelgo.game.data.misc;

final class ContextData {
	
	String preUpdate;
	String roll;
	String postUpdate;
}
