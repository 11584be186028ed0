/*
 * Builds the hero detail view as layered scene2d Stacks: the role, skill and position icons, a
 * centre stack holding a cube effect, the 3D portrait between two effect tables, name and level
 * text, a star bar, and previous and next arrows. setUnit fills every widget from a UnitData and
 * recreates the portrait only when the kind changes or force is set. act then keeps the stars in
 * step each frame. playLevelUpEffect draws whirl rings behind and in front of the portrait and
 * steps through a sound sequence that resetLevelUpStep restarts. The arrow and additional-content
 * listeners call back into this panel through its package-visible fields.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.assetupdate.AssetUpdater;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.HeroListListener;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.shake.EffectAtlas;

public final class HeroDetailPanel extends Stack {

   /**
    * Starts as an empty UnitData so the first setUnit has a kind to compare against and act can
    * read stars before any unit is set. Each setUnit replaces this reference with the one passed
    * in.
    */
   UnitData unit = new UnitData();
   /**
    * Package-visible: the arrow listeners call onStop and onStart on it.
    */
   HeroListListener screen;
   private Label levelLabel;
   private TextLabel xpLabel;
   private StarRating xpBar;
   /**
    * Replaced by a fresh HeroPreview whenever setUnit rebuilds. Until then the constructor's
    * instance fills the slot and sets the lock label offset.
    */
   private HeroPreview portrait;
   private Label lockLabel;
   private Table infoTable = new Table();
   private Table xpRow;
   private Table backgroundTable;
   private Table backTable;
   private Table frontTable;
   private Table buttonTable;
   /**
    * Index into the level-up sound sequence, from 0 to 4. A value of 0 means the base sound plays
    * next.
    */
   private int levelUpStep = 0;
   private AtlasSkin game;

   public HeroDetailPanel(AtlasSkin skin, HeroListListener screen) {
      this.game = skin;
      this.screen = screen;
      this.levelLabel = WidgetFactory.titleLabelSized("", 20);
      this.xpLabel = WidgetFactory.headingLabelSized("", 15);
      this.xpBar = new StarRating(skin);
      this.portrait = new HeroPreview(skin);
      this.lockLabel = WidgetFactory.headingLabelColored(AboutLabels.lockedText, 18, "red");
      this.xpRow = new Table();
      this.xpRow.add(this.xpLabel);
      // Pushes the lock label down by the portrait's height less 10 dp. The height is read from
      // the first preview and is not updated when the portrait is replaced.
      Container lockContainer = (new Container(this.lockLabel)).padTop(this.portrait.getHeight() - UiHelper.scaleDp(10.0F));
      this.backgroundTable = new Table();
      this.backgroundTable.add(this.portrait).expand().fill();
      this.backTable = new Table();
      this.frontTable = new Table();
      Stack portraitStack = new Stack();
      // Stack order is draw order: backTable sits under the portrait, frontTable over it, and the
      // lock label on top, which lets playLevelUpEffect sandwich the portrait between two rings.
      portraitStack.add(this.backTable);
      portraitStack.add(this.backgroundTable);
      portraitStack.add(this.frontTable);
      portraitStack.add(lockContainer);
      Table xpBarTable = new Table();
      xpBarTable.add(this.xpBar).expand().bottom().right().size(UiHelper.scaleDp(75.0F), UiHelper.scaleDp(25.0F));
      Table iconTable = new Table();
      iconTable.add(this.infoTable).expand().bottom().left().size(UiHelper.scaleDp(75.0F), UiHelper.scaleDp(25.0F));
      TextLabel promptLabel = WidgetFactory.headingLabel(AboutLabels.additionalContentPrompt);
      LabeledButton additionalButton = WidgetFactory.blueButton(skin, AboutLabels.additionalContentButton);
      // The tap opens a progress dialog that later calls setUnit(unit, true).
      additionalButton.addListener(new ForcedDetailClickListener(this));
      this.buttonTable = new Table();
      this.buttonTable.add(promptLabel).padBottom(UiHelper.scaleDp(10.0F));
      this.buttonTable.row();
      this.buttonTable.add(additionalButton);
      Table labelTable = new Table();
      // An empty expanding row pushes the button block and the name and level rows to the bottom
      // of the centre area.
      labelTable.add().expandY();
      labelTable.row();
      labelTable.add(this.buttonTable).padBottom(UiHelper.scaleDp(40.0F));
      labelTable.row();
      labelTable.add(this.levelLabel);
      labelTable.row();
      labelTable.add(this.xpRow);
      Stack centerStack = new Stack();
      centerStack.add(new Table());
      EffectContainer cubeBackground = new EffectContainer(EffectAtlas.HeroBG_Cube, true);
      Table cubeTable = new Table();
      // The cube effect is lifted by a bottom pad of UiHelper.percentOfHeight(15).
      cubeTable.add(cubeBackground).expand().padBottom(UiHelper.percentOfHeight(15.0F));
      centerStack.add(cubeTable);
      centerStack.add(portraitStack);
      centerStack.add(labelTable);
      WidgetGroup previousButton = WidgetFactory.arrowButton(skin, true);
      previousButton.addListener(new PreviousHeroListener(this));
      WidgetGroup nextButton = WidgetFactory.arrowButton(skin, false);
      nextButton.addListener(new NextHeroListener(this));
      Table arrowTable = new Table();
      arrowTable.padLeft(UiHelper.scaleDp(10.0F)).padRight(UiHelper.scaleDp(10.0F));
      arrowTable.add(previousButton).size(UiHelper.scaleDp(45.0F), UiHelper.scaleDp(50.0F));
      arrowTable.add().expandX();
      arrowTable.add(nextButton).size(UiHelper.scaleDp(45.0F), UiHelper.scaleDp(50.0F));
      this.add(iconTable);
      this.add(centerStack);
      this.add(xpBarTable);
      this.add(arrowTable);
      // Added first, the icon table would sit under centerStack and the arrows. toFront moves it
      // last in the Stack, so its icons draw on top and are hit first by touches.
      iconTable.toFront();
   }

   @Override
   public final void act(float delta) {
      // Stars are read again every frame, so changes made elsewhere to the shared UnitData appear
      // without another setUnit call.
      super.act(delta);
      this.xpBar.setStars(this.unit.getStars());
   }

   /**
    * Applies a unit to all widgets. Example: showing another hero of the same kind with force
    * false keeps the existing preview. Switching kind, or ForcedDetailRunnable passing true,
    * replaces it with a new HeroPreview fitted through updateCameraToFit(0.2).
    */
   public final void setUnit(UnitData unitState, boolean force) {
      // Only rebuild the 3D preview when the unit changes or a rebuild is forced.
      boolean rebuildPortrait;
      if(unitState.getKind() == this.unit.getKind() && !force) {
         rebuildPortrait = false;
      } else {
         rebuildPortrait = true;
      }

      this.unit = unitState;
      // The additional-content prompt shows only for kinds not in GameHolder.j() and only while the
      // WORLD_ADDITIONAL phase is enabled.
      this.buttonTable.setVisible(!GameHolder.getBaseContentKinds().contains(unitState.getKind()) && AssetUpdater.needsDownload(LoadPhase.WORLD_ADDITIONAL));
      // Level 0 marks a locked hero: the lock label shows, the level row hides, and the preview
      // below is zoomed to 0.02 with anchoring on. Any higher level shows the counter and uses
      // zoom 1.
      this.lockLabel.setVisible(unitState.getLevel() == 0);
      this.levelLabel.setText(LocalizedStrings.getUnitName(unitState.getKind()));
      // The counter format receives the level first and the power second.
      this.xpLabel.setText(AboutLabels.xpCounterFormat.format(new Object[]{Integer.valueOf(unitState.getLevel()), Integer.valueOf(unitState.getPower())}));
      this.xpRow.setVisible(this.unit.getLevel() > 0);
      this.xpBar.setStars(unitState.getStars());
      if(rebuildPortrait) {
         this.backgroundTable.clear();
         this.portrait = (new HeroPreview(this.game, unitState.getKind())).updateCameraToFit(0.2F);
         this.backgroundTable.add(this.portrait).expand().fill();
      }

      // Runs after a possible rebuild, so the zoom and anchor apply to whichever preview is now
      // current.
      if(this.unit.getLevel() == 0) {
         this.portrait.setZoom(0.02F);
         this.portrait.applyAnchor(true);
      } else {
         this.portrait.setZoom(1.0F);
         this.portrait.applyAnchor(false);
      }

      // Cleared before re-adding, so repeated calls don't stack duplicate icons.
      this.infoTable.clearChildren();
      UnitStats.getRole(unitState.getKind());
      // Setting the defaults before the adds gives each icon a 30 dp cell. The final empty
      // expanding cell packs the three icons to the left.
      this.infoTable.defaults().size(UiHelper.scaleDp(30.0F));
      this.infoTable.add(new HeroLevelIcon(this.game, UnitStats.getRole(unitState.getKind())));
      this.infoTable.add(new HeroSkillIcon(this.game, UnitStats.getHeroTag(unitState.getKind()), unitState));
      this.infoTable.add(new HeroRankIcon(this.game, UnitStats.getPanelSide(unitState.getKind())));
      this.infoTable.add().expandX().left();
   }

   /**
    * Previous rings are cleared first, so repeated level-ups show one pair at a time.
    */
   public final void playLevelUpEffect() {
      this.backTable.clearChildren();
      this.frontTable.clearChildren();
      UiHelper.percentOfHeight(12.0F);
      if(this.unit.getKind() == CharacterType.HULK || this.unit.getKind() == CharacterType.MASS_DESTRUCTION) {
         UiHelper.percentOfHeight(22.0F);
      }

      // The back ring goes in backTable, under the portrait, and the front ring in frontTable,
      // over it. Both are at 0.75 scale and aligned to the bottom.
      EffectContainer backRing = new EffectContainer(EffectAtlas.heroEvolve_whirl_BG);
      backRing.showScaled(0.75F);
      this.backTable.add(backRing).expand().bottom().padBottom(0.0F);
      EffectContainer frontRing = new EffectContainer(EffectAtlas.heroEvolve_whirl_FR);
      frontRing.showScaled(0.75F);
      this.frontTable.add(frontRing).expand().bottom().padBottom(0.0F);
      // Floats the level-up text at 75% of screen height across the full width. The text uses the
      // unit's current level, so the level must already be updated before this call.
      UiHelper.showFloatingText(AboutLabels.levelUpFormat.format(new Object[]{Integer.valueOf(this.unit.getLevel())}), new Vector2(0.0F, UiHelper.percentOfHeight(75.0F)), UiHelper.percentOfWidth(100.0F));
      // Cycle through the level-up sound variants after the first one.
      switch(this.levelUpStep) {
      case 0:
         GameHolder.game.getSoundManager().play(SoundId.hero_level_up);
         this.levelUpStep = 1;
         return;
      case 1:
         GameHolder.game.getSoundManager().play(SoundId.hero_level_up_add1);
         this.levelUpStep = 2;
         return;
      case 2:
         GameHolder.game.getSoundManager().play(SoundId.hero_level_up_add2);
         this.levelUpStep = 3;
         return;
      case 3:
         GameHolder.game.getSoundManager().play(SoundId.hero_level_up_add3);
         this.levelUpStep = 4;
         return;
      case 4:
         GameHolder.game.getSoundManager().play(SoundId.hero_level_up_add4);
         this.levelUpStep = 1;
         return;
      default:
      }
   }

   /**
    * Delegates to the current preview, so after a rebuild it animates the new one.
    */
   public final void playXpEffect() {
      this.portrait.playVictory();
   }

   /**
    * Makes the next playLevelUpEffect play the base level-up sound.
    */
   public final void resetLevelUpStep() {
      this.levelUpStep = 0;
   }

}
