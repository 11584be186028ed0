/*
 * Shows a tappable daily-gift icon with a heading, a red badge and two glow effects, pinned
 * top-right inside this table. act re-reads the player's welcome-week state on every frame. It
 * hides the whole widget when the week isn't active, and shows the badge and both glows only while
 * a gift can be claimed. It also starts or stops an endless pulse on the contents whenever that
 * pulse state flips. show makes the widget transparent at once and, after a delay, hands entry to
 * ShowGiftAnimation; tapping the container opens a WeeklyRewardWidget.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.shake.EffectAtlas;

import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

public final class DailyGiftWidget extends Table {
   private Label title;
   private Stack iconStack;
   private Table contents;
   /**
    * Holds the last pulse state applied, not the actor's visibility; act compares against it so
    * tweens are killed or started only on a change.
    */
   private boolean wasVisible;
   private Stack container;
   private Table badge;
   private Table glowLayer;
   private Table glowLayerTop;
   private TweenManager tweens;

   public DailyGiftWidget(AtlasSkin skin, TweenManager tweens) {
      this.tweens = tweens;
      this.container = new PressableStack();
      this.container.addListener(new GiftClickListener(this));
      // Heading font size is 18 for English and 14 for every other language.
      int fontSize = LocalizedStrings.getCurrentLanguage() == Language.ENGLISH?18:14;
      this.title = WidgetFactory.headingLabelSized(AboutLabels.dailyGiftLabel, fontSize);
      this.glowLayer = new Table();
      this.glowLayerTop = new Table();
      Image giftImage = new Image(skin.getDrawable("common/common/gift"), Scaling.fit);
      this.iconStack = new Stack();
      this.iconStack.add(this.glowLayer);
      this.iconStack.add(giftImage);
      this.contents = new Table();
      // The icon cell is 18% of screen width with a negative pad of 2% on each side, so it takes
      // less room than it draws: on a 1000 px wide screen the icon is 180 px but occupies 140 px
      // of layout.
      this.contents.add(this.iconStack).size(UiHelper.percentOfWidth(18.0F)).pad(UiHelper.percentOfWidth(-2.0F));
      // Added after the gift image so the top glow draws over it; the badge table added below
      // draws above both.
      this.iconStack.add(this.glowLayerTop);
      this.contents.row();
      this.contents.add(this.title).expandX();
      this.container.add(this.contents.pad(UiHelper.scaleDp(5.0F)));
      this.badge = WidgetFactory.redDotIcon(skin);
      Table badgeTable = new Table();
      badgeTable.add(this.badge).expand().bottom().left();
      this.iconStack.add(badgeTable);
      this.add(this.container).expand().top().right().padTop(UiHelper.scaleDp(32.0F)).padRight(UiHelper.scaleDp(2.0F));
      this.glowLayer.clearChildren();
      this.glowLayerTop.clearChildren();
      EffectContainer glow = new EffectContainer(EffectAtlas.dailygift_glow, true);
      glow.setPosition(this.iconStack.getWidth() * 0.3F, this.iconStack.getHeight() * 0.3F);
      glow.showScaled(0.42F);
      EffectContainer glowTop = new EffectContainer(EffectAtlas.dailygift_glow_top, true);
      glowTop.setPosition(this.iconStack.getWidth() * 0.3F, this.iconStack.getHeight() * 0.3F);
      glowTop.showScaled(0.4F);
      this.glowLayer.addActor(glow);
      this.glowLayerTop.addActor(glowTop);
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      boolean hasGift = GameHolder.canClaimWelcomeWeek(GameHolder.game.getPlayer());
      this.setVisible(GameHolder.isWelcomeWeekActive(GameHolder.game.getPlayer()));
      this.badge.setVisible(hasGift);

      this.glowLayerTop.setVisible(hasGift);
      this.glowLayer.setVisible(hasGift);
      // Pulse only while a gift is available and no window is open
      boolean pulse = false;
      if(hasGift) {
         pulse = GameHolder.game.getScreenManager().getCurrentScreen().getWindows().isEmpty();
      }

      // Runs only when the pulse state flips. Either way the old tween is killed and scale reset
      // to 1, and a new tween toward 1.05 that yoyos forever (-1 repeats) starts only when turning
      // on.
      if(pulse != this.wasVisible) {
         this.wasVisible = pulse;
         this.tweens.killTarget(this.contents);
         this.contents.setScale(1.0F);
         if(pulse) {
            this.contents.setTransform(true);
            this.contents.setOrigin(this.contents.getPrefWidth() / 2.0F, this.contents.getPrefHeight() / 2.0F);
            Tween pulseTween = (Tween) Tween.to(this.contents, 2, 0.5F).target(1.05F).repeatYoyo(-1, 0.0F);
            this.tweens.add(pulseTween);
         }
      }

   }

   public final void show(float delay, boolean andElevate) {
      GameHolder.game.getTweenManager().killTarget(this);
      this.getColor().a = 0.0F;
      if(andElevate) {
         this.setY(UiHelper.percentOfHeight(115.0F));
      } else {
         this.setY(UiHelper.percentOfHeight(0.0F));
      }

      // With andElevate the widget waits invisible at 115% of screen height until
      // ShowGiftAnimation moves it to 10% when it runs.
      UiHelper.runAfterDelay(new ShowGiftAnimation(this, andElevate), delay);
   }
}
