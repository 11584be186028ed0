/*
 * A slot-style reel widget: a stack of a white glow square, a hidden blue glow square, a scrolling
 * trap image strip and a frame, drawn back to front in that order. spin starts an endless scroll
 * by tweening the reel's offset, and spinToSymbol cancels that scroll and eases the strip to stop
 * on one of eight symbols. Both take the tween manager from the current screen. The reel, its
 * offset and the trap level are shared with the two callback classes, which switch between blurred
 * and sharp strips.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Scaling;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

public final class TrapChestReel extends Stack {
   com.prirevik.voxelgo.go_ui.AtlasSkin ui;
   /**
    * Selects the strip art: 1 to 3 pick the chest strips, and any other value picks the plain trap
    * strip.
    */
   int trapLevel;
   ScrollingTiledImage reel;
   private Image blueGlow;
   private Image whiteGlow;

   public TrapChestReel(com.prirevik.voxelgo.go_ui.AtlasSkin ui) {
      // Defaults to trap level 0, the plain trap strip.
      this(ui, 0);
   }

   public TrapChestReel(com.prirevik.voxelgo.go_ui.AtlasSkin ui, int trapLevel) {
      this.ui = ui;
      this.trapLevel = trapLevel;
      this.reel = new ScrollingTiledImage(this.ui.getDrawable(this.getTrapDrawableName()), Scaling.fillX);
      this.blueGlow = com.prirevik.voxelgo.go_ui.WidgetFactory.colorSquare(this.ui, Colors.get("bright_blue"));
      this.whiteGlow = com.prirevik.voxelgo.go_ui.WidgetFactory.colorSquare(this.ui, Colors.get("white"));
      // Stack draws children in add order, so the frame ends up on top and the glows sit behind
      // the reel.
      this.blueGlow.setVisible(false);
      this.add(this.whiteGlow);
      this.add(this.blueGlow);
      this.add(this.reel);
      this.add(new Image(this.ui.getDrawable("external_dungeon/external_dungeon/slot_reel_frame")));
   }

   public final void spin() {
      // spinTween moves the reel by one image height over 0.5F with easing TweenEquations.easeInCubic. The
      // reset-and-loop sequence is queued with a 0.5F delay, so it starts when spinTween ends.
      TweenManager tweens = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getUpdater();
      Tween spinTween = Tween.to(this.reel, 1, 0.5F).ease(TweenEquations.easeInCubic).target(this.reel.getImageHeight());
      tweens.add(spinTween);
      Tween reset = Tween.call(new ReelResetCallback(this));
      Tween loop = Tween.to(this.reel, 1, 0.4F).target(this.reel.getImageHeight()).ease(TweenEquations.easeNone);
      // repeat(-1) loops without end; each pass resets the offset, then scrolls one image height
      // linearly in 0.4 seconds.
      tweens.add(((Timeline)Timeline.createSequence().push(reset).push(loop).repeat(-1, 0.0F)).delay(0.5F));
   }

   public final void spinToSymbol(int symbol) {
      TweenManager tweens = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getUpdater();
      float imageHeight = this.reel.getImageHeight();
      // Vertical offset of each of the eight symbols on the reel strip
      float[] earlySymbolOffsets = new float[]{0.429F * imageHeight, 0.3F * imageHeight, 0.17F * imageHeight, 0.055F * imageHeight, -imageHeight * 0.07F, -imageHeight * 0.2F, -imageHeight * 0.315F, -imageHeight * 0.45F};
      int index = symbol % 8;
      // Stops the endless spin loop and any earlier snap on the reel before the stop is scheduled.
      tweens.killTarget(this.reel);
      float fromY = this.reel.offset % imageHeight;
      // Example: with imageHeight 100 and offset 250, fromY is 50 and targetY = 100 + (100 - 50 +
      // 250) + symbolOffset = 400 + symbolOffset, so the strip rolls past the next whole image
      // boundary and one more image before settling.
      float targetY = imageHeight + (imageHeight - fromY + this.reel.offset) + earlySymbolOffsets[index];
      Tween snap = Tween.to(this.reel, 1, 0.75F).ease(TweenEquations.easeOutCubic).target(targetY);
      Tween cleanup = Tween.call(new ReelIdleCallback(this));
      // The idle callback runs first to show the sharp strip, then the snap eases the strip to the
      // target.
      Timeline sequence = Timeline.createSequence().push(cleanup).push(snap);
      tweens.add(sequence);
   }

   /**
    * Maps a combat effect to a reel symbol index from 1 to 7; any other effect maps to 0.
    */
   public static int statusEffectId(com.prirevik.voxelgo.network.messages.CombatEffectType status) {
      int id = 0;
      switch (status) {
         case ENERGY:
            id = 1;
            break;
         case DISABLE:
            id = 2;
            break;
         case STUN:
            id = 3;
            break;
         case BLIND:
            id = 4;
            break;
         case SILENCE:
            id = 5;
            break;
         case MEMORY_LEAK:
            id = 6;
            break;
         case JACKPOT:
            id = 7;
      }

      return id;
   }

   final String getTrapDrawableName() {
      switch (this.trapLevel) {
         case 0:
         default:
            return "external_dungeon/external_dungeon/slot_trap";
         case 1:
            return "external_dungeon/external_dungeon/slot_trapchest_1";
         case 2:
            return "external_dungeon/external_dungeon/slot_trapchest_2";
         case 3:
            return "external_dungeon/external_dungeon/slot_trapchest_3";
      }
   }
}
