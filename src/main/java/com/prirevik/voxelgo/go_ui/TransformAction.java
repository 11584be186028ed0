package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

public class TransformAction extends Action {

   private boolean transform;

   /**
    * Applies the transform flag to the target if it is a group.
    */
   @Override
   public boolean act(float delta) {
      // Targets that are not groups are ignored. Returning true ends the action after one act call
      // either way.
      if (this.target instanceof Group) {
         ((Group) this.target).setTransform(this.transform);
      }
      return true;
   }

   public final void setTransform2(boolean setting) {
      this.transform = setting;
   }
}
