/*
 * Exercises ScreenManager on a headless host: pushing screens, opening a modal, and BACK handled
 * through keyUp. It also covers bringToTop by class, F1 through GlobalInputHandler, and the
 * class-taking showScreen when the constructor throws. Each test takes the manager from a fresh
 * UiTestHost.start() in setUp. The TestScreen subclasses differ only by type, so bringToTop can
 * tell them apart, and TestWindow skips layout, animation and sound on open.
 */
package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;

/**
 * The screen manager's stack and modal layer, on libGDX's headless backend (UiTestHost): a screen
 * is pushed over another, a modal opens over it, and back closes the modal first, then pops the
 * screen. A screen whose making throws (a tap's screen, shown by its type) is logged as an error.
 */
public class ScreenManagerTest {
    /**
     * Static so the nested screens' constructors can pass it to BaseScreen; each setUp replaces
     * it.
     */
    private static GameMain game;
    private ScreenManager manager;

    @Before
    public void setUp() throws Exception {
        game = UiTestHost.start();
        manager = game.getScreenManager();
    }

    @Test
    public void pushScreenOpenModalAndGoBack() {
        TestScreen menu = new TestScreen("menu");
        TestScreen detail = new OtherScreen();
        manager.showScreen(menu);
        manager.showScreen(detail);
        assertSame(detail, manager.getCurrentScreen());
        assertEquals(2, manager.getScreenStack().size);
        assertTrue(manager.hasMultipleScreens());

        TestWindow window = new TestWindow(menu.getSkin());
        // open(true) places the window on the manager's modal list and on a stage, and its state
        // reads OPEN straight after the call.
        window.open(true);
        assertEquals(ScreenState.OPEN, window.getState());
        assertTrue(manager.getModals().contains(window));
        assertTrue(window.getStage() != null);

        // The first back closes the modal and leaves the screens alone.
        assertTrue(manager.keyUp(Input.Keys.BACK));
        assertEquals(ScreenState.CLOSED, window.getState());
        assertFalse(manager.getModals().contains(window));
        assertSame(detail, manager.getCurrentScreen());

        // The next back pops the top screen and shows the one beneath.
        assertTrue(manager.keyUp(Input.Keys.BACK));
        assertSame(menu, manager.getCurrentScreen());
        assertEquals(1, manager.getScreenStack().size);
        assertTrue(menu.shown);

        // One screen left: back is not consumed, the screen stays.
        assertFalse(manager.keyUp(Input.Keys.BACK));
        assertSame(menu, manager.getCurrentScreen());
    }

    @Test
    public void bringToTopPopsEverythingAboveTheType() {
        TestScreen menu = new MenuScreen();
        manager.showScreen(menu);
        manager.showScreen(new OtherScreen());
        manager.showScreen(new TestScreen2());
        // Three screens are stacked with the menu at the bottom; bringToTop pops the two above it
        // and returns true.
        assertTrue(manager.bringToTop(MenuScreen.class));
        assertSame(menu, manager.getCurrentScreen());
        assertEquals(1, manager.getScreenStack().size);
        // OtherScreen was popped just before, so no screen of that type is on the stack and the
        // call returns false.
        assertFalse(manager.bringToTop(OtherScreen.class));
    }

    @Test
    public void f1OpensTheDebugScreenAndOtherKeysPassOn() throws Exception {
        UiTestHost.set("eventLogger", new com.prirevik.voxelgo.assetupdate.AssetUpdater());
        manager.showScreen(new TestScreen("menu"));
        GlobalInputHandler keys = new GlobalInputHandler(manager);
        // keyDown returns false for A, leaving the key to other processors, and true for F1, which
        // is handled by showing DebugMenuScreen.
        assertFalse(keys.keyDown(Input.Keys.A));
        assertTrue(keys.keyDown(Input.Keys.F1));
        assertTrue(manager.getCurrentScreen() instanceof com.prirevik.voxelgo.go_ui.screens.DebugMenuScreen);
    }

    @Test
    public void aScreenWhoseMakingThrowsIsLoggedAsAnError() {
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler is attached to the logger named after ScreenManager and removed in finally,
        // so later tests don't feed it records.
        Logger logger = Logger.getLogger(ScreenManager.class.getName());
        logger.addHandler(handler);
        try {
            // The class-taking overload builds the screen itself; FailingScreen's exception
            // arrives as the cause of the logged throwable, and the call returns without throwing.
            manager.showScreen(FailingScreen.class);
        } finally {
            logger.removeHandler(handler);
        }
        // Exactly one record is logged, at SEVERE.
        assertEquals(1, records.size());
        assertEquals(Level.SEVERE, records.get(0).getLevel());
        assertTrue(records.get(0).getThrown().getCause() instanceof IllegalStateException);
    }

    /**
     * The constructor always throws after super returns, so no instance is ever completed.
     */
    static final class FailingScreen extends TestScreen {
        FailingScreen() {
            super("failing");
            throw new IllegalStateException("the screen a tap shows failed");
        }
    }

    /** A screen that is built at once, with a skin that holds the modal background. */
    static class TestScreen extends BaseScreen {
        boolean shown;

        TestScreen(String name) {
            super(name, game, false);
        }

        @Override
        public void initialize() {
            // placeholderSkin declares a checked exception, so it is rethrown as AssertionError to
            // keep initialize's signature and fail the test.
            try {
                this.skin = UiTestHost.placeholderSkin();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            this.screenState = ScreenState.CREATED;
        }

        @Override
        public void buildContent() {
        }

        @Override
        public void onShowContent() {
        }

        @Override
        public void show() {
            super.show();
            // shown is set only after super.show has run.
            shown = true;
        }

        @Override
        public boolean isDismissable() {
            return false;
        }
    }

    /**
     * These subclasses add no behaviour; their distinct types are what bringToTop looks up.
     */
    static final class MenuScreen extends TestScreen {
        MenuScreen() {
            super("menu");
        }
    }

    static final class OtherScreen extends TestScreen {
        OtherScreen() {
            super("other");
        }
    }

    static final class TestScreen2 extends TestScreen {
        TestScreen2() {
            super("third");
        }
    }

    /** A modal without sounds or animation. */
    static class TestWindow extends ModalWindow {
        TestWindow(AtlasSkin skin) {
            super(skin);
        }

        /**
         * All three hooks return false, so open and close change the state straight away, as the
         * asserts on OPEN and CLOSED expect.
         */
        @Override
        protected boolean shouldLayoutOnOpen() {
            return false;
        }

        @Override
        protected boolean shouldAnimateOpen() {
            return false;
        }

        @Override
        protected boolean shouldPlaySoundOnOpen() {
            return false;
        }
    }
}
