package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;

import android.support.a.a_2;
import aurelienribon.tweenengine.TweenManager;

/**
 * The screen manager's stack and modal layer, run on libGDX's headless backend: a screen is pushed
 * over another, a modal opens over it, and back closes the modal first, then pops the screen.
 */
public class ScreenManagerTest {
    private static HeadlessApplication app;
    private static GameMain game;
    private ScreenManager manager;

    /** The game as the headless host runs it, without its start (no assets, no server). */
    @BeforeClass
    public static void startHost() {
        game = new GameMain(null, null, null, null) {
            @Override
            public void create() {
            }

            @Override
            public void render() {
            }
        };
        app = new HeadlessApplication(game);
        a_2.a = game;
    }

    @AfterClass
    public static void stopHost() {
        app.exit();
    }

    @Before
    public void setUp() throws Exception {
        // No GL here, so the stage draws through a batch that does nothing.
        Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType().isPrimitive() && method.getReturnType() != void.class ? 0 : null);
        Stage stage = new Stage(new ScreenViewport(), batch);
        set("stage", stage);
        set("tweenManager", new TweenManager());
        manager = new ScreenManager(stage);
        set("screenManager", manager);
    }

    @Test
    public void pushScreenOpenModalAndGoBack() {
        TestScreen menu = new TestScreen("menu");
        TestScreen detail = new TestScreen("detail");
        manager.showScreen(menu);
        manager.showScreen(detail);
        assertSame(detail, manager.getCurrentScreen());
        assertEquals(2, manager.getScreenStack().size);
        assertTrue(manager.hasMultipleScreens());

        TestWindow window = new TestWindow(menu.getSkin());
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
        TestScreen menu = new TestScreen("menu");
        manager.showScreen(menu);
        manager.showScreen(new OtherScreen());
        manager.showScreen(new TestScreen2());
        assertTrue(manager.bringToTop(TestScreen.class));
        assertSame(menu, manager.getCurrentScreen());
        assertEquals(1, manager.getScreenStack().size);
        assertFalse(manager.bringToTop(OtherScreen.class));
    }

    private static void set(String name, Object value) throws Exception {
        Field field = GameMain.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(game, value);
    }

    /** A screen that is built at once, with a skin that holds the modal background. */
    static class TestScreen extends BaseScreen {
        boolean shown;

        TestScreen(String name) {
            super(name, game, false);
        }

        @Override
        public void initialize() {
            this.skin = new AtlasSkin(null);
            // The region marks the background as loaded; the drawable is what the window shows.
            this.skin.add("common/common/popup_bg", new TextureRegion(), TextureRegion.class);
            this.skin.add("common/common/popup_bg", new BaseDrawable(), Drawable.class);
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
            shown = true;
        }

        @Override
        public boolean isDismissable() {
            return false;
        }
    }

    static class OtherScreen extends TestScreen {
        OtherScreen() {
            super("other");
        }
    }

    static class TestScreen2 extends TestScreen {
        TestScreen2() {
            super("third");
        }
    }

    /** A modal without sounds or animation. */
    static class TestWindow extends ModalWindow {
        TestWindow(AtlasSkin skin) {
            super(skin);
        }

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
