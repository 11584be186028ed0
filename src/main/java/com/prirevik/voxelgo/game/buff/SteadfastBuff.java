/*
 * A timed buff that adds no state or behavior beyond SimpleDurationBuff and its interface types.
 */
package com.prirevik.voxelgo.game.buff;

/**
 * Steadfast buff.
 */
public class SteadfastBuff extends SimpleDurationBuff implements IBuff, ISteadfast {
    
    public SteadfastBuff() {
    }
}
