/*
 * Two-page horizontal selector for the mountain modes: the summit on page 0 and the caves on page
 * 1, each a card the size of the window. pageIndex is shared with the scroll pane and the arrow
 * listeners, which move the scroll position to width times pageIndex. onShowContent rebuilds all
 * widgets from scratch; each card calls it again when its cooldown expires, so the method has to
 * be safe to call repeatedly.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.WidgetFactory.arrowButton;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.borderFrame;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedContentLabelColored;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.BulletIndicator;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.MapBackground;

public class MountainSelectScreen extends ResourceBarScreen {
   ScrollPane scrollPane;
   WidgetGroup prevButton;
   WidgetGroup nextButton;
   private Table pageTable;
   BulletIndicator pageIndicator;
   /**
    * Page 0 is the summit and page 1 is the caves, matching the order cards are added in
    * onShowContent. The arrow listeners keep the index within 0 to 1.
    */
   int pageIndex = 0;
   EventView progressData;

   public MountainSelectScreen() {
      super("MountainScreen", AboutLabels.mountainScreenTitle);
      this.progressData = EventManager.getScheduledSnapshot();
      // The screen opens on the caves page when the summit is not available.
      if(!DifficultyModeHelper.isModeAvailable(BattleMode.MOUNTAIN_SUMMIT, this.gameSession, this.progressData)) {
         this.pageIndex = 1;
      }

   }

   public static CharacterType getRewardType(BattleMode mode) {
      // The caves map to CHOSEN_ONE; every other mode, the summit included, maps to NECROMANCER.
      switch(mode) {
      case MOUNTAIN_CAVES:
         return CharacterType.CHOSEN_ONE;
      default:
         return CharacterType.NECROMANCER;
      }
   }

   @Override
   protected final boolean showHeaderButton() {
      return false;
   }

   @Override
   public final void onShowContent() {
      // The overlay is cleared first so repeated calls do not stack duplicate pages or arrow
      // tables.
      this.overlayTable.clearChildren();
      this.pageTable = new Table();
      // Each card is sized to the whole window, so page n starts at x = width × n. For example,
      // with a width of 1080, page 1 is at scroll x 1080.
      this.pageTable.add(this.buildCard(new MountainCardStack(this, BattleMode.MOUNTAIN_SUMMIT))).size((float)Gdx.graphics.getWidth(), (float)Gdx.graphics.getHeight());
      this.pageTable.add(this.buildCard(new MountainCardStack(this, BattleMode.MOUNTAIN_CAVES))).size((float)Gdx.graphics.getWidth(), (float)Gdx.graphics.getHeight());
      this.scrollPane = new MountainScrollPane(this, this.pageTable);
      // Clearing the pane's listeners stops drag and fling scrolling, so pages change only through
      // the arrow buttons.
      this.scrollPane.clearListeners();
      this.scrollPane.setOverscroll(false, false);
      // The indicator's table lives in foregroundStack, which is not cleared above, so the
      // previous one is removed before a new one is added.
      if(this.pageIndicator != null && this.pageIndicator.getParent() != null) {
         this.pageIndicator.getParent().remove();
      }
      // Two bullets, one per page, start on the current page.
      this.pageIndicator = new BulletIndicator(this.skin, 2);
      this.pageIndicator.onPageChanged(this.pageIndex);
      this.overlayTable.add(this.scrollPane).expand().fill();
      Table indicatorTable = new Table();
      indicatorTable.add(this.pageIndicator).expand().bottom().padBottom(UiHelper.padding / 2.0F);
      this.foregroundStack.add(indicatorTable);
      this.nextButton = arrowButton(this.skin, false);
      this.nextButton.addListener(new NextPageListener(this));
      this.prevButton = arrowButton(this.skin, true);
      this.prevButton.addListener(new PreviousPageListener(this));
      // Only one arrow shows at a time: next on page 0, previous on page 1.
      this.nextButton.setVisible(this.pageIndex <= 0);
      this.prevButton.setVisible(this.pageIndex > 0);
      Table arrowTable = new Table();
      // The table fills the overlay, and the expanding empty cell pushes the arrows to the left
      // and right edges.
      arrowTable.setFillParent(true);
      arrowTable.add(this.prevButton).size(UiHelper.scaleDp(45.0F), UiHelper.scaleDp(50.0F));
      arrowTable.add().expandX();
      arrowTable.add(this.nextButton).size(UiHelper.scaleDp(45.0F), UiHelper.scaleDp(50.0F));
      this.overlayTable.addActor(arrowTable);
   }

   @Override
   protected final Table createTopBar() {
      Table table = new Table();
      table.add(wrappedContentLabelColored(AboutLabels.topBarTitle, 14, "bright_blue", 1)).expandX().fillX().pad(UiHelper.scaleDp(5.0F)).padLeft(UiHelper.scaleDp(10.0F)).padRight(UiHelper.scaleDp(10.0F));
      return table;
   }

   /**
    * Wraps a card with another border frame on top; the card already adds its own frame as its
    * last child.
    */
   private Stack buildCard(MountainCardStack card) {
      Stack stack = new Stack();
      stack.add(card);
      stack.add(borderFrame(this.skin));
      return stack;
   }

   public static CharSequence getMountainTitle(BattleMode mode) {
      switch(mode) {
      case MOUNTAIN_CAVES:
         return AboutLabels.cavesTitle;
      case MOUNTAIN_SUMMIT:
         return AboutLabels.summitTitle;
      default:
         return "";
      }
   }

   @Override
   public void show() {
      super.show();
      com.prirevik.voxelgo.GameHolder.game.getSoundManager().playMusic(SoundId.mountain_music.getPath());
   }

   public static DesaturableImage createBackgroundImage(BattleMode mode) {
      // The caves use the ice cave environment and every other mode uses titan falls.
      EnvironmentDisplayData data = EnvironmentDisplayDataUtil.getEnvironmentData(mode == BattleMode.MOUNTAIN_CAVES?MapBackground.ICE_CAVE:MapBackground.TITAN_FALLS);
      DesaturableImage image = null;
      // Returns null when the environment has no atlas path, so callers then get no image.
      if(data.atlasRegion.getAtlasPath() != null) {
         // The display is loaded with the IMMEDIATE mode before get() reads the atlas from the
         // asset manager.
         com.prirevik.voxelgo.GameHolder.game.getAssetManager().loadDisplay(data, ModeConstants.IMMEDIATE);
         TextureAtlas.AtlasRegion region = com.prirevik.voxelgo.GameHolder.game.getAssetManager().get(data.atlasRegion.getAtlasPath(), TextureAtlas.class).findRegion(data.atlasRegion.getRegionName());
         TextureRegionDrawable drawable = new TextureRegionDrawable(region);
         // The drawable is named in the form "atlasPath:regionName".
         drawable.setName(data.atlasRegion.getAtlasPath() + ":" + data.atlasRegion.getRegionName());
         image = new DesaturableImage(drawable, Scaling.stretch);
         image.setTinted(true);
      }

      return image;
   }

   @Override
   protected final ClickTapListener getInfoAction() {
      return new MountainInfoListener(this);
   }

   @Override
   public final boolean isIdle() {
      return false;
   }
}
