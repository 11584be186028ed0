package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.shake.Flags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Displays an animation, derived from an atlas.
 */
public class AnimatedDisplayData implements BaseDisplayData {
   /**
    * Unlike the other fields, rotation stays mutable after construction. DEFAULT_ROT is its
    * default.
    */
   public int rotation;

   /**
    * Atlas to fetch the animation from.
    */
   public final String atlasPath;

   /**
    * Prefix to get frames for the atlas, ie an atlas might have frames named like attack1, attack2, etc.
    */
   public final String regionPrefix;
   
   /**
    * Time in seconds per frame.
    */
   public final float frameDuration;

   /**
    * Scale factors. The shorter constructors pass 1.0 for both.
    */
   public final float scaleX;
   public final float scaleY;

   /**
    * When to repeat?
    */
   public final PlayMode playMode;
   
   public static final int DEFAULT_ROT = Flags.DEFAULT;
   
   /**
    * Default time between frames.
    */
   public static final float DEFAULT_FRAME_DURATION = 0.1F;
   
   
   /**
    * Unscaled, at 1.0 × 1.0.
    */
   public AnimatedDisplayData(final String atlasPath, final String regionPrefix, final int rotation, final float frameDuration, final PlayMode playMode) {
       this(atlasPath, regionPrefix, rotation, frameDuration, 1.0f, 1.0f, playMode);
   }
   
   /**
    * Uses the normal play mode.
    */
   public AnimatedDisplayData(final String atlasPath, final String regionPrefix, final int rotation, final float frameDuration) {
       // Shortest form: unscaled, with PlayMode.NORMAL.
       this(atlasPath, regionPrefix, rotation, frameDuration, PlayMode.NORMAL);
   }
   
   public AnimatedDisplayData(final String atlasPath, final String regionPrefix, final int rotation, final float frameDuration, final float scaleX, final float scaleY, final PlayMode playMode) {
       this.rotation = rotation;
       this.atlasPath = atlasPath;
       this.regionPrefix = regionPrefix;
       this.frameDuration = frameDuration;
       this.playMode = playMode;
       this.scaleX = scaleX;
       this.scaleY = scaleY;
   }
   
   @Override
   public void load(VGoAssetManager manager) {
      // A null atlasPath loads nothing. getPaths still returns it as a single entry.
      if (this.atlasPath != null) {
         manager.loadAsset(this.atlasPath, TextureAtlas.class);
      }
   }
   
   @Override
   public Collection<String> getPaths() {
       // Sized 1, since this display references exactly one atlas.
       final List<String> paths = new ArrayList<String>(1);
       paths.add(this.atlasPath);
       return paths;
   }

   @Override
   public void unload(VGoAssetManager manager) {
      // Releases the same path that load requested, so load and unload stay paired.
      manager.unload(atlasPath);
   }

}
