/*
 * Draws one map node as a Stack of layers. The layers are a glow and base image from the atlas,
 * optional effects from the node's primary and secondary types, extra decoration chosen by screen
 * type (war orb, dungeon top, brick and torch, campaign rings, black-market flag), a name label
 * with a red alert dot, and an invisible touch area. The constructor builds the layers and adds
 * looping tweens to the given TweenManager, which advance only as that manager is updated.
 * setBounds sizes the touch area from node.bounds. layout() places effects relative to the drawn
 * base image. setState switches effects, label colour and alert, and act() polls the alert dot's
 * opacity.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.network.messages.QueueStatus;
import com.prirevik.voxelgo.shake.EffectAtlas;

import java.util.HashMap;
import java.util.Map;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

public final class MapNodeWidget extends Stack {
   /**
    * Label font colours for the active and inactive looks, given as packed RGBA8888 ints; setState
    * assigns one of them to the name label's style.
    */
   private static final Color activeLabelColor = new Color(-215041);
   private static final Color inactiveLabelColor = new Color(-976894465);
   /**
    * Invisible hit area sized in setBounds from node.bounds. It carries the ArenaButtonListener
    * and the tutorial name.
    */
   WidgetGroup touchArea;
   private Table alertTable;
   private DesaturableImage baseImage;
   /**
    * Effect built from node.secondaryType, or the torch for dungeon nodes. TorchLayoutTable reads
    * it, so it has package access. It is hidden on any change to a state other than HIGHLIGHTED.
    */
   EffectContainer bottomEffect;
   /**
    * Glow layer from the region node.id + "_glow", drawn beneath the base image; it starts hidden.
    */
   DesaturableImage glowImage;
   private EffectContainer topEffect;
   private DesaturableImage warOrb;
   /**
    * Cell holding the war orb (swapped by refreshOrb) or the black-market flag. It is only set for
    * those two screen types, and layout() only touches it for them.
    */
   private Cell<?> orbCell;
   private Table labelTable;
   private Label nameLabel;
   private DesaturableImage labelBackground;
   private float nodeWidth;

   private float nodeHeight;
   /**
    * Current ButtonState. It starts at NONE, so the first setState with any other value takes the
    * change branch.
    */
   private int state;
   /**
    * Time in milliseconds of the last alert-dot poll in act().
    */
   private long lastBlinkTime;
   SlotLayout node;
   /**
    * Touch area rectangle in this widget's coordinates, rebuilt on every setBounds.
    */
   private Rectangle innerBounds;
   /**
    * Campaign effect containers keyed by effect, so layout() can give each its own offset and
    * speed.
    */
   private Map<EffectAtlas, EffectContainer> effectActors = new HashMap<>();
   private Table effectTable;

   /**
    * The region named by node.id must exist, because its originalWidth/originalHeight are
    * read directly.
    */
   public MapNodeWidget(TweenManager host, AtlasSkin skin, TextureAtlas atlas, SlotLayout node) {
      this.state = ButtonState.NONE;
      this.node = node;
      this.touchArea = new WidgetGroup();
      Table wrapper = new Table();
      // touchArea is added as a plain actor, not a cell, so the Table never sizes it. setBounds
      // places it from node.bounds; the constructor's end raises this table above the layers.
      wrapper.addActor(this.touchArea);
      this.add(wrapper);
      this.setUserObject(node);
      // The tutorial name goes on the touch area, the actor that receives taps, not on the whole
      // stack.
      ActorExtensions.setTutorialName(this.touchArea, node.buttonName);
      AtlasRegion region = atlas.findRegion(node.id);
      // Natural size of the node art, returned by getNodeWidth/getNodeHeight; it does not follow
      // the widget's bounds.
      this.nodeWidth = (float)region.originalWidth;
      this.nodeHeight = (float)region.originalHeight;
      this.baseImage = new DesaturableImage(new TextureRegionDrawable(region));
      // 4 is libGDX's Align.bottom, so with Scaling.fit the image keeps its aspect ratio and sits
      // on the bottom edge. The glow uses the same settings so the two line up.
      this.baseImage.setAlign(4);
      this.baseImage.setScaling(Scaling.fit);
      this.glowImage = new DesaturableImage(new TextureRegionDrawable(atlas.findRegion(node.id + "_glow")));
      this.glowImage.setAlign(4);
      this.glowImage.setScaling(Scaling.fit);
      this.glowImage.setVisible(false);
      // Stack draws children in the order they are added, so the glow is behind the base image and
      // everything added later is drawn over both.
      this.add(this.glowImage);
      this.add(this.baseImage);
      // Each effect sits in its own fill-parent table as a plain actor, so that table never sizes
      // it; layout() sets its bounds. Both effects start hidden until setState shows them.
      if(node.primaryType != null) {
         wrapper = new Table();
         wrapper.setFillParent(true);
         this.topEffect = new EffectContainer(node.primaryType, true).hide();
         wrapper.addActor(this.topEffect);
         this.add(wrapper);
      }

      if(node.secondaryType != null) {
         wrapper = new Table();
         wrapper.setFillParent(true);
         this.bottomEffect = new EffectContainer(node.secondaryType, true).hide();
         wrapper.addActor(this.bottomEffect);
         this.add(wrapper);
      }

      if(node.screenType == ScreenType.WAR) {
         this.warOrb = new DesaturableImage(new TextureRegionDrawable(atlas.findRegion("GuildWar_Orb")), Scaling.fit);
         OffsetTableGroup orbGroup = new OffsetTableGroup();
         orbGroup.getContent().setFillParent(true);
         this.orbCell = orbGroup.getContent().add(this.warOrb);
         // bob the orb up and down forever
         Timeline sequence = Timeline.createSequence();
         // The two legs move by equal and opposite amounts, so each loop ends at its starting
         // offset. The first leg takes 2 seconds and the return leg 4.
         sequence.push(Tween.to(orbGroup, 2, 2.0F).targetRelative(UiHelper.percentOfHeight(0.75F)));
         sequence.push(Tween.to(orbGroup, 2, 4.0F).targetRelative(UiHelper.percentOfHeight(-0.75F)));
         sequence.repeat(-1, 0.0F);
         host.add(sequence);
         this.addActor(orbGroup);
      } else {
         Table innerTable;
         if(node.screenType == ScreenType.DUNGEON) {
            // For dungeon nodes this replaces any bottomEffect created from node.secondaryType
            // above. TorchLayoutTable positions it.
            this.bottomEffect = new EffectContainer(EffectAtlas.Torch_burning, true).hide();
            // The torch plays at a quarter of its normal speed.
            this.bottomEffect.setSpeed(0.25F);
            wrapper = new TorchLayoutTable(this);
            wrapper.addActor(this.bottomEffect);
            wrapper.setFillParent(true);
            DesaturableImage dungeonTop = new DesaturableImage(new TextureRegionDrawable(atlas.findRegion("dungeon_top")), Scaling.fit);
            com.prirevik.voxelgo.GameHolder.game.getPlatformServices().systemLog("dungeonTop: " + dungeonTop.getDrawable().getMinWidth() + ", " + dungeonTop.getDrawable().getMinHeight());
            Stack dungeonStack = new Stack();
            dungeonStack.add(dungeonTop);
            dungeonStack.add(wrapper);
            innerTable = new Table();
            innerTable.setFillParent(true);
            innerTable.add(dungeonStack).expand().fill();
            Timeline topSequence = Timeline.createSequence();
            // The top moves by 7dp over 2.5 seconds, and repeatYoyo plays that leg back and forth
            // with no end.
            topSequence.push(Tween.to(innerTable, 5, 2.5F).targetRelative(UiHelper.scaleDp(7.0F)));
            topSequence.repeatYoyo(-1, 0.0F);
            host.add(topSequence);
            this.addActor(innerTable);
            DesaturableImage brickImage = new DesaturableImage(new TextureRegionDrawable(atlas.findRegion("dungeon_brick")), Scaling.fit);
            Table brickTable = new Table();
            brickTable.setFillParent(true);
            brickTable.add(brickImage).expand().fill();
            Timeline brickSequence = Timeline.createSequence();
            brickSequence.push(Tween.to(brickTable, 5, 2.5F).targetRelative(UiHelper.scaleDp(7.0F)));
            brickSequence.repeatYoyo(-1, 0.0F);
            // The 1.25 second delay is half a leg, so the brick moves out of step with the top
            // layer.
            brickSequence.delay(1.25F);
            host.add(brickSequence);
            this.addActor(brickTable);
         } else if(node.screenType == ScreenType.CAMPAIGN) {
            // Only campaign nodes call addEffect; layout() positions each of these four rings by
            // its effectActors entry.
            this.addEffect(EffectAtlas.spinFire_01);
            this.addEffect(EffectAtlas.spinElectroEdges_01);
            this.addEffect(EffectAtlas.Campaign_portal_motes);
            this.addEffect(EffectAtlas.cave_core_01);
         } else if(node.screenType == ScreenType.BLACK_MARKET) {
            wrapper = new Table();
            wrapper.setFillParent(true);
            innerTable = new Table();
            // orbCell holds the flag here, so layout() can size and place it the same way it
            // places the war orb.
            this.orbCell = innerTable.add(new FlagParticleEffect());
            wrapper.add(innerTable).expand().fill();
            this.addActor(wrapper);
         }
      }

      this.labelTable = new Table();
      this.nameLabel = WidgetFactory.titleLabelSized(node.label, 16);
      this.labelBackground = new DesaturableImage(skin.getDrawable("base/mainscreen/label"));
      // The label is padded by the background drawable's left and right widths, which keeps the
      // name inside the label art's borders.
      this.labelTable.add(this.nameLabel).bottom().padBottom(UiHelper.scaleDp(2.0F)).padLeft(this.labelBackground.getDrawable().getLeftWidth()).padRight(this.labelBackground.getDrawable().getRightWidth());
      Stack labelStack = new Stack();
      labelStack.add(this.labelBackground);
      labelStack.add(this.labelTable);
      Table labelRow = new Table();
      // The label is raised by its own preferred height times node.scaleX. For example, a label 20
      // high with scaleX 1.5 is lifted 30 from the bottom.
      labelRow.add(labelStack).expand().bottom().padBottom(this.labelTable.getPrefHeight() * node.scaleX);
      this.alertTable = WidgetFactory.redDotIcon(skin);
      // Alpha, not visibility, shows the alert: 1 when hasTabNotification reports one for this
      // node, else 0. act() refreshes the alpha, while setState controls visibility separately.
      this.alertTable.getColor().a = UiHelper.hasTabNotification(node)?1.0F:0.0F;
      Table alertRow;
      (alertRow = new Table()).setFillParent(true);
      // The negative pads push the dot 5dp left of and 3dp above the label's top-left corner.
      alertRow.add(this.alertTable).expand().top().left().padLeft(UiHelper.scaleDp(-5.0F)).padTop(UiHelper.scaleDp(-3.0F));
      this.labelTable.addActor(alertRow);
      this.add(labelRow);
      // childrenOnly makes the stack itself ignore hits and pass them on to its children.
      this.setTouchable(Touchable.childrenOnly);
      this.touchArea.setTouchable(Touchable.enabled);
      this.touchArea.addListener(new ArenaButtonListener(this, node));
      // The touch area's table (it draws nothing) goes above the layers, so that the stage's hit
      // test finds the touch area before the images over it.
      this.touchArea.getParent().toFront();
      // Starts the act() polling interval from construction time.
      this.lastBlinkTime = System.currentTimeMillis();
   }

   /**
    * Creates the shared effect table on first use and adds it to the stack, so only nodes that add
    * effects get one. Each call then puts a new container into that table and records it in
    * effectActors.
    */
   private void addEffect(EffectAtlas effect) {
      if(this.effectTable == null) {
         this.effectTable = new Table();
         this.add(this.effectTable);
      }

      EffectContainer ring = new EffectContainer(effect, true);
      this.effectActors.put(effect, ring);
      this.effectTable.addActor(ring);
   }

   /**
    * A call with the current state only refreshes the node. A NORMAL node whose alert dot is
    * hidden gets it back unless the tutorial's HIDE_MAP_ALERTS action is available, and a war node
    * picks its orb again.
    */
   public final void setState(int newState) {
      if(this.state == newState) {
         if(newState == ButtonState.NORMAL && this.alertTable != null && !this.alertTable.isVisible()) {
            this.alertTable.setVisible(!TutorialManager.hasActAvailable(ActionId.HIDE_MAP_ALERTS));
         }

         if(this.node.screenType == ScreenType.WAR) {
            this.refreshOrb();
         }

      } else {
         this.state = newState;
         // The bottom effect survives only a change to HIGHLIGHTED, and the top effect only a
         // change to NORMAL. The switch then shows whatever the new state needs.
         if(newState != ButtonState.HIGHLIGHTED && this.bottomEffect != null) {
            this.bottomEffect.hide();
         }

         if(newState != ButtonState.NORMAL && this.topEffect != null) {
            this.topEffect.hide();
         }

         // HIDDEN hides the whole node, but the switch below still runs for it.
         this.setVisible(newState != ButtonState.HIDDEN);
         // The map is indexed with newState - 1, so state values count from 1.
         switch(MapNodeSwitchMaps.switchMapNodeState[newState - 1]) {
         // Case 1 has no break. After showing the bottom effect it runs on into case 2's steps,
         // which also show the top effect and set the same colour, tint and alert.
         case 1:
            if(this.bottomEffect != null) {
               this.bottomEffect.showNow();
            }

            this.nameLabel.getStyle().fontColor = activeLabelColor;
            this.labelBackground.setTinted(false);
            if(this.alertTable != null) {
               this.alertTable.setVisible(!TutorialManager.hasActAvailable(ActionId.HIDE_MAP_ALERTS));
            }
         case 2:
            if(this.topEffect != null) {
               this.topEffect.showNow();
            }

            this.nameLabel.getStyle().fontColor = activeLabelColor;
            this.labelBackground.setTinted(false);
            if(this.node.screenType == ScreenType.WAR) {
               this.refreshOrb();
            }

            if(this.alertTable != null) {
               this.alertTable.setVisible(!TutorialManager.hasActAvailable(ActionId.HIDE_MAP_ALERTS));
               return;
            }
            break;
         // Case 3 keeps the top effect showing but gives the node the inactive look: inactive
         // label colour, tinted background and alert hidden.
         case 3:
            if(this.topEffect != null) {
               this.topEffect.showNow();
            }

            this.nameLabel.getStyle().fontColor = inactiveLabelColor;
            this.labelBackground.setTinted(true);
            if(this.alertTable != null) {
               this.alertTable.setVisible(false);
            }
            break;
         // Case 4 gives the node the same inactive look as case 3 but shows no effect.
         case 4:
            this.nameLabel.getStyle().fontColor = inactiveLabelColor;
            this.labelBackground.setTinted(true);
            if(this.alertTable != null) {
               this.alertTable.setVisible(false);
               return;
            }
         }

      }
   }

   /**
    * Puts the actor matching the guild's war status into orbCell: a new effect actor on each call
    * when at war or queued, otherwise the stored orb. It then invalidates, so layout() applies the
    * matching size.
    */
   private void refreshOrb() {
      if(isAtWar()) {
         this.orbCell.setActor(new GuildWarAtWarEffect());
      } else if(isQueued()) {
         this.orbCell.setActor(new GuildWarQueuedEffect());
      } else {
         this.orbCell.setActor(this.warOrb);
      }

      this.invalidate();
   }

   /**
    * True only when a guild is loaded, its id is above 0 and getCurrency() is AT_WAR. isQueued
    * runs the same test against QUEUED.
    */
   private static boolean isAtWar() {
      GuildView gc = com.prirevik.voxelgo.GameHolder.game.getGuild();
      return gc != null && gc.getGuildId() > 0L && gc.getCurrency() == QueueStatus.AT_WAR;
   }

   private static boolean isQueued() {
      GuildView gc = com.prirevik.voxelgo.GameHolder.game.getGuild();
      return gc != null && gc.getGuildId() > 0L && gc.getCurrency() == QueueStatus.QUEUED;
   }

   public final SlotLayout getNode() {
      return this.node;
   }

   /**
    * The alert dot lives inside labelTable, so hiding the label hides the dot too.
    */
   public final void showLabel(boolean show) {
      this.labelTable.setVisible(show);
   }

   /**
    * node.bounds width and height are used as fractions of the far edge, not as sizes. With width
    * 200, x 0.1 and width 0.9, insetLeft is 20 and the area is 180 - 20 = 160 wide, spanning 20 to
    * 180.
    */
   @Override
   public final void setBounds(float x, float y, float width, float height) {
      super.setBounds(x, y, width, height);
      Rectangle dim = this.node.bounds;
      float insetLeft = dim.x * width;
      float insetDown = dim.y * height;
      this.innerBounds = new Rectangle(insetLeft, insetDown, dim.width * width - insetLeft, dim.height * height - insetDown);
      this.touchArea.setBounds(this.innerBounds.x, this.innerBounds.y, this.innerBounds.width, this.innerBounds.height);
      this.touchArea.layout();
   }

   /**
    * Runs the stack layout first so the base image has its drawn position and size. Then it places
    * effects and decoration relative to that, and lays out again.
    */
   @Override
   public final void layout() {
      super.layout();
      float imageWidth = this.baseImage.getImageWidth();
      float imageHeight = this.baseImage.getImageHeight();
      if(this.topEffect != null) {
         // setBounds copies the drawn image rectangle. setPosition in the cases below then
         // replaces x and y with an offset from the widget's origin, scaled by the image size, and
         // keeps the size. For example, case 5 with a 100x80 image places the effect at (15, -20).
         this.topEffect.setBounds(this.baseImage.getImageX(), this.baseImage.getImageY(), this.baseImage.getImageWidth(), this.baseImage.getImageHeight());
         switch(MapNodeSwitchMaps.switchMapScreenType[this.node.screenType.ordinal()]) {
         case 2:
            this.topEffect.setPosition(-0.04F * imageWidth, -0.05F * imageHeight);
            this.topEffect.setSpeed(2.8F);
            break;
         case 5:
            this.topEffect.setPosition(imageWidth * 0.15F, -0.25F * imageHeight);
            this.topEffect.setSpeed(0.8F);
         }
      }

      if(this.bottomEffect != null) {
         this.bottomEffect.setBounds(this.baseImage.getImageX(), this.baseImage.getImageY(), this.baseImage.getImageWidth(), this.baseImage.getImageHeight());
         switch(MapNodeSwitchMaps.switchMapScreenType[this.node.screenType.ordinal()]) {
         case 6:
            this.bottomEffect.setPosition(-0.3F * imageWidth, imageHeight * -0.18F);
            this.bottomEffect.setSpeed(0.6F);
            // Case 6 also shows the bottom effect on every layout, whatever the node's state.
            this.bottomEffect.showNow();
            break;
         case 7:
            this.bottomEffect.setPosition(0.05F * imageWidth, imageHeight * 0.15F);
            this.bottomEffect.setSpeed(0.7F);
         }
      }

      if(this.node.screenType == ScreenType.BLACK_MARKET) {
         // The flag scales with the widget. At 300x200 it is 36 wide, 36 down from the top and 192
         // in from the right.
         this.orbCell.size(this.getWidth() * 0.12F).expand().top().right().padTop(this.getHeight() * 0.18F).padRight(this.getWidth() * 0.64F);
         this.orbCell.getTable().invalidate();
      } else if(this.node.screenType == ScreenType.WAR) {
         // The orb's width depends on war status: 42%, 30% or 21% of the widget's width. Negative
         // top padding lifts it above the widget; a 200x100 node at war gets an orb 84 wide, 18
         // above the top and 24 in from the left.
         if(isAtWar()) {
            this.orbCell.size(this.getWidth() * 0.42F).expand().top().padTop(this.getHeight() * -0.18F).padLeft(this.getWidth() * 0.12F);
            this.orbCell.getTable().invalidate();
         } else if(isQueued()) {
            this.orbCell.size(this.getWidth() * 0.3F).expand().top().padTop(this.getHeight() * -0.13F).padLeft(this.getWidth() * 0.12F);
            this.orbCell.getTable().invalidate();
         } else {
            this.orbCell.size(this.getWidth() * 0.21F).expand().top().padTop(this.getHeight() * -0.09F).padLeft(this.getWidth() * 0.14F);
            this.orbCell.getTable().invalidate();
         }
      }

      // Every case lifts the ring by 12% of the image height, for example 18 for an image 150
      // high, and only the speed differs.
      if(this.effectActors.size() > 0 && this.node.screenType == ScreenType.CAMPAIGN) {
         for(EffectAtlas effect : this.effectActors.keySet()) {
            EffectContainer ring = this.effectActors.get(effect);
            ring.setBounds(this.baseImage.getImageX(), this.baseImage.getImageY(), this.baseImage.getImageWidth(), this.baseImage.getImageHeight());
            switch(MapNodeSwitchMaps.switchMapEffectAtlas[effect.ordinal()]) {
            case 1:
               ring.setPosition(imageWidth * 0.0F, imageHeight * 0.12F);
               ring.setSpeed(3.7F);
               break;
            case 2:
               ring.setPosition(imageWidth * 0.0F, imageHeight * 0.12F);
               ring.setSpeed(2.7F);
               break;
            case 3:
               ring.setPosition(imageWidth * 0.0F, imageHeight * 0.12F);
               // This ring gets an x and y scale of 0.5 and 0.3 instead of a speed.
               ring.showScaledXY(0.5F, 0.3F);
               break;
            case 4:
               ring.setPosition(imageWidth * 0.0F, imageHeight * 0.12F);
               ring.setSpeed(1.2F);
               break;
            case 5:
               ring.setPosition(imageWidth * 0.0F, imageHeight * 0.12F);
               ring.setSpeed(2.4F);
            }
         }
      }

      // The second pass lays the children out again after the cell and bounds changes above.
      super.layout();
   }

   /**
    * Original atlas region size, not the widget's current size.
    */
   public final float getNodeWidth() {
      return this.nodeWidth;
   }

   public final float getNodeHeight() {
      return this.nodeHeight;
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      // re-check the alert dot about once a second
      if(System.currentTimeMillis() - this.lastBlinkTime > 1000L) {
         this.lastBlinkTime = System.currentTimeMillis();
         // Only the alpha changes here; whether the dot is visible at all stays as setState left
         // it.
         this.alertTable.getColor().a = UiHelper.hasTabNotification(this.node)?1.0F:0.0F;
      }

   }
}
