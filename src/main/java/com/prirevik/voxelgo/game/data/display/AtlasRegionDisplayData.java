/*
 * Describes one named region of a texture atlas with its width, height, horizontal offset and
 * billboard flag. It loads and unloads that atlas through the asset manager. The atlas path is the
 * only asset it reports, loads or releases.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevik.voxelgo.asset.VGoAssetManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Used to display entities using a single image.
 */
public class AtlasRegionDisplayData implements BaseDisplayData {
   /**
    * The name of the region within the atlas to reference.
    */
   private String regionName;
   /**
    * The atlas we wish to reference
    */
   private String atlasPath;

   private float width;
   private float height;
   private float xOffset;

   /**
    * Leaves every field unset: atlas path and region are null, sizes are zero and the flag is
    * false. load does nothing until setAtlasPath is called.
    */
   public AtlasRegionDisplayData() {
   }

   private boolean billboarded = false;

   /**
    * Size, offset and billboard values go through their setters, so a subclass that overrides a
    * setter sees these calls.
    */
   public AtlasRegionDisplayData(final String atlasPath, final String regionName, final float width, final float height, final float xOffset, final boolean billboarded) {
      this.atlasPath = atlasPath;
      this.regionName = regionName;
      this.setWidth(width);
      this.setHeight(height);
      this.setxOffset(xOffset);
      this.setBillboarded(billboarded);
   }

   public String getRegionName() {
      return this.regionName;
   }

   public void setRegionName(final String regionName) {
      this.regionName = regionName;
   }

   /**
    * Always returns exactly one entry, which is null when no atlas path is set.
    */
   @Override
   public Collection<String> getPaths() {
      final List<String> paths = new ArrayList<String>(1);
      paths.add(this.atlasPath);
      return paths;
   }

   public String getAtlasPath() {
      return atlasPath;
   }

   public void setAtlasPath(final String atlasPath) {
      this.atlasPath = atlasPath;
   }

   /**
    * A null path is skipped, so nothing is queued with the asset manager.
    */
   @Override
   public void load(final VGoAssetManager assetManager) {
      if (this.atlasPath != null) {
         assetManager.loadAsset(this.atlasPath, TextureAtlas.class);
      }
   }

   /**
    * Releases the same path that load queued.
    */
   @Override
   public void unload(final VGoAssetManager assetManager) {
      assetManager.unload(atlasPath);
   }

   public float getWidth() {
      return width;
   }

   public void setWidth(float width) {
      this.width = width;
   }

   public float getHeight() {
      return height;
   }

   public void setHeight(float height) {
      this.height = height;
   }

   /** Gets the x translation relative to the parent. */
   public float getxOffset() {
      return xOffset;
   }

   public void setxOffset(final float xOffset) {
      this.xOffset = xOffset;
   }

   public boolean isBillboarded() {
      return billboarded;
   }

   public void setBillboarded(boolean billboarded) {
      this.billboarded = billboarded;
   }
}
