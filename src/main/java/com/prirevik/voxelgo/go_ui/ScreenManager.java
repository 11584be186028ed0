package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.ServerEnvironment;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.events.ChangeSceneAction;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.KindAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TapToContinueHelper;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialParamKey;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.OneButtonDialog;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.network.messages.LoadTime;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

/**
 * This class manages which screen is currently being displayed.
 */
public class ScreenManager implements ApplicationListener, InputProcessor {

    private static Log log = LogFactory.getLog(ScreenManager.class);

    /**
     * Screens are added to this stage's root at index 0, and the modal layer is added after them,
     * so modals draw above every screen.
     */
    Stage stage;
    // The current screen stack. A pushdown stack so we can go back.
    private Array<BaseScreen> screenStack = new Array<>();

    // The screen that is about to be set. It is held here until it has finished loading and is then shown from
    // update().
    private BaseScreen pendingScreen;

    // The game instance
    GameMain game;
    /**
     * -1 means no load is being timed. showScreen sets it, and showNewScreen resets it after
     * reporting.
     */
    private long loadStartMillis = -1;

    /**
     * Set by requestShowContent and acted on by the next update(). It is cleared when a pending
     * screen switches in, so an old request does not carry over to the new screen.
     */
    private boolean pendingShowContent = false;

    // A stack of floating modal windows
    private LinkedList<ModalWindow> modalWindows = new LinkedList<>();

    /** A group in which we contain all the modal layer actors */
    private Group modalLayer;

    private GlobalInputHandler inputHandler;

    /**
     * Counts finished loads per screen name, and the count is sent as loadCount. The first load of
     * a name reports 0 and the next reports 1.
     */
    private ObjectIntMap<String> loadCounts = new ObjectIntMap<>();

    // Scheduler to handle tweens
    private TweenManager tweenHost;

    // Event bus listeners
    private Listener<CounterAction> counterListener = new CounterListener(this);
    private Listener<ChangeSceneAction> changeSceneListener = new ChangeSceneListener(this);
    private Listener<KindAction> kindListener = new KindListener(this);

    public ScreenManager(Stage stage) {
        // Reference necessary data objects
        this.stage = stage;
        game = com.prirevik.voxelgo.GameHolder.game;

        tweenHost = new TweenManager();

        this.inputHandler = new GlobalInputHandler(this);

        // Register event listeners
        registerListeners();

        // Initialize the modal layer
        modalLayer = new Group();
        // The layer is drawn without its own transform, so scaling or rotating the layer itself
        // has no effect.
        modalLayer.setTransform(false);
        // childrenOnly lets touches on empty parts of the layer fall through to the screens
        // beneath.
        modalLayer.setTouchable(Touchable.childrenOnly);
        // The size is taken once here. resize() does not update it.
        modalLayer.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(modalLayer);
    }

    /**
     * Registers the event bus listeners
     */
    public final void registerListeners() {
        EventBus.subscribe(CounterAction.class, counterListener);
        EventBus.subscribe(ChangeSceneAction.class, changeSceneListener);
        EventBus.subscribe(KindAction.class, kindListener);
    }

    /**
     * Transitions to the given screen.
     */
    public final void showScreen(BaseScreen screen) {

        // While suspended, requests are dropped rather than queued, unless the environment is
        // NONE.
        if (suspended && GameConfig.environment != ServerEnvironment.NONE) {
            return;
        }

        // The load timer starts here. showNewScreen reports the elapsed time.
        loadStartMillis = System.currentTimeMillis();
        pendingScreen = screen; // See comments for pendingScreen member variable.

        // Begin loading the current screen
        if (screen.getScreenState() != ScreenState.CREATED) {
            screen.initialize();
        }

        // Remove any pending messages for the new screen
        game.removeMessagesForScreen(pendingScreen);

        // Still loading? Then it is shown from update() once it has been created.
        if (screen.getScreenState() == ScreenState.LOADING) {
            // A LOADING screen stays in pendingScreen, and update() polls it every frame until it
            // reaches CREATED.
            System.out.println("Creating screen: "+ screen.getClass().getSimpleName());
        } else {
            // Any state other than LOADING, ERROR included, is shown at once.
            showNewScreen(screen);
        }
    }


