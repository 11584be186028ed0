/*
 * Delayed task that adds three swirl effects to the vortex group, at playback speeds 2, 3 and 4 in
 * that order.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.shake.EffectAtlas;

final class VortexSwirlAdder implements Runnable {
   private VortexGroup owner;

   VortexSwirlAdder(VortexGroup owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      EffectContainer swirlA = new EffectContainer(EffectAtlas.swirl_A_Cube);
      swirlA.setSpeed(2.0F);
      // Each swirl is added on top of the previous children, so the fastest, added last, draws
      // over the others.
      this.owner.addActor(swirlA);
      EffectContainer swirlC = new EffectContainer(EffectAtlas.swirl_C_Cube);
      swirlC.setSpeed(3.0F);
      this.owner.addActor(swirlC);
      EffectContainer swirlD = new EffectContainer(EffectAtlas.swirl_D_Cube);
      swirlD.setSpeed(4.0F);
      this.owner.addActor(swirlD);
   }
}
