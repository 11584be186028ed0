/*
 * Runs a full-screen popup that fills its parent with a background image and its own content. open
 * either hands the window to the screen manager as an overlay or pushes it onto the current
 * screen's window stack. It then subscribes the listeners collected by registerListener,
 * optionally begins a TimeScaleManager hold, and plays the open animation. closeWithResult undoes
 * this in order: it clears the tutorial, animates or removes the window, ends the hold, returns
 * borrowed actors, and runs the hooks and the callback, and only then marks the state CLOSED.
 * remove unsubscribes the listeners and drops tutorial arrows, and subclasses tune behaviour
 * through the should* hooks.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.TimeScaleManager;
import com.prirevik.voxelgo.game.tutorial.ButtonAction;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialParamKey;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.widgets.TutorialArrow;
import com.prirevik.voxelgo.shake.RenderRateThread;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

public class ModalWindow extends Table {
   static {
      CallerLogFactory.getLog();
   }

   /**
    * Only reported through isDismissable; set with allowDismiss.
    */
   private boolean dismissable = true;
   protected boolean opened;
   /**
    * Code passed to closeWithResult; close stores 0.
    */
   private int result;
   /**
    * Guards TimeScaleManager so that each begin in open is matched by one end in closeWithResult.
    */
   private boolean gameStateHeld;
   /**
    * Holds a ScreenState value. open returns early while OPEN and closeWithResult returns early
    * while CLOSED, so repeated calls have no effect.
    */
   public int state = ScreenState.CLOSED;
   /**
    * listenerList, listenerTypes and listenerIds are kept in step by registerListener. Each
    * listener maps to its event class and its unique subscriber name, which are used to subscribe
    * in open and unsubscribe in remove.
    */
   private final List<Listener> listenerList = new ArrayList<Listener>();
   private final Map<Listener, Class<? extends PooledEvent>> listenerTypes = new HashMap<Listener, Class<? extends PooledEvent>>();
   private final Map<Listener, String> listenerIds = new HashMap<Listener, String>();
   /**
    * True while the listeners are subscribed. When it is set, registerListener subscribes at once;
    * otherwise open does it.
    */
   private boolean listenersRegistered = false;
   private Callback callback = null;
   /**
    * Updated from act, so its tweens run only while this window is on a stage and acting.
    */
   public TweenManager tweenHost = new TweenManager();
   public AtlasSkin skin;
   /**
    * Shared by all windows so that subscriber names never collide.
    */
   private static final AtomicLong windowIdCounter = new AtomicLong(1L);
   protected Image background;
   private List<TutorialArrow> tutorialHighlights = new ArrayList<TutorialArrow>();
   /**
    * Maps each actor moved into this window to its former parent; closeWithResult puts them back.
    */
   private Map<Actor, Group> reparentedActors = new HashMap<Actor, Group>();
   /**
    * Set only for non-overlay opens. removeFromStage treats null as meaning the screen manager
    * owns the window.
    */
   private BaseScreen owningScreen;

   /**
    * shouldAddBackground runs during construction, before subclass fields are initialized, so
    * overrides should not depend on them. The background image is created either way because
    * layout sizes it.
    */
   public ModalWindow(AtlasSkin skin) {
      this.skin = skin;
      this.setFillParent(true);
      this.background = new Image(skin.getDrawable("common/common/popup_bg"));
      if (this.shouldAddBackground()) {
         this.addActor(this.background);
      }
   }

   /**
    * Takes the current screen's skin. With no current screen the skin is null, and the constructor
    * cannot fetch the background drawable.
    */
   public ModalWindow() {
      this(getDefaultSkin());
   }

   @Override
   public void layout() {
      super.layout();
      // Applied after the table layout so the background covers the full display size regardless
      // of cell sizes.
      this.background.setBounds(0.0F, 0.0F, (float)Gdx.graphics.getWidth(), (float)Gdx.graphics.getHeight());
   }

   public ModalWindow show() {
      return this.open(false);
   }

   /**
    * Overlay windows go to the screen manager; others are pushed on the current screen. If either
    * refuses, the window stays CLOSED and nothing else runs.
    */
   public final ModalWindow open(boolean isOverlay) {
      if (this.state == ScreenState.OPEN) {
         return this;
      }
      else {
         if (isOverlay) {
            if (!GameHolder.game.getScreenManager().showModal(this)) {
               return this;
            }
         }
         else {
            this.owningScreen = GameHolder.game.getScreenManager().getCurrentScreen();
            if (!this.owningScreen.pushWindow(this)) {
               // Cleared so that removeFromStage will not later address a screen that never
               // accepted the window.
               this.owningScreen = null;
               return this;
            }
         }

         this.state = ScreenState.OPEN;

         for (String tutId : Collections.<String>emptyList()) {
            Actor tutElement = GameHolder.game.getMainStage().getRoot().findActor(tutId);
            if (tutElement != null) {
               this.reparentedActors.put(tutElement, tutElement.getParent());
               this.addActor(tutElement);
            }
         }

         // Subscribes once per open cycle. remove resets the flag, so a reopened window subscribes
         // again.
         if (!this.listenersRegistered) {
            for (Listener windowListener : this.listenerList) {
               EventBus.subscribeNamed(this.listenerIds.get(windowListener), this.listenerTypes.get(windowListener), windowListener);
            }

            this.listenersRegistered = true;
         }

         // Holds only when the subclass asks for it and no hold is already active.
         if (!this.gameStateHeld && this.requiresStateHold()) {
            this.gameStateHeld = true;
            TimeScaleManager.begin();
         }

         RenderRateThread renderThread = GameHolder.game.getBackgroundTask();
         if (renderThread != null) {
            renderThread.wake();
         }

         // The open sound is tied to the layout path. With layout disabled, the window skips the
         // animation and posts MODAL_WINDOW_SHOWN at once.
         if (this.shouldLayoutOnOpen()) {
            this.layout();
            this.validate();
            if (this.shouldPlaySoundOnOpen()) {
               this.playOpenSound();
            }

            this.animateOpen();
         } else {
            this.notifyShown();
         }

         return this;
      }
   }

   /**
    * Each WidgetGroup child is validated first so its width is current. It then grows from 0.9 to
    * full scale about its bottom centre over 0.075 s, and transform is switched back off when
    * done.
    */
   protected void animateOpen() {
      for (Actor child : this.getChildren()) {
         if (child instanceof WidgetGroup) {
            WidgetGroup childGroup = (WidgetGroup)child;
            childGroup.validate();
            childGroup.layout();
            childGroup.setOrigin(childGroup.getWidth() / 2.0F, 0.0F);
            childGroup.setTransform(true);
            childGroup.setScale(0.9F);
            childGroup.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.075F), ActionUtil.setTransform(false)));
         }
      }

      // After 0.3 s the WindowOpenedRunnable runs, well after the 0.075 s scale-in has finished.
      this.addAction(Actions.sequence(Actions.delay(0.3F), Actions.run(new WindowOpenedRunnable(this))));
   }

   @Override
   public void act(float deltaTime) {
      // Tweens advance before child actions within the same frame.
      this.tweenHost.update(deltaTime);
      super.act(deltaTime);
   }

   /**
    * Routes removal by owningScreen, then has the current screen refresh its widgets.
    */
   public void removeFromStage() {
      if (this.owningScreen == null) {
         GameHolder.game.getScreenManager().removeModal(this);
      } else {
         this.owningScreen.removeWindow(this);
         this.owningScreen = null;
      }

      GameHolder.game.getScreenManager().getCurrentScreen().refreshWidgets();
   }

   public boolean isOverlay() {
      return false;
   }

   @Override
   public boolean remove() {
      // Posts MODAL_WINDOW_HIDDEN with this window as a parameter before detaching, then drops all
      // tutorial arrows.
      EventBus.post(EventFactory.newContextEvent(((GameMain)Gdx.app.getApplicationListener()).getPlayer(), TutorialEvent.MODAL_WINDOW_HIDDEN).putParam(TutorialParamKey.WINDOW, this));

      for (TutorialArrow tutorialArrow : this.tutorialHighlights) {
         tutorialArrow.remove();
      }

      this.tutorialHighlights.clear();

      // Only the subscriptions are removed. The listener maps stay so the next open can
      // resubscribe.
      for (Listener listener : this.listenerList) {
         EventBus.unsubscribeNamed(this.listenerIds.get(listener), this.listenerTypes.get(listener));
      }

      this.listenersRegistered = false;
      return super.remove();
   }

   protected boolean shouldClearTutorial() {
      return true;
   }

   public void close() {
      this.closeWithResult(0, true);
   }

   /**
    * The callback and hooks run while state is still OPEN; state becomes CLOSED only at the end.
    * Example: closeWithResult(2, false) stores 2, removes the window immediately, ends any time
    * hold and runs the callback.
    */
   public void closeWithResult(int resultCode, boolean animate) {
      if (this.state == ScreenState.CLOSED) {
         return;
      }

      if (this.shouldClearTutorial()) {
         GameHolder.game.getScreenManager().getCurrentScreen().clearTutorial();
      }

      this.result = resultCode;
      // shouldAnimateOpen also controls the closing animation. Without it, the window is removed
      // at once.
      if (!this.shouldAnimateOpen() || !animate) {
         this.removeFromStage();
      } else {
         // The close sound also depends on shouldPlaySoundOnOpen.
         if (this.shouldPlaySoundOnOpen()) {
            this.playCloseSound();
         }

         this.animateClose();
      }

      if (this.gameStateHeld) {
         this.gameStateHeld = false;
         TimeScaleManager.end();
      }

      for (Map.Entry<Actor, Group> reparentEntry : this.reparentedActors.entrySet()) {
         reparentEntry.getValue().addActor(reparentEntry.getKey());
      }

      // The onOpened hook is invoked here on close, after the time hold ends and borrowed actors
      // return to their parents.
      this.onOpened();
      // The screen's onShowContent runs only when both shouldNotifyScreen and shouldRefreshScreen
      // return true and a current screen exists.
      if (this.shouldNotifyScreen()) {
         BaseScreen screen = GameHolder.game.getScreenManager().getCurrentScreen();
         if (screen != null && this.shouldRefreshScreen()) {
            screen.onShowContent();
         }
      }

      if (this.callback != null) {
         this.callback.execute();
      }

      this.state = ScreenState.CLOSED;
   }

   protected boolean shouldNotifyScreen() {
      return true;
   }

   protected boolean shouldRefreshScreen() {
      return true;
   }

   /**
    * Each WidgetGroup child pops to 1.1 and then shrinks to 0.3, taking 0.075 s per step, about
    * its bottom centre. Meanwhile a 0.2 s tween of type 3 on the background heads to 0.
    */
   protected void animateClose() {
      for (Actor child : this.getChildren()) {
         if (child instanceof WidgetGroup) {
            WidgetGroup childGroup = (WidgetGroup)child;
            childGroup.setOrigin(childGroup.getWidth() / 2.0F, 0.0F);
            childGroup.addAction(
               Actions.sequence(ActionUtil.setTransform(true), Actions.scaleTo(1.1F, 1.1F, 0.075F), Actions.scaleTo(0.3F, 0.3F, 0.075F), ActionUtil.setTransform(false))
            );
         }
      }

      Tween hideTween = Tween.to(this.background, 3, 0.2F).target(0.0F);
      // Added to the game's tween manager rather than tweenHost, so it keeps running after this
      // window leaves the stage.
      GameHolder.game.getTweenManager().add(hideTween);
      // WindowClosedRunnable runs after 0.17 s, once the 0.15 s of scale steps have finished.
      this.addAction(Actions.sequence(Actions.delay(0.17F), Actions.run(new WindowClosedRunnable(this))));
   }

   protected boolean shouldLayoutOnOpen() {
      return true;
   }

   protected boolean shouldAnimateOpen() {
      return true;
   }

   protected boolean shouldPlaySoundOnOpen() {
      return true;
   }

   protected boolean shouldAddBackground() {
      return true;
   }

   public final boolean isLocked() {
      return this.opened;
   }

   public final ModalWindow allowDismiss(boolean value) {
      this.dismissable = value;
      return this;
   }

   public boolean isDismissable() {
      return this.dismissable;
   }

   /**
    * Closes with result 0 and animation; isDismissable is not consulted here.
    */
   public void onBackPressed() {
      this.close();
   }

   /**
    * Posts MODAL_WINDOW_SHOWN for the player, then refreshes every screen.
    */
   public final void notifyShown() {
      EventBus.post(EventFactory.newContextEvent(((GameMain)Gdx.app.getApplicationListener()).getPlayer(), TutorialEvent.MODAL_WINDOW_SHOWN).putParam(TutorialParamKey.WINDOW, this));
      GameHolder.game.getScreenManager().refreshAll();
   }

   /**
    * Rebuilds the arrows from scratch. For each pending ButtonAction whose tutorial-named actor is
    * found in this window and is visible, an arrow points at it, faces according to the action's
    * priority, and is dismissed on click when the action is enabled.
    */
   public void refreshHighlights() {
      for (TutorialArrow arrow : this.tutorialHighlights) {
         arrow.remove();
      }

      this.tutorialHighlights.clear();

      for (TargetComparators action : TutorialManager.getPendingActions(((GameMain)Gdx.app.getApplicationListener()).getPlayer())) {
         if (action instanceof ButtonAction) {
            ButtonAction ba = (ButtonAction)action;
            Actor out = ActorExtensions.findTutorialActor(this, ba.getTutorialName());
            if (out != null && out.isVisible()) {
               TutorialArrow arrow = new TutorialArrow(this.skin);
               arrow.setDirection(ba.getPriority());
               arrow.attachTo(out);
               arrow.setDismissOnClick(ba.isEnabled());
               this.tutorialHighlights.add(arrow);
            }
         }
      }
   }

   /**
    * Holds one callback. A later call replaces it, and it runs on every close.
    */
   public final ModalWindow withCallback(Callback cb) {
      this.callback = cb;
      return this;
   }

   protected void onOpened() {
   }

   public final int getResult() {
      return this.result;
   }

   /**
    * Each registration gets a fresh subscriber name from the shared counter. If the window is
    * currently subscribed, the listener subscribes now; otherwise it waits for open.
    */
   protected final <E extends PooledEvent> void registerListener(Class<E> eventType, Listener<E> windowListener) {
      String subscriberName = "BaseModalWindowManagedListener#" + windowIdCounter.getAndIncrement();
      this.listenerList.add(windowListener);
      this.listenerTypes.put(windowListener, eventType);
      this.listenerIds.put(windowListener, subscriberName);
      if (this.listenersRegistered) {
         EventBus.subscribeNamed(subscriberName, eventType, windowListener);
      }
   }

   protected boolean requiresStateHold() {
      return false;
   }

   public final int getState() {
      return this.state;
   }

   public boolean isCloseable() {
      return true;
   }

   /**
    * Both helpers show the message once as an error on the current screen; logMessage behaves
    * exactly like showMessage.
    */
   public static void showMessage(CharSequence msg) {
      GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageOnce(msg);
   }

   public static void logMessage(CharSequence msg) {
      GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageOnce(msg);
   }

   /**
    * Returns null when no screen is current.
    */
   public static AtlasSkin getDefaultSkin() {
      return GameHolder.game.getScreenManager().getCurrentScreen() != null ? GameHolder.game.getScreenManager().getCurrentScreen().getSkin() : null;
   }

   protected void playOpenSound() {
      GameHolder.game.getSoundManager().play(SoundId.ui_default_window_open);
   }

   protected void playCloseSound() {
      GameHolder.game.getSoundManager().play(SoundId.ui_default_window_close);
   }
   /** A dialog with a message text shows it (ConfirmDialog); the base window has none. */
   public ModalWindow setMessage(CharSequence message) {
      return this;
   }

   /** A dialog with a confirm button runs the listener on confirm (ConfirmDialog); the base window has none. */
   public ModalWindow setConfirmListener(Callback listener) {
      return this;
   }
}
