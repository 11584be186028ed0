/*
 * Popup that shows a dungeon chest, animates it while it waits, opens it on a button tap, a chest
 * touch or a back press, and flies the reward icons out of it into a centred row.
 * createNarratorFrame builds the chest and starts two endless timelines, which the open method and
 * the touch listener kill once the chest opens. Opening calls playIntro, which sets opened2, and
 * then applyRewards, which either asks the server through a RewardCallback or shows a fixed list.
 * Both paths end in showRewards, which lays out the icons and swaps the open button for a close
 * button. When the panel is removed, a registered DungeonGameListener is told once.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonGameListener;
import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LevelConstants;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.shake.EffectAtlas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

public class ChestRewardPanel extends TitledPopupWindow {
   /**
    * The board the chest belongs to. It may be null, which picks the other title and, in MODE_A,
    * the fixed rewards.
    */
   DungeonBoard inventory;
   DungeonObject rewardSource;
   /**
    * Holds the endless wobble timeline started in createNarratorFrame; it is killed when the chest
    * opens.
    */
   Timeline openPulse;
   /**
    * Set by playIntro. Once it is true, chest touches and back presses no longer start the
    * opening.
    */
   boolean opened2 = false;
   private boolean busy = false;
   Image chestImage;
   Stack rewardStack;
   private Timeline pulseSequence;
   /**
    * Holds the endless, delayed bounce timeline; it is killed together with openPulse on opening.
    */
   Timeline idlePulse;
   EffectContainer tappedItem;
   /**
    * Width and height of each reward icon slot, 15% of the screen width; neighbouring icons are
    * spaced by this plus 5 dp.
    */
   private final float slotWidth = UiHelper.percentOfWidth(15.0F);
   private Table rewardRow;
   private Table buttonRow;
   private Button openButton;

   /**
    * The title depends on whether the board has a boss battle cell, looked up with its score and
    * max rounds; a null board gets the other title. The open button sits under the row, which
    * holds a label until rewards replace it.
    */
   public ChestRewardPanel(DungeonBoard board, DungeonObject source) {
      super(board != null && board.findCell(board.getScore(), board.getMaxRounds(), DungeonObjectType.BOSS_BATTLE) != null
            ? AboutLabels.assetRef32 : AboutLabels.assetRef35);
      this.inventory = board;
      this.rewardSource = source;
      this.rewardRow = new Table();
      Table labelTable = new Table();
      labelTable.add(WidgetFactory.wrappedContentLabel(AboutLabels.assetRef34, 1)).expand().center();
      this.rewardRow.add(labelTable).height(UiHelper.percentOfWidth(15.0F)).width(UiHelper.percentOfWidth(70.0F)).padTop(UiHelper.scaleDp(20.0F)).padBottom(UiHelper.scaleDp(20.0F));
      this.buttonRow = new Table();
      this.openButton = WidgetFactory.iconPillButton(this.skin, AboutLabels.openChest, StandardButtonTheme.GREEN);
      this.openButton.addListener(new ChestOpenListener(this));
      ActorExtensions.setTutorialName(this.openButton, ButtonId.DUNGEON_OPEN_CHEST.name());
      this.buttonRow.add(this.openButton).width(UiHelper.percentOfWidth(27.0F));
      this.rightPanel.add(this.rewardRow).width(UiHelper.percentOfWidth(70.0F)).height(UiHelper.percentOfWidth(20.0F)).center();
      this.rightPanel.row();
      this.rightPanel.add(this.buttonRow).padBottom(UiHelper.scaleDp(15.0F)).padTop(UiHelper.scaleDp(15.0F));
   }

   /**
    * Plays the intro only on the first opening. On every call it kills both idle timelines,
    * requests the rewards and fires the tutorial event.
    */
   final void open() {
      if(!this.opened2) {
         this.playIntro();
      }

      this.openPulse.kill();
      this.idlePulse.kill();
      this.applyRewards(this.inventory, this.rewardSource);
      TutorialEventBuilder.firePressButton(this.openButton);
   }

   final void playIntro() {
      // Set first, so a later touch or back press already sees the chest as opened.
      this.opened2 = true;
      if(this.pulseSequence != null) {
         // A previous opening sequence, if there is one, is advanced by 0.1 s before the new one
         // is built.
         this.pulseSequence.update(0.1F);
      }

      // The callback is this sequence's only step, so the open-chest picture and the tapped effect
      // appear as soon as the tween host runs it.
      Timeline spawn = Timeline.createSequence().push(Tween.call(new ChestOpenCallback(this)));
      this.tweenHost.add(spawn);
      EffectContainer tappedEffect = new EffectContainer(EffectAtlas.Chest_tapped_item, false);
      this.rewardStack.add(tappedEffect);
      // Parallel bump: the chest moves 20 dp relative to where it is and yoyos back once, 0.1 s
      // each way, while a zero-length eased tween of type 1 targets 0. pulseSequence keeps this
      // timeline.
      spawn = Timeline.createSequence().beginParallel().push(((Tween)Tween.to(this.chestImage, 5, 0.1F).repeatYoyo(1, 0.0F)).targetRelative(UiHelper.scaleDp(20.0F))).push(Tween.to(this.chestImage, 1, 0.0F).target(0.0F).ease(Quad.INOUT)).end();
      this.tweenHost.add(spawn);
      this.pulseSequence = (Timeline)spawn;
   }

   @Override
   protected final Table createNarratorFrame() {
      this.chestImage = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/Chest_Closed"));
      this.rewardStack = new Stack();
      // The glow tween yoyos toward 0.8 over 2 s and repeats without end.
      Tween glowTween = (Tween)Tween.to(new GlowImage(this, this.skin.getDrawable("common/common/glow_reward"), Scaling.fit), 2, 2.0F).target(0.8F).repeatYoyo(-1, 0.0F);
      this.tweenHost.add(glowTween);
      this.rewardStack.add(this.chestImage);
      Stack chestStack = new Stack();
      chestStack.add(this.rewardStack);
      Table chestTable = new Table();
      chestTable.add(chestStack);
      Stack outerStack = new Stack();
      outerStack.add(chestTable);
      Table content = new Table();
      content.add(outerStack);
      chestTable.setTouchable(Touchable.enabled);
      chestTable.addListener(new ChestTouchListener(this));
      ScaledTable frame = new ScaledTable(this, content);
      frame.addActor(content);
      // Image takes its size from the drawable when it is built, so the origin here is a fifth of
      // the closed chest's width and height.
      this.chestImage.setOrigin(this.chestImage.getWidth() / 5.0F, this.chestImage.getHeight() / 5.0F);
      // Steps to 4, then -2, then back to 0, 0.7 s in all, and yoyos forever until the chest
      // opens.
      Timeline wobble = (Timeline)Timeline.createSequence().push(Tween.to(this.chestImage, 1, 0.15F).target(4.0F).ease(Quad.INOUT)).push(Tween.to(this.chestImage, 1, 0.15F).target(-2.0F).ease(Quad.INOUT)).push(Tween.to(this.chestImage, 1, 0.4F).target(0.0F).ease(Quad.INOUT)).repeatYoyo(-1, 0.0F);
      this.tweenHost.add(wobble);
      this.openPulse = (Timeline)wobble;
      // Rises 15 dp above the current y over 0.15 s and returns in about 0.115 s. It waits 3 s
      // between yoyo repeats and first starts after 0.8 s.
      Timeline bounce = (Timeline)((Timeline)Timeline.createSequence().push(Tween.to(this.chestImage, 5, 0.15F).target(this.chestImage.getY() + UiHelper.scaleDp(15.0F)).ease(Quad.INOUT)).push(Tween.to(this.chestImage, 5, 0.11538462F).target(this.chestImage.getY()).ease(Quad.INOUT)).repeatYoyo(-1, 3.0F)).delay(0.8F);
      this.tweenHost.add(bounce);
      this.idlePulse = (Timeline)bounce;
      return frame;
   }

   /**
    * The server is asked when both the board and the source are present, or whenever the game kind
    * is not MODE_A, even if either is null. Only MODE_A with a missing board or source uses the
    * list below: three drops with quantities 3, 1 and 1.
    */
   void applyRewards(DungeonBoard inv, CellView cellView) {
      if (inv != null && cellView != null || GameConfig.defaultKind != LevelConstants.MODE_A) {
         ServerRequests.dungeonUseObjectNoSlot(inv, cellView, new RewardCallback(this, inv));
      } else {
         // Fixed sample rewards shown without a server request
         List<RewardDrop> drops = new ArrayList<>();
         RewardDrop drop = new RewardDrop();
         drop.itemType = ItemType.EYE_OF_THE_KEEN;
         drop.quantity = 3;
         drops.add(drop);
         drop = new RewardDrop();
         drop.itemType = ItemType.ALTHEYAS_BLESSING;
         drop.quantity = 1;
         drops.add(drop);
         drop = new RewardDrop();
         drop.itemType = ItemType.ARCANE_CODEX;
         drop.quantity = 1;
         drops.add(drop);
         this.showRewards(drops);
      }
   }

   /**
    * Clears the row, places each icon at the chest and tweens it into its slot, staggered by 0.5 s
    * per icon. An empty collection adds no icons but still swaps in the close button.
    */
   void showRewards(Collection<RewardDrop> drops) {
      this.rewardRow.toFront();
      this.rewardRow.clearChildren();
      boolean even = drops.size() % 2 == 0;
      // Center is the x of a single slot centred in the row.
      float center = this.rewardRow.getWidth() / 2.0F - this.slotWidth / 2.0F;
      // Start x of the first icon so that the row of icons is centred
      float nextX;
      // With slot s and gap g = 5 dp, three drops give 3/2 = 1, so the icons land at center-(s+g),
      // center and center+(s+g). Two drops give (2-1)/2 = 0 in integer division, so the first
      // starts at center-s/2-2.5 dp and the second lands at center+s/2+2.5 dp, again symmetric.
      if(even) {
         nextX = center - (this.slotWidth / 2.0F + (this.slotWidth + UiHelper.scaleDp(5.0F)) * ((drops.size() - 1) / 2)) - UiHelper.scaleDp(2.5F);
      } else {
         nextX = center - (this.slotWidth + UiHelper.scaleDp(5.0F)) * (drops.size() / 2);
      }

      float delay = 0.0F;

      for(RewardDrop drop : drops) {
         RewardIcon icon = new RewardIcon(this.skin, drop);
         // The start point is the chest's origin in stage coordinates mapped into the row, lifted
         // by a third of the chest height and moved right by half a slot.
         Vector2 chestPos = this.chestImage.localToStageCoordinates(new Vector2());
         Vector2 startPos = this.rewardRow.stageToLocalCoordinates(chestPos);
         startPos.y += this.chestImage.getHeight() / 3.0F;
         startPos.x += this.slotWidth / 2.0F;
         Vector2 target = new Vector2(nextX, 0.0F);
         nextX += this.slotWidth + UiHelper.scaleDp(5.0F);
         icon.setPosition(startPos.x, startPos.y);
         icon.setSize(this.slotWidth, this.slotWidth);
         icon.setOrigin(1);
         icon.setTransform(true);
         // Icons start at scale 0 around their centre and grow to full size as they fly out.
         icon.setScale(0.0F);
         icon.enableInfo(true);
         this.rewardRow.addActor(icon);
         // First, in parallel, the icon grows and rises half a chest height from its start; then
         // it moves to its slot. The whole timeline waits for this icon's delay.
         Timeline flyOut = (Timeline)Timeline.createSequence().beginParallel().push(Tween.to(icon, 2, 0.5F).target(1.0F).ease(Quad.INOUT)).push(Tween.to(icon, 8, 0.5F).target(icon.getX(), icon.getY() + this.chestImage.getHeight() / 2.0F).ease(Quad.INOUT)).end().beginSequence().push(Tween.to(icon, 2, 0.5F).target(1.0F).ease(Quad.INOUT)).push(Tween.to(icon, 8, 0.5F).target(target.x, target.y).ease(Quad.INOUT)).end().delay(delay);
         this.tweenHost.add(flyOut);
         // The sound plays once per drop as the loop runs, not when that icon's delayed tween
         // starts.
         com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_chest_item_1);
         GdxPools.freeVector2(target);
         delay = 0.5F + delay;
      }

      // The open button is replaced by a close button, so from here the panel can only be closed.
      this.buttonRow.clearChildren();
      Button closeButton = WidgetFactory.iconPillButton(this.skin, AboutLabels.assetRef36, StandardButtonTheme.GREEN);
      closeButton.addListener(new ChestCloseListener(this));
      this.buttonRow.add(closeButton).width(UiHelper.percentOfWidth(27.0F));
   }

   @Override
   protected final boolean canCloseOnOutsideClick() {
      // Outside clicks never close the panel; the close button or a back press must be used.
      return false;
   }

   @Override
   public final void onBackPressed() {
      // Back opens the chest the first time and closes the panel after that.
      if(!this.opened2) {
         this.open();
      } else {
         this.close();
      }
   }
   /** Told onDone when the panel leaves the stage (the dungeon map takes input again). */
   private DungeonGameListener doneListener;

   /** The dungeon map that opened the panel (DungeonMapOpenPanelCallback): told onDone on close. */
   public final void showRewards(DungeonGameListener listener) {
      this.doneListener = listener;
   }

   @Override
   public boolean remove() {
      // The listener is cleared before onDone, so it is told at most once even if remove runs
      // again.
      boolean removed = super.remove();
      if (this.doneListener != null) {
         DungeonGameListener listener = this.doneListener;
         this.doneListener = null;
         listener.onDone();
      }
      return removed;
   }
}
