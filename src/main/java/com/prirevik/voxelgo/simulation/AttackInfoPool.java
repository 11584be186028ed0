/*
 * Pool that creates AttackInfo instances through their package-visible constructor.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.Pool;

final class AttackInfoPool extends Pool<AttackInfo> {
   @Override
   protected AttackInfo newObject() {
      return new AttackInfo((byte) 0);
   }
}
