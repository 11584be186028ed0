/*
 * Runs the home screen: a horizontally scrolling island map over a background pane that follows it
 * at half its scroll percent, an optional HUD bar, and a timed daily gift popup. buildContent
 * rebuilds these layers, and render centers the map once after its first layout and keeps the
 * background in step. handleMessage switches the screen to READY when boot data arrives, which
 * scrollToTutorialActor waits for. show plays the music, handles the intro tutorial's first-show
 * reward dialog and refreshes the popup; render repeats that refresh every ten minutes of server
 * time once the intro is done.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Sort;
import com.prirevik.common.ui.widgets.GradientBackground;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.RewardListDialog;
import com.prirevik.voxelgo.go_ui.widgets.Backdrop;
import com.prirevik.voxelgo.go_ui.widgets.DailyGiftWidget;
import com.prirevik.voxelgo.go_ui.widgets.HomeSceneView;
import com.prirevik.voxelgo.go_ui.widgets.LoadPhase;
import com.prirevik.voxelgo.go_ui.widgets.MapHudGroup;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class MainMenuScreen extends BaseScreen {
   /**
    * 600 seconds, that is 600000 ms. It is both the gap between popup checks in render and the
    * window in refreshPopup within which a new popup may still be made.
    */
   private static final long POPUP_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(600L);
   private DailyGiftWidget popup;
   private HomeSceneView islandMap;
   private ScrollPane islandScroll;
   private ScrollPane backgroundScroll;
   /**
    * Cleared by every buildContent so render centers the rebuilt map once its layout is done; it
    * also gates tutorial scrolling.
    */
   private boolean scrolledToStart;
   private MapHudGroup bottomBar;
   /**
    * Asset load phase, stepped by update2 from START to LOADING to LOADED.
    */
   private int tutorialState;
   /**
    * Whether HIDE_HUD was available at the last buildContent; refreshWidgets rebuilds once this no
    * longer matches.
    */
   private boolean hideTopBar;
   /**
    * True until the end of the first show; it selects the intro reward path and the popup timings.
    */
   private boolean firstShow;

   public MainMenuScreen() {
      super("MainMenu");
      this.tutorialState = LoadPhase.START;
      this.hideTopBar = false;
      this.firstShow = true;
   }

   @Override
   public final void initialize() {
      super.initialize();
      System.out.println("Creating Main Screen");
      // Stays WAITING until handleMessage receives BootData.
      this.screenState = BootState.WAITING;
   }

   @Override
   public final void buildContent() {
      this.foregroundStack.clear();
      new HashMap<>();
      this.hideTopBar = TutorialManager.hasActAvailable(ActionId.HIDE_HUD);
      Table islandTable = new Table();
      float bottomPad;
      if(this.hideTopBar) {
         bottomPad = 0.0F;
      } else {
         // A 45dp strip under the map is kept for the HUD bar; with the HUD hidden, the map takes
         // the full screen height.
         bottomPad = UiHelper.scaleDp(45.0F);
      }

      this.islandMap = new HomeSceneView(this.skin, this, Gdx.graphics.getHeight() - bottomPad, Backdrop.ISLANDS);
      islandTable.add(this.islandMap).expand().fill().padBottom(bottomPad);
      Stack backgroundStack = new Stack();
      GradientBackground gradient = new GradientBackground(new Color(-1477771265), new Color(8187647));
      backgroundStack.add(WidgetFactory.colorSquare(this.skin, new Color(1475280895)));
      backgroundStack.add(gradient);
      this.islandScroll = new ScrollPane(islandTable);
      this.islandScroll.setOverscroll(false, false);
      // Both panes scroll only horizontally and without overscroll, so their scroll percents stay
      // comparable.
      this.islandScroll.setScrollingDisabled(false, true);
      this.backgroundScroll = new ScrollPane(backgroundStack);
      this.backgroundScroll.setOverscroll(false, false);
      this.backgroundScroll.setScrollingDisabled(false, true);
      this.bottomBar = new com.prirevik.voxelgo.go_ui.widgets.MainMenuScreen(this.skin);
      this.foregroundStack.clearChildren();
      // Stack draws children in order, so the background sits below the islands and the HUD bar is
      // on top.
      this.foregroundStack.add(this.backgroundScroll);
      this.foregroundStack.add(this.islandScroll);
      if(!this.hideTopBar) {
         this.foregroundStack.add(this.bottomBar);
      }

      // Reset so render centers the rebuilt map again.
      this.scrolledToStart = false;
   }

   @Override
   public final boolean isLocked() {
      return true;
   }

   @Override
   public final void update2(float delta) {
      super.update2(delta);
      if(this.tutorialState == LoadPhase.START) {
         VGoAssetManager.noOp();
         this.tutorialState = LoadPhase.LOADING;
      } else if(this.tutorialState == LoadPhase.LOADING && this.assetManager.isDone()) {
         this.tutorialState = LoadPhase.LOADED;
      }

   }

   @Override
   public void render(float delta) {
      super.render(delta);
      if(!this.islandScroll.needsLayout() && !this.scrolledToStart) {
         this.scrolledToStart = true;
         // Example: a map 3000 wide on a 1000 wide screen scrolls to x 1000, so the middle third
         // shows.
         this.islandScroll.scrollTo((this.islandMap.getPrefWidth() - Gdx.graphics.getWidth()) / 2.0F, 0.0F, Gdx.graphics.getWidth(), 0.0F);
         this.islandScroll.updateVisualScroll();
      }

      if(this.islandScroll.getScrollWidth() > 0.0F && this.backgroundScroll.getScrollWidth() > 0.0F) {
         this.syncBackgroundScroll();
      }

      // Once ten minutes of server time have passed since the last check, and only after the intro
      // is done, the check time is reset and the popup refreshed.
      if(TimeUtil.serverNow() >= this.appContext.lastPopupCheckTime + POPUP_INTERVAL_MILLIS && TutorialManager.isIntroDone((PlayerContext)com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
         this.appContext.lastPopupCheckTime = TimeUtil.serverNow();
         this.refreshPopup();
      }

   }

   @Override
   protected final void onStateChanged(ButtonId buttonId) {
      this.scrollToTutorialActor(buttonId, false);
   }

   /**
    * Scrolls the island pane so the tutorial actor named after the button id comes into view. A
    * false smooth flag jumps there at once by applying the visual scroll immediately. Hidden
    * actors, and actors outside the island map, are ignored.
    */
   void scrollToTutorialActor(ButtonId buttonId, boolean smooth) {
      if(this.screenState == BootState.READY && this.scrolledToStart) {
         Actor actor = ActorExtensions.findTutorialActor(this.foregroundStack, buttonId.name());
         if(actor != null && actor.isVisible() && actor.isDescendantOf(this.islandMap)) {
            // The pooled vector holds the actor's position in island map coordinates and must be
            // freed after use.
            Vector2 position = actor.localToAscendantCoordinates(this.islandMap, GdxPools.obtainVector2());
            this.islandScroll.scrollTo(position.x, position.y, actor.getWidth(), actor.getHeight(), true, true);
            if(!smooth) {
               this.islandScroll.updateVisualScroll();
            }

            GdxPools.freeVector2(position);
            this.syncBackgroundScroll();
         }
      } else {
         // not ready yet, try again on the next frame
         Gdx.app.postRunnable(new MerchantSelectTask(this, buttonId));
      }

   }

   // the background scrolls at half the speed of the islands
   private void syncBackgroundScroll() {
      // Example: islands at 0.6 of their range put the background at 0.3.
      this.backgroundScroll.setScrollPercentX(this.islandScroll.getScrollPercentX() * 0.5F);
      this.backgroundScroll.updateVisualScroll();
   }

   @Override
   public final void onShowContent() {
      this.islandMap.layout();
   }

   @Override
   public final boolean handleMessage(Message message) {
      boolean handled = false;
      if(message instanceof BootData) {
         com.prirevik.voxelgo.GameHolder.game.onBootData();
         // READY lets scrollToTutorialActor scroll instead of reposting itself; BootData is the
         // only message handled.
         this.screenState = BootState.READY;
         handled = true;
      }

      return handled;
   }

   @Override
   public final boolean consumeBackPress() {
      boolean consumed = false;
      // The quit prompt appears only when the base screen did not take the back press, and only
      // then is true returned.
      if(!super.consumeBackPress()) {
         this.showQuitPrompt();
         consumed = true;
      }

      return consumed;
   }

   @Override
   public void show() {
      super.show();
      this.islandMap.updateButtonStates();
      com.prirevik.voxelgo.GameHolder.game.getSoundManager().playMusic(SoundId.main_screen_music.getPath());
      if(TutorialManager.isActive(TutorialType.INTRO)) {
         // During the intro, later shows register for push notifications, while the first show may
         // open a reward dialog.
         if(!this.firstShow) {
            com.prirevik.voxelgo.GameHolder.game.getPlatformServices().registerForPushNotifications();
         } else {
            // Example: a dailyLoginCount of 3 picks the third running event after sorting; 0 or 1
            // picks the first.
            int eventIndex = Math.max(0, com.prirevik.voxelgo.GameHolder.game.getPlayer().getNamedValue("dailyLoginCount") - 1);
            Array runningEvents = new Array();
            Iterator events = EventManager.getEventSet().getEvents().iterator();

            while(events.hasNext()) {
               SpecialEvent event = (SpecialEvent)events.next();
               if(EventManager.isEventRunnable(com.prirevik.voxelgo.GameHolder.game.getPlayer(), event, TimeUtil.serverNow())) {
                  runningEvents.add(event);
               }
            }

            Sort.instance().sort(runningEvents, UnitComparators.byTimedQuality);
            long rewardId = 0L;
            // With fewer running events than the index, rewardId stays 0 and no dialog opens.
            if(runningEvents.size > eventIndex) {
               rewardId = ((SpecialEvent)runningEvents.get(eventIndex)).id;
            }

            if(rewardId > 0L) {
               (new RewardListDialog(rewardId, null)).show();
            }
         }
      }

      if(this.popup != null) {
         // The first show passes 1.0 and later shows pass 0.2, together with the first-show flag.
         this.popup.show(this.firstShow ? 1.0F : 0.2F, this.firstShow);
      }

      // Resetting the check time here makes render wait a full interval before its next popup
      // check.
      this.appContext.lastPopupCheckTime = TimeUtil.serverNow();
      if(TutorialManager.isIntroDone((PlayerContext)com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
         this.refreshPopup();
      }

      this.firstShow = false;
   }

   public final MapHudGroup getBottomBar() {
      return this.bottomBar;
   }

   @Override
   public final void refreshWidgets() {
      // Rebuild only when HIDE_HUD availability differs from what buildContent recorded.
      if(this.hideTopBar != TutorialManager.hasActAvailable(ActionId.HIDE_HUD)) {
         this.buildContent();
      }

      super.refreshWidgets();
      this.islandMap.updateButtonStates();
      this.bottomBar.refreshVisibility();
   }

   @Override
   public final boolean isIdle() {
      return false;
   }

   /**
    * Replaces the current popup. The old one is removed, and a new daily gift widget is made only
    * during the welcome week, and only when no popup has been shown yet or the last one was shown
    * at most ten minutes ago. Without a new popup, the app context's popup flag and both times are
    * reset.
    */
   private void refreshPopup() {
      if(this.popup != null) {
         this.popup.remove();
         this.popup = null;
      }

      if(com.prirevik.voxelgo.GameHolder.isWelcomeWeekActive(com.prirevik.voxelgo.GameHolder.game.getPlayer()) && (this.appContext.popupShownTime == 0L || TimeUtil.serverNow() - this.appContext.popupShownTime <= POPUP_INTERVAL_MILLIS)) {
         this.popup = new DailyGiftWidget(this.skin, this.updater);
         this.appContext.popupShownTime = TimeUtil.serverNow();
      }

      if(this.popup != null) {
         this.foregroundStack.add(this.popup);
         // While firstShow is still true, the new popup is only added to the stack, not shown
         // here.
         if(!this.firstShow) {
            this.popup.show(0.25F, this.firstShow);
         }
      } else {
         this.appContext.popupPending = false;
         this.appContext.popupShownTime = 0L;
         this.appContext.lastPopupCheckTime = 0L;
      }

   }
}