    /**
     * Shows the screen of the given type: the one on the screen stack, brought to the top, or else
     * a new one made with its no-argument constructor.
     */
    public final void showScreen(Class<? extends BaseScreen> screenType) {
        if (bringToTop(screenType)) {
            return;
        }
        try {
            showScreen(screenType.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            log.error("Cannot create screen " + screenType.getSimpleName(), e);
        }
    }

    /**
     * Returns true if the screen stack has no screens on it other than loading screens.
     * 
     */
    public final boolean onlyLoadingScreens() {
        // An empty stack also counts as only loading screens and returns true.
        int nonLoadingScreens = 0;
        for (Screen screen : screenStack) {
            if (!(screen instanceof LoadingScreen)) {
                nonLoadingScreens++;
            }
        }
        return nonLoadingScreens == 0;
    }

    /** Returns whether or not the screen stack has multiple non-loading screens pushed on it. */
    public final boolean hasMultipleScreens() {
        int nonLoadingScreens = 0;
        for (Screen screen : screenStack) {
            if (!(screen instanceof LoadingScreen)) {
                nonLoadingScreens++;
            }
        }
        return nonLoadingScreens > 1;
    }

    /**
     * If a screen with the given type is on the screen stack, this method goes backwards through the screen stack and
     * brings it to the front. All screens in-between are removed.
     * 
     */
    public final boolean bringToTop(Class<? extends BaseScreen> screenType) {

        // Check if screen is even present
        boolean hasScreen = false;
        // Counts the screens above the topmost match. With stack [A, B, C, D] and type B, D and C
        // are counted, giving 2.
        int numBacksteps = 0;
        int stackIndex = screenStack.size-1;
        while (stackIndex >= 0) {
            if (screenType.isInstance(screenStack.get(stackIndex))) {
                hasScreen = true;
            }
            stackIndex--;

            if (!hasScreen) {
                numBacksteps++;
            }
        }

        if (!hasScreen) {
            return false;
        }

        // Screen is present, do the work
        numBacksteps -= 1;
        // After the decrement, only the last pop shows its revealed screen. In the example, D is
        // popped without showing C, then C is popped and B is shown.
        int currBackstep = 0;
        // Stops once one non-loading screen is left, even if it does not match. The return value
        // then reports false.
        while (hasMultipleScreens() && !screenType.isInstance(getCurrentScreen())) {
            // No pop sound plays for these pops.
            popTopScreen(currBackstep >= numBacksteps, false);
            
            BaseScreen cs = getCurrentScreen();
            if (cs != null) {
                cs.refreshWidgets();
            }
            currBackstep++;
        }

        return screenType.isInstance(getCurrentScreen());
    }

    /** 
     * Pops the top screen off of the screen stack
     */
    @Deprecated
    public final void popScreen() {
        // Shows the screen beneath and plays the close sound.
        popTopScreen(true, true);
        
        BaseScreen cs = getCurrentScreen();
        if (cs != null) {
            cs.refreshWidgets();
        }
    }

    /** 
     * Pops the top screen off of the screen stack. If showNewTopScreen, the screen underneath the current top screen
     * becomes the new top screen and is shown. If playPopSound, a closing sound is played.
     */
    private void popTopScreen(boolean showNewTopScreen, boolean playPopSound) {
        
        // Hide the current screen if it exists and remove it from the stack
        BaseScreen currentScreen = getCurrentScreen();
        if (currentScreen != null) {
            // The screen is popped before hide(), so during hide() getCurrentScreen() already returns
            // the screen beneath.
            screenStack.pop();

            currentScreen.hide();
            // Disabled so the closing screen takes no touches during the hide animation. It is
            // re-enabled once the screen is removed.
            currentScreen.getForegroundStack().setTouchable(Touchable.disabled);

            // Get the foreground stack of the current screen for the hide animation
            Stack tempStack = currentScreen.getForegroundStack();
            // Scaling is anchored at the bottom centre, half the width across.
            tempStack.setOrigin(UiHelper.percentOfWidth(50f), 0);
            tempStack.setTransform(true);

            // If the current screen is dismissable then we can scale it and then remove it from the stage
            if (currentScreen.isDismissable()) {
                // Schedule a scale effect for the hide
                float hideTime = 0.15f;
                // The scale to 0.85, the fade to 0 and HideScreenTask all use hideTime. The actor
                // is therefore removed just as both tweens end.
                Tween scale = Tween.to(tempStack, 2, hideTime).ease(Linear.INOUT).target(0.85f);
                com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(scale);

                // Schedule a fade effect for the hide
                Tween fade = Tween.to(tempStack, 3, hideTime).ease(Linear.INOUT).target(0f);
                com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(fade);

                // Remove the screen after a delay for the hide
                UiHelper.runAfterDelay(new HideScreenTask(this, currentScreen), hideTime);
            } else {
                // If it's not a dismissable screen then we just remove it now
                stage.getRoot().removeActor(currentScreen.getRootGroup());
                // Dispose the screen
                if (currentScreen.getScreenState() != ScreenState.UNINITIALIZED) {
                    // Screens still UNINITIALIZED were never loaded and are not disposed.
                    currentScreen.dispose();
                }
                currentScreen.getForegroundStack().setTouchable(Touchable.enabled);
            }

            // LEAVE_SCREEN is posted now, even when the actor is removed later.
            EventBus.post(EventFactory.newContextEvent(game.getPlayer(), TutorialEvent.LEAVE_SCREEN).putParam(TutorialParamKey.SCREEN, currentScreen));
        }

        // Display the new active screen, if it exists
        if (screenStack.size != 0 && showNewTopScreen) {
            BaseScreen newTopScreen = screenStack.peek();
            if (newTopScreen != null) {
                
                if (playPopSound) {
                    // Play the main screen transition sound when returning to the main menu, else the screen close sound
                    if (newTopScreen instanceof MainMenuScreen) {
                        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_trans_to_main_screen_wind_1);
                    } else {
                        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_screen_close);
                    }

                }

                // Reapplies the keyboard resize setting for the revealed screen.
                game.getPlatformServices().enableResizeForKeyboard(BaseScreen.isResizeForKeyboardEnabled());
                // If this screen hasn't started being created it's time to do so now
                if (newTopScreen.getScreenState() != ScreenState.CREATED) {
                    // Begin loading the current screen
                    newTopScreen.initialize();
                }

                // Show the screen right away unless it is still loading
                if (newTopScreen.getScreenState() != ScreenState.LOADING) {
                    // This will add the new screen to the stage and will not block the thread
                    stage.getRoot().addActorAt(0, newTopScreen.getRootGroup());
                    newTopScreen.show();
                    // Passes the current width and height, as the other resize paths do.
                    newTopScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                    
                    // Set the input processor for the new screen being changed to
                    InputMultiplexer inputMultiplexer = new InputMultiplexer(inputHandler, game.getMainStage());
                    // Order is global handler, main stage, screen processors, then this manager.
                    // The multiplexer stops at the first processor that returns true, so back
                    // presses reach this manager only if nothing before it consumed them.
                    for (InputProcessor processor : newTopScreen.getInputProcessors()) {
                        inputMultiplexer.addProcessor(processor);
                    }
                    // Place the screen manager on after the input processors so that they can be processed first
                    inputMultiplexer.addProcessor(this);
                    Gdx.input.setInputProcessor(inputMultiplexer);
                    
                    EventBus.post(EventFactory.newContextEvent(game.getPlayer(), TutorialEvent.VIEW_SCREEN).putParam(TutorialParamKey.SCREEN, newTopScreen));
                    
                    // remove any messages for the new screen
                    game.removeMessagesForScreen(newTopScreen);
                    
                } else {
                    // This will wait for the load
                    pendingScreen = newTopScreen;
                }
            }
        }
    }

    /**
     * Shows the given screen, hiding the current one.
     */
    private void showNewScreen(BaseScreen newMainScreen) {

        BaseScreen currentImmediateScreen = getCurrentScreen();

        // If we have a current screen we need to hide it and remove it from the stage
        if (currentImmediateScreen != null) {
            currentImmediateScreen.hide();
            stage.getRoot().removeActor(currentImmediateScreen.getRootGroup());

            // If we are not an interactive screen, toss us out of the stack
            if (!currentImmediateScreen.isInteractive()) {
                // Non-interactive screens are popped and disposed, so going back never returns to
                // them.
                screenStack.pop();
                currentImmediateScreen.dispose();
            }

            EventBus.post(EventFactory.newContextEvent(game.getPlayer(), TutorialEvent.LEAVE_SCREEN).putParam(TutorialParamKey.SCREEN, currentImmediateScreen));
        }

        // Track the screen view
        game.trackScreenView(newMainScreen.getScreenName());

        game.getPlatformServices().enableResizeForKeyboard(BaseScreen.isResizeForKeyboardEnabled());

        // Remove any screens of the same class from the stack so that we don't accidentally back into them
        List<BaseScreen> invalidIds = new ArrayList<>();
        // Matches are collected here and removed in a second loop, so screenStack is not changed
        // while it is iterated.
        for (BaseScreen screen : screenStack) {
            BaseScreen.checkDuplicateScreens();
            // The new screen itself may be on the stack already (a screen that was still loading
            // when it came back to the top): it is kept, not disposed before it shows.
            if (screen != newMainScreen && screen.getClass().equals(newMainScreen.getClass())) {
                invalidIds.add(screen);
            }
        }

        // Clear any of the existing screens that are invalid for our screen stack
        for (BaseScreen invalidScreen : invalidIds) {
            screenStack.removeValue(invalidScreen, true);
            invalidScreen.dispose();
        }

        // Push the screen unless it is already on top
        if (screenStack.size == 0 || (screenStack.peek() != newMainScreen)) {
            screenStack.add(newMainScreen);
        }

        // Set the input processor for the screen
        InputMultiplexer inputMultiplexer = new InputMultiplexer(inputHandler, game.getMainStage());
        for (InputProcessor processor : newMainScreen.getInputProcessors()) {
            inputMultiplexer.addProcessor(processor);
        }
        // Place the screen manager on after the input processors so that they can be processed first
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);

        // Add the screen actor to the main stage
        stage.getRoot().addActorAt(0, newMainScreen.getRootGroup());

        // Perform show actions on screen
        newMainScreen.show();

        newMainScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // Reports time from showScreen to display. A start of 10000 and an end of 10450 sends
        // duration 450.
        BaseScreen screenDone = pendingScreen;
        long loadStartMillis = this.loadStartMillis;
        long loadEndMillis = System.currentTimeMillis();
        if (screenDone == null) {
            log.warn("Screen null when trying to track load time");
        } else if (screenDone.getScreenName() == null) {
            log.warn("Screen name null when trying to track load time");
        } else {
            int loadCount = loadCounts.get(screenDone.getScreenName(), 0);
            LoadTime loadTime = new LoadTime();
            loadTime.deviceId = game.getPlatformInfo().getDeviceID();
            loadTime.platform = game.getPlatformInfo().getPlatform();
            loadTime.screen = screenDone.getScreenName();
            loadTime.duration = loadEndMillis - loadStartMillis;
            loadTime.startTime.setTime(loadStartMillis);
            loadTime.endTime.setTime(loadEndMillis);
            loadTime.loadCount = loadCount;
            // The count advances even when there is no network client and nothing is sent.
            loadCounts.put(screenDone.getScreenName(), loadCount + 1);
            NetworkClient nc = game.getNetwork();
            if (nc != null) {
                nc.send(loadTime);
            }
        }
        
        // Clearing pendingScreen stops update()'s polling and lets isBusy() return false.
        this.loadStartMillis = -1;
        pendingScreen = null;

        EventBus.post(EventFactory.newContextEvent(game.getPlayer(), TutorialEvent.VIEW_SCREEN).putParam(TutorialParamKey.SCREEN, newMainScreen));
    }

    /**
     * Apply the global and screen-specific input processors.
     */
    public final void applyInputProcessors() {
        // Needs a non-empty screen stack, because curScreen is used without a null check.
        InputMultiplexer inputMultiplexer = new InputMultiplexer(inputHandler, game.getMainStage());
        BaseScreen curScreen = getCurrentScreen();
        for (InputProcessor proc : curScreen.getInputProcessors()) {
            inputMultiplexer.addProcessor(proc);
        }
        // Place the screen manager on after the input processors so that they can be processed first
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /** 
     * Get the topmost screen on the screen stack without removing it.
     */
    public final BaseScreen getCurrentScreen() {
        // Returns null on an empty stack, so callers check before use.
        BaseScreen currentScreen = null;
        if (screenStack.size > 0) {
            currentScreen = screenStack.peek();
        }

        return currentScreen;
    }

    @Override
    public void create() {
        // Do nothing!
    }

    @Override
    public void resize(int width, int height) {
        // true recentres the camera on the new viewport.
        game.getMainStage().getViewport().update(width, height, true);
            
        BaseScreen activeScreen = getCurrentScreen();
        if (activeScreen != null) {
            activeScreen.resize(width, height);
            activeScreen.refreshLayout();
        }
    }

    /**
     * Switches to the pending screen once it has been created, then updates the tweens and the current screen.
     */
    final public void update() {
        // If a new screen has been declared, show it if it's done loading.
        if (pendingScreen != null) {
            // Remove any pending messages for the new screen
            game.removeMessagesForScreen(pendingScreen);
            
            pendingScreen.getDefaultValue(0x21);

            int screenState = pendingScreen.getScreenState();
            // Only CREATED switches. On ERROR the screen stays pending, is reported every frame,
            // and keeps isBusy() true.
            if (screenState == ScreenState.CREATED) {
                System.out.println("Screen created; switching to " + pendingScreen.getClass().getSimpleName());
                // Cleared before the switch so the new screen does not receive an earlier request.
                pendingShowContent = false;
                showNewScreen(pendingScreen);
            } else if (screenState == ScreenState.ERROR) {
                // If we received an error let us know
                System.out.println("ERROR State");
            }
        }

        BaseScreen screen = getCurrentScreen();
        if (screen != null) {

            // Increment the animations
            float frameDelta = Math.min(Gdx.graphics.getDeltaTime(), 0.075f);
            
            // Do we need to show content?
            if (pendingShowContent) {
                pendingShowContent = false;
                screen.onShowContent();
            }

            // Tweens and the screen advance by the capped delta. A 0.5 s frame counts as 0.075 s,
            // so animations slow down instead of jumping.
            tweenHost.update(frameDelta);
            screen.update2(frameDelta);
        }
    }

    @Override
    public void render() {
        BaseScreen screen = getCurrentScreen();
        if (screen != null) {
            // Rendering uses the same 0.075 s cap.
            screen.render(Math.min(Gdx.graphics.getDeltaTime(), 0.075f));
        }
    }

    @Override
    public void pause() {
        BaseScreen screen = getCurrentScreen();
        if (screen != null) {
            screen.pause();
        }
    }

    @Override
    public void resume() {
        BaseScreen screen = getCurrentScreen();
        if (screen != null) {
            screen.resume();
        }
    }

    @Override
    public void dispose() {
        // Only the top screen is hidden.
        BaseScreen screen = getCurrentScreen();
        if (screen != null) {
            screen.hide();
        }

        for (BaseScreen activeScreen : screenStack) {
            if (activeScreen.getScreenState() != ScreenState.UNINITIALIZED) {
                activeScreen.dispose();
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // BACKSPACE counts as back only when no widget has keyboard focus, so deleting text does
        // not navigate.
        if (keycode == Input.Keys.BACK || (keycode == Input.Keys.BACKSPACE && game.getMainStage().getKeyboardFocus() == null)) {
            // Let the first dismissable modal window handle the back press
            for (ModalWindow window : modalWindows) {
                // Global modals come first, newest first, because showModal adds at the head.
                if (window.isDismissable()) {
                    window.onBackPressed();
                    return true;
                }
            }
            BaseScreen activeScreen = getCurrentScreen();
            if ((activeScreen != null) && (activeScreen instanceof BaseScreen)) {
                for (ModalWindow window : activeScreen.getWindows()) {
                    if (window.isDismissable()) {
                        window.onBackPressed();
                        return true;
                    }
                }
                // The screen's own answer decides whether the press is consumed.
                return activeScreen.consumeBackPress();
            }
            
            if (activeScreen == null) {
                // The app exits only when the stack is empty.
                Gdx.app.exit();
            }
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // On desktop the mouse back button acts like the BACK key.
        if (button == Input.Buttons.BACK && Gdx.app.getType() == Application.ApplicationType.Desktop) {
            // Let the first dismissable modal window handle the back press
            for (ModalWindow window : modalWindows) {
                if (window.isDismissable()) {
                    window.onBackPressed();
                    return true;
                }
            }
            BaseScreen activeScreen = getCurrentScreen();
            if ((activeScreen != null) && (activeScreen instanceof BaseScreen)) {
                for (ModalWindow window : activeScreen.getWindows()) {
                    if (window.isDismissable()) {
                        window.onBackPressed();
                        return true;
                    }
                }
                
                return activeScreen.consumeBackPress();
            }
            
            if (activeScreen == null) {
                Gdx.app.exit();
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Only showScreen and isBusy read this flag.
     */
    private boolean suspended;

    public final void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public final boolean isSuspended() {
        return suspended;
    }

    public final void clearScreens() {
        while (screenStack.size > 0) {
            // With showNewTopScreen false, no screen is shown between pops. The sound is only
            // played while showing one, so none plays.
            popTopScreen(false, true); // TODO: Can we avoid all the extra fluff?
        }

        modalLayer.clear();
    }

    // Returns true while a screen is pending or the manager is suspended.
    public final boolean isBusy() {
        return pendingScreen != null || suspended;
    }

    public final Array<BaseScreen> getScreenStack() {
        return screenStack;
    }

    public final boolean showModal(ModalWindow modal) {
        for (ModalWindow existing : modalWindows) {
            // Any locked modal blocks new ones. The method returns false and adds nothing.
            if (existing.isLocked()) {
                return false;
            }
        }

        // The head of the list is the newest modal, which back handling checks first.
        modalWindows.addFirst(modal);
        modal.pack();
        modalLayer.addActor(modal);
        modal.setSize(modal.getWidth(), modal.getHeight());
        // Scroll input goes to the newest modal.
        com.prirevik.voxelgo.GameHolder.game.getMainStage().setScrollFocus(modal);
        return true;
    }

    public final void removeModal(ModalWindow modal) {
        // Do any necessary removal processing if the object was *actually* in the list
        for (ListIterator<ModalWindow> iter = modalWindows.listIterator(); iter.hasNext();) {
            // Removing through the iterator avoids a ConcurrentModificationException. Every
            // occurrence is removed, and only listed modals are detached.
            ModalWindow m = iter.next();
            if (m == modal) {
                iter.remove();
                m.remove();
            }
        }
    }

    public final void reattachModalLayer() {
        // addActor moves the layer to the end of the root's children, above screens inserted at
        // index 0.
        stage.addActor(modalLayer);
    }

    public final List<ModalWindow> getModals() {
        // Returns the live list, so changes by callers affect this manager.
        return modalWindows;
    }

    public final void clearModals() {
        if (getCurrentScreen() != null) {
            getCurrentScreen().removeAllWindows();
        }

        // Do a manual for loop so as to avoid concurrent modification exceptions
        List<ModalWindow> windows = new ArrayList<>();
        for (ModalWindow existing : modalWindows) {
            windows.add(existing);
        }
        
        for (ModalWindow window : windows) {
            window.remove();
            modalWindows.remove(window);
        }
    }

    public final void refreshAll() {
        BaseScreen screen = getCurrentScreen();
        if (screen != null) {
            screen.refreshWidgets();
        } else {
            // With no screen, the tutorial is marked dirty instead.
            TutorialManager.markDirty();
        }

        for (ModalWindow modal : modalWindows) {
            modal.refreshHighlights();
        }
    }

    // Makes the current screen show its content on the next update
    public final void requestShowContent() {
        // The flag is used only while a screen exists, and it stays set until then.
        pendingShowContent = true;
    }

    /** Removes the first instance of the requested screen type from the screen stack. */
    public final void removeScreen(Class<? extends BaseScreen> type) {
        BaseScreen currentScreen = getCurrentScreen();
        // If the top screen matches, it is popped with sound and the screen beneath is shown.
        // Otherwise the first match from the bottom is removed and disposed without showing
        // anything.
        if ((currentScreen == null) || !type.isInstance(currentScreen)) {
            for (BaseScreen screen : screenStack) {
                if (type.isInstance(screen)) {
                    // The loop breaks right after removal, so it never continues over the changed
                    // stack.
                    screenStack.removeValue(screen, true);
                    screen.dispose();
                    break;
                }
            }
        } else {
            popTopScreen(true, true);
        }
    }

    public final TweenManager getTweenHost() {
        return tweenHost;
    }

    /**
     * The current screen rebuilds its content on the next update if it is of the given type. A
     * screen further down the stack rebuilds anyway when it is shown again.
     */
    public final void markDirty(Class<? extends BaseScreen> type) {
        if (type.isInstance(getCurrentScreen())) {
            requestShowContent();
        }
    }

    /** The tap-to-continue tracker of the tutorial. */
    public final TapToContinueHelper getTutorials() {
        return TutorialManager.tracker;
    }

    /** Values shared by the screens; cleared whenever a screen is disposed. */
    public final ObjectMap<String, Object> getScreenCache() {
        return screenCache;
    }

    private final ObjectMap<String, Object> screenCache = new ObjectMap<>();

    /** Shows the global chat rules over the current screen. */
    public final void showChatRules() {
        new OneButtonDialog(AboutLabels.chatRulesTitle, true).setText(AboutLabels.chatRulesText).show();
    }
}
