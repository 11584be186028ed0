package com.prirevik.voxelgo.game.buff;

/**
 * The owner is hidden while it lasts.
 */
public class InvisibleBuff extends Ethereal {
}
