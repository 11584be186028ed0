/*
 * Animated vortex group. A soft glow image is tweened, swirl effects are added after a delay, and
 * spin and scale are driven each frame by two speed values that callers or tweens set. act rotates
 * and scales by speed times delta until the horizontal scale falls below zero, then calls the
 * finish listener once and stops. pointOnOrbit gives points on a circle around the given center
 * and radius. remove also detaches any tracked actors.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.localization.GdxPools;

import java.util.ArrayList;
import java.util.List;
import aurelienribon.tweenengine.Tween;

public class VortexGroup extends Group {
   /**
    * Rotation speed is applied in degrees per second and scale speed in scale units per second;
    * both start at zero, so nothing moves until they are set.
    */
   private float rotationSpeed = 0.0F;
   private float scaleSpeed = 0.0F;
   private Vector2 center;
   private float radius;
   private List<Actor> trackedActors;
   private ChangeListener onFinished;
   /**
    * Set once the scale falls below zero; it stops all further motion and keeps the listener from
    * firing twice.
    */
   private boolean finished;

   public VortexGroup(AtlasSkin skin, Vector2 center, float radius, ChangeListener onFinished) {
      this.trackedActors = new ArrayList<Actor>();
      this.finished = false;
      this.center = center;
      this.radius = radius;
      this.onFinished = onFinished;
      float glowSize = UiHelper.percentOfHeight(70.0F);
      Table table = new Table();
      Image glow = new Image(skin.getDrawable("base/gear_state/vortex_Glow_Soft"));
      // The tint is set first and then only its alpha is zeroed, so the glow starts invisible but
      // keeps its color.
      glow.setColor(0.6666667F, 0.972549F, 1.0F, 1.0F);
      table.add(glow).size(glowSize);
      glow.getColor().a = 0.0F;
      // Targets 1.0 over one second after a 0.8 second delay; the game's tween manager drives it.
      Tween glowTween = ((Tween) Tween.to(glow, 3, 1.0F).delay(0.8F)).target(1.0F);
      com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(glowTween);
      this.addActor(table);
      // The swirls arrive 1.6 seconds after construction, once the glow tween has finished.
      UiHelper.runAfterDelay(new VortexSwirlAdder(this), 1.6F);
   }

   // The tween types of SizedWidgetAccessor: 1 is the rotation speed, 2 the scale speed.

   public final void setRotationSpeed(float rotationSpeed) {
      this.rotationSpeed = rotationSpeed;
   }

   public final float getRotationSpeed() {
      return this.rotationSpeed;
   }

   public final void setScaleSpeed(float scaleSpeed) {
      this.scaleSpeed = scaleSpeed;
   }

   public final float getScaleSpeed() {
      return this.scaleSpeed;
   }

   // One of six evenly spaced points on the circle around the center, in stage coordinates
   public final Vector2 pointOnOrbit(int index) {
      Vector2 point = GdxPools.obtainVector2();
      // Doubling the index and dividing by 6 puts the points pi/3, or 60 degrees, apart. Index 0
      // gives (cx + r, cy), and index 1 gives (cx + r/2, cy + 0.866r).
      point.x = (float)(this.center.x + this.radius * Math.cos((index << 1) * 3.141592653589793D / 6.0D));
      point.y = (float)(this.center.y + this.radius * Math.sin((index << 1) * 3.141592653589793D / 6.0D));
      return this.localToStageCoordinates(point);
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      if (!this.finished) {
         this.rotateBy(this.rotationSpeed * delta);
         this.scaleBy(this.scaleSpeed * delta);
         // E.g. from scale 1 with a scale speed of -0.5, the scale drops below zero just after two
         // seconds. The listener is called with a null event.
         if (this.getScaleX() < 0.0F) {
            this.onFinished.changed(null, this);
            this.finished = true;
         }

      }
   }

   @Override
   public boolean remove() {
      // Tracked actors live outside this group, so they are detached here before the group itself
      // is removed.
      for (Actor actor : this.trackedActors) {
         actor.remove();
      }

      this.trackedActors.clear();
      return super.remove();
   }
}
