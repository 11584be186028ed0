/*
 * Callbacks that PooledEffectWidget fires around each loop restart and once when a non-looping
 * effect completes.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface EffectCallback {
    public void onLoopStart();

    public void onLoopEnd();

    public void onFinished();
}
