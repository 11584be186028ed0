/*
 * 3D preview widget built on Scene3DDisplay that shows one dungeon feature as a placed model
 * tilted by fixed angles. The constructor adds the model only when the feature belongs to the base
 * content or the additional world assets need no download, moves it to its collision center and
 * requests a layout. computeBounds reshapes the scene bounds and reports the model's height, and a
 * layout is requested again whenever the scene enters its running state.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.prirevik.voxelgo.assetupdate.AssetUpdater;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.localization.GdxPools;

public final class WorldPreviewActor extends Scene3DDisplay {
   private com.prirevik.voxelgo.game.dungeon.PlacedEntity previewModel;
   /**
    * Yaw and pitch in degrees, passed as the first two arguments of setEulerAngles(yaw, pitch,
    * roll).
    */
   private float rotationY = -10.0F;
   private float rotationX = 25.0F;
   /**
    * Answered by usesCenteredY; it starts true and nothing here changes it.
    */
   private boolean heightLocked = true;

   public WorldPreviewActor(com.prirevik.voxelgo.go_ui.AtlasSkin skin, com.prirevik.voxelgo.game.dungeon.DungeonFeature feature) {
      super(skin);
      if (feature != null && (com.prirevik.voxelgo.GameHolder.getBaseContentKinds().contains(feature) || !AssetUpdater.needsDownload(com.prirevik.voxelgo.LoadPhase.WORLD_ADDITIONAL))) {
         if (this.previewModel != null) {
            this.gameState.applyEffect(this.previewModel);
            this.previewModel = null;
         }

         if (feature != null) {
            this.previewModel = this.addEffect(feature);
            // The pooled vector is borrowed for the center, copied into the model position, then
            // returned to the pool.
            Vector3 center = DisplayDataUtil.calculateCollisionCenter(this.previewModel, GdxPools.obtainVector3());
            this.previewModel.getPosition().set(center);
            GdxPools.freeVector3(center);
            this.previewModel.getRotation().setEulerAngles(this.rotationY, this.rotationX, 0.0F);
            this.needsLayout = true;
         }

         this.previewModel.getRotation().setEulerAngles(this.rotationY, this.rotationX, 0.0F);
      }

   }

   @Override
   protected final float getZoomFactor() {
      return 3.0F;
   }

   @Override
   protected final float computeBounds(BoundingBox bounds) {
      super.computeBounds(bounds);
      // Reassembles min and max in x and y from the center and half extents while keeping the z
      // range; pooled vectors hold the corners and are freed once bounds.set has copied them.
      float actorWidth = bounds.getWidth();
      float actorHeight = bounds.getHeight();
      Vector3 minPos = GdxPools.obtainVector3();
      minPos.set(bounds.getCenterX() - actorWidth / 2.0F, bounds.getCenterY() - actorHeight / 2.0F, bounds.min.z);
      Vector3 maxPos = GdxPools.obtainVector3();
      maxPos.set(actorWidth / 2.0F + bounds.getCenterX(), actorHeight / 2.0F + bounds.getCenterY(), bounds.max.z);
      bounds.set(minPos, maxPos);
      GdxPools.freeVector3(minPos);
      GdxPools.freeVector3(maxPos);
      // Example: model bounds from y -1.5 to 2.5 return a height of 4; with no model placed the
      // result is 0.
      float modelHeight = 0.0F;
      if (this.previewModel != null) {
         BoundingBox modelBounds = new BoundingBox();
         this.previewModel.getBounds(modelBounds);
         modelHeight = Math.abs(modelBounds.max.y - modelBounds.min.y);
      }

      return modelHeight;
   }

   @Override
   protected final boolean usesCenteredY() {
      return this.heightLocked;
   }

   @Override
   protected final void setState(int state) {
      super.setState(state);
      // Entering the running state requests a new layout so the preview is sized against the live
      // scene.
      if (state == SceneState.RUNNING) {
         this.needsLayout = true;
      }

   }
}
