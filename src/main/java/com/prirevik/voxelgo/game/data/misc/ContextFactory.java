/*
 * Empty factory type, created once per thread by ContextThreadLocal.
 */
package com.prirevik.voxelgo.game.data.misc;

final class ContextFactory {

    ContextFactory() {
	}

}
