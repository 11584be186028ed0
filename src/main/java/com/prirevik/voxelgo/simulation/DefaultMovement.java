/*
 * AnimationEffect subclass that adds nothing but a public no-argument constructor.
 */
package com.prirevik.voxelgo.simulation;

public class DefaultMovement extends AnimationEffect {
   public DefaultMovement() { }
}
