/*
 * Atlas sprite that can hold the atlas it came from and hand that atlas back to the asset manager
 * for unloading.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.shake.Flags;
import com.prirevik.voxelgo.shake.ShakeConfig;

public class PooledAtlasSprite extends TextureAtlas.AtlasSprite {
   private TextureAtlas atlas;

   public PooledAtlasSprite(TextureAtlas.AtlasRegion region) {
      super(region);
      new ShakeConfig();
      int flags = Flags.FLAG_HIGH;
   }

   public final void release(VGoAssetManager assets) {
      // Clearing the field after unloading makes a second release do nothing, so each setAtlas
      // leads to at most one unload.
      if(this.atlas != null) {
         assets.unloadAsset(this.atlas);
         this.atlas = null;
      }

   }

   public final void setAtlas(TextureAtlas atlas) {
      this.atlas = atlas;
   }
}
