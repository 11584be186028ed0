package com.prirevik.voxelgo.game.buff;

/**
 * Status that guarantees a critical hit when applied.
 */
public class GuaranteedCrit extends BaseStatus implements BuffNamed {

}
