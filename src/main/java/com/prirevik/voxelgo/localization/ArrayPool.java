/*
 * Pool that creates a new empty Array whenever no freed one is waiting.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

final class ArrayPool extends Pool {

    @Override
    protected final Object newObject() {
        return new Array();
    }
}
