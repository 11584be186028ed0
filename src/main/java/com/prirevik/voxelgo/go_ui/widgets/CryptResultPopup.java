/*
 * Shows a full-screen modal result for a crypt fight, chosen by an integer result type. Defeat and
 * victory draw a banner under three skull icons along with the crypt progress percent. Skull and
 * gold-skull rewards draw a large glowing skull, the number of skulls earned and the reward
 * percent. The full-screen root carries a CloseListener. For every type except victory and defeat,
 * animateClose shrinks and moves the skull block toward the stored touch point while the other
 * parts fade, then schedules CloseDelay. Victory and defeat close with the base window's own
 * animation.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static com.prirevik.voxelgo.go_ui.UiHelper.scaleDp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.crypt.CryptResultType;
import com.prirevik.voxelgo.game.crypt.CryptRewardHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

public final class CryptResultPopup extends ModalWindow {
   private Table root;
   private Table bonusTable;
   private Table rewardTable;
   /**
    * The screen point the reward block moves toward on close; only animateClose reads it.
    */
   private Vector2 touchPoint;
   private Image skullGlow;
   private Table skullHolder;
   private Stack skullStack;
   private Table rankTable;
   /**
    * Kept so that animateClose can tell victory and defeat apart from the reward types.
    */
   private int resultType;
   /**
    * Fixed size for the skull and its glow, 150 scaled dp, worked out once per popup.
    */
   private float bannerSize = scaleDp(150.0F);

   public CryptResultPopup(final AtlasSkin skin, final com.prirevik.voxelgo.network.messages.CryptData cryptInfo, final Vector2 touch, final int type) {
      super(skin);
      this.touchPoint = touch;
      this.resultType = type;
      // With null data no widgets are built and no close listener is added, so the popup stays
      // empty.
      if (cryptInfo != null) {
         // The number of skulls named in the reward text.
         int skullReward = CryptRewardHelper.getReviveCount(type, cryptInfo);
         // Progress as a whole percent clamped to 0..100: a score of 45 out of 60 gives 0.75,
         // which becomes 75, and a score above the maximum still shows 100.
         int percent = Math.round(MathUtils.clamp((float)cryptInfo.currentScore / (float)cryptInfo.maxScore, 0.0F, 1.0F) * 100.0F);
         Table bannerHolder = new Table();
         // Victory and defeat build the same layout and differ only in the banner and skull
         // textures.
         if (type == CryptResultType.DEFEAT) {
            Image banner = new Image(skin.getDrawable("base/crypt/crypt_banner_defeat"), Scaling.fit);
            Stack bannerStack = new Stack();
            Table bannerTable = new Table();
            Table titleHolder = new Table();
            TextLabel title = WidgetFactory.headingLabelSized(AboutLabels.defeatTitle, 24);
            Label textLabel = WidgetFactory.contentLabelSized(AboutLabels.progressPercent.format(Integer.valueOf(percent)), 18);
            bannerTable.add(banner);
            bannerStack.add(bannerTable);
            // The title is pushed down a quarter of the banner's height so it sits inside the
            // banner art.
            titleHolder.add(title).padTop(bannerTable.getPrefHeight() * 0.25F);
            bannerStack.add(titleHolder);
            Table bannerFrontLeft = new Table();
            // Small, large, small skulls, with negative outer pads so they crowd toward the
            // middle.
            bannerFrontLeft.add(new Image(skin.getDrawable("base/crypt/icon_crypt_skull_disabled"))).size(scaleDp(40.0F)).padLeft(scaleDp(-10.0F)).padTop(scaleDp(5.0F));
            bannerFrontLeft.add(new Image(skin.getDrawable("base/crypt/icon_crypt_skull_disabled"))).size(scaleDp(50.0F));
            bannerFrontLeft.add(new Image(skin.getDrawable("base/crypt/icon_crypt_skull_disabled"))).size(scaleDp(40.0F)).padRight(scaleDp(-10.0F)).padTop(scaleDp(5.0F));
            // Negative pads make the rows overlap: the skull row reaches a quarter of its height
            // into the banner, the banner rises by 45 percent of its height, and the percent text
            // moves up twice its own height onto the banner.
            bannerHolder.add(bannerFrontLeft).expandX().center().padBottom(-bannerFrontLeft.getPrefHeight() * 0.25F);
            bannerHolder.row();
            bannerHolder.add(bannerStack).expandX().center().padTop(-bannerStack.getPrefHeight() * 0.45F);
            bannerHolder.row();
            bannerHolder.add(textLabel).expandX().center().padTop(-textLabel.getPrefHeight() * 2.0F);
            // Moves the skull row to the end of its parent's children so it draws over the banner
            // it overlaps.
            bannerFrontLeft.toFront();
         } else if (type == CryptResultType.VICTORY) {
            Image banner = new Image(skin.getDrawable("base/crypt/crypt_banner_victory"), Scaling.fit);
            Stack bannerStack = new Stack();
            Table bannerTable = new Table();
            Table titleHolder = new Table();
            TextLabel title = WidgetFactory.headingLabelSized(AboutLabels.victoryTitle, 24);
            Label textLabel = WidgetFactory.contentLabelSized(AboutLabels.progressPercent.format(Integer.valueOf(percent)), 18);
            bannerTable.add(banner);
            bannerStack.add(bannerTable);
            titleHolder.add(title).padTop(bannerTable.getPrefHeight() * 0.25F);
            bannerStack.add(titleHolder);
            Table bannerFrontLeft = new Table();
            bannerFrontLeft.add(new Image(skin.getDrawable("base/crypt/icon_crypt_skull"))).size(scaleDp(40.0F)).padLeft(scaleDp(-10.0F)).padTop(scaleDp(5.0F));
            bannerFrontLeft.add(new Image(skin.getDrawable("base/crypt/icon_crypt_skull"))).size(scaleDp(50.0F));
            bannerFrontLeft.add(new Image(skin.getDrawable("base/crypt/icon_crypt_skull"))).size(scaleDp(40.0F)).padRight(scaleDp(-10.0F)).padTop(scaleDp(5.0F));
            bannerHolder.add(bannerFrontLeft).expandX().center().padBottom(-bannerFrontLeft.getPrefHeight() * 0.25F);
            bannerHolder.row();
            bannerHolder.add(bannerStack).expandX().center().padTop(-bannerStack.getPrefHeight() * 0.45F);
            bannerHolder.row();
            bannerHolder.add(textLabel).expandX().center().padTop(-textLabel.getPrefHeight() * 2.0F);
            bannerFrontLeft.toFront();
         } else if (type != CryptResultType.SKULL_REWARD && type != CryptResultType.GOLD_SKULL_REWARD) {
            if (type == CryptResultType.SKULL_REWARD) {
               TextLabel rewardText = WidgetFactory.headingLabelColored(AboutLabels.rewardPercent.format(Integer.valueOf(percent)), 16, "orange");
               Image skullImage = new Image(skin.getDrawable("base/crypt/icon_crypt_skull"), Scaling.fit);
               this.skullGlow = new Image(skin.getDrawable("base/crypt/glow_crypt_skull"), Scaling.fit);
               Table glowHolder = new Table();
               glowHolder.add(this.skullGlow).size(this.bannerSize);
               this.skullHolder = new Table();
               this.skullHolder.add(skullImage).size(this.bannerSize);
               this.skullStack = new SlideInStack(this);
               this.skullStack.add(this.skullHolder);
               this.skullStack.add(glowHolder);
               this.rewardTable = new Table();
               this.rankTable = new Table();
               this.rankTable.add(skullReward == 1 ? WidgetFactory.headingLabelSized(AboutLabels.oneSkullEarned, 24) : WidgetFactory.headingLabelSized(AboutLabels.skullsEarned.format(Integer.valueOf(skullReward)), 24));
               this.bonusTable = new Table();
               this.bonusTable.add(rewardText);
               this.rewardTable.add(this.skullStack);
               bannerHolder.add(this.rewardTable);
               bannerHolder.row();
               bannerHolder.add(this.rankTable);
               bannerHolder.row();
               bannerHolder.add(this.bonusTable);
            }
         } else {
            // Both reward types end up here; the gold type only swaps the skull texture.
            TextLabel rewardText = WidgetFactory.headingLabelColored(AboutLabels.rewardPercent.format(Integer.valueOf(percent)), 16, "orange");
            String skullTex = type == CryptResultType.GOLD_SKULL_REWARD ? "base/crypt/icon_crypt_skull_gold" : "base/crypt/icon_crypt_skull";
            Image skullImage = new Image(skin.getDrawable(skullTex), Scaling.fit);
            this.skullGlow = new Image(skin.getDrawable("base/crypt/glow_crypt_skull"), Scaling.fit);
            Table glowHolder = new Table();
            glowHolder.add(this.skullGlow).size(this.bannerSize);
            this.skullHolder = new Table();
            this.skullHolder.add(skullImage).size(this.bannerSize);
            // The glow holder is added after the skull, so it draws above it in the stack.
            this.skullStack = new SlideInStack(this);
            this.skullStack.add(this.skullHolder);
            this.skullStack.add(glowHolder);
            this.rewardTable = new Table();
            this.rankTable = new Table();
            // A count of one uses the singular label; any other count uses the formatted plural
            // one.
            this.rankTable.add(skullReward == 1 ? WidgetFactory.headingLabelSized(AboutLabels.oneSkullEarned, 24) : WidgetFactory.headingLabelSized(AboutLabels.skullsEarned.format(Integer.valueOf(skullReward)), 24));
            this.bonusTable = new Table();
            this.bonusTable.add(rewardText);
            this.rewardTable.add(this.skullStack);
            bannerHolder.add(this.rewardTable);
            bannerHolder.row();
            bannerHolder.add(this.rankTable);
            bannerHolder.row();
            bannerHolder.add(this.bonusTable);
         }

         // The root fills the popup and accepts touches, so a tap anywhere on it reaches the
         // CloseListener.
         this.root = new Table();
         this.root.setFillParent(true);
         this.root.add(bannerHolder).expand();
         this.addActor(this.root);
         this.root.setTouchable(Touchable.enabled);
         this.root.addListener(new CloseListener(this));
         this.setFillParent(true);
      }

   }

   /**
    * Tells the base window to animate the opening but not to lay out on open.
    */
   @Override
   protected final boolean shouldAnimateOpen() {
      return true;
   }

   @Override
   protected final boolean shouldLayoutOnOpen() {
      return false;
   }

   @Override
   protected final void animateClose() {
      // Every type except victory and defeat takes this path; tables that were never built are
      // null and are skipped, while the delayed close still runs.
      if (this.resultType != CryptResultType.VICTORY && this.resultType != CryptResultType.DEFEAT) {
         if (this.rewardTable != null) {
            // Transform must be on for scaling to be drawn, and the centre origin makes the block
            // shrink about its middle.
            this.rewardTable.setTransform(true);
            this.rewardTable.setOrigin(this.rewardTable.getWidth() / 2.0F, this.rewardTable.getHeight() / 2.0F);
            // Fly the reward towards the point the popup was opened from
            float x = this.touchPoint.x - (float)(Gdx.graphics.getWidth() / 2) + this.rewardTable.getWidth() * 0.1F / 2.0F;
            // x and y are offsets from the screen centre, with the screen size halved by integer
            // division; for example, a touch at (800, 300) on a 1280 by 720 screen with a 200 by
            // 300 table gives x = 800 - 640 + 10 = 170 and y = 300 - 360 + 45 = -15.
            float y = this.touchPoint.y - (float)(Gdx.graphics.getHeight() / 2) + this.rewardTable.getHeight() * 0.15F;
            // All three tweens run together; the last one starts after 0.25 s, so every one of
            // them ends within 0.475 s.
            Timeline seq = Timeline.createParallel();
            seq.push(Tween.to(this.rewardTable, 2, 0.45F).target(0.1F));
            seq.push(Tween.to(this.rewardTable, 8, 0.45F).target(x, y));
            seq.push(Tween.to(this.rewardTable, 3, 0.225F).target(0.0F).delay(0.25F));
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(seq);
         }

         // The background fades only when the base window has one.
         if (this.background != null) {
            Tween fadeTween = Tween.to(this.background, 3, 0.5F).target(0.0F);
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(fadeTween);
         }

         if (this.rankTable != null) {
            Tween tween = Tween.to(this.rankTable, 3, 0.5F).target(0.0F);
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(tween);
         }

         if (this.bonusTable != null) {
            Tween tween = Tween.to(this.bonusTable, 3, 0.5F).target(0.0F);
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(tween);
         }

         // The one-second delay is longer than every tween above, the longest being the 0.5 s
         // fades, so CloseDelay runs after the animation has finished.
         Tween closeDelayTween = Tween.call(new CloseDelay(this)).delay(1.0F);
         com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(closeDelayTween);
      } else {
         super.animateClose();
      }

   }
   /** Lays the popup out again (CryptPopupRefreshCallback). */
   final void refresh() {
      // Marks this popup and its ancestors for layout, so their sizes are recomputed on the next
      // validate.
      invalidateHierarchy();
   }
}
