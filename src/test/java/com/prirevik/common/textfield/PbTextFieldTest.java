/*
 * Tests editing a DialogTextField through a real Stage in a headless libGDX application. Keys
 * enter through stage.keyTyped, and a listener records every text change. GL and the batch are
 * proxies that answer null, so nothing renders, and the font is built from empty glyph data.
 */
package com.prirevik.common.textfield;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.prirevik.common.ui.widgets.TextFieldListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Typing into a dialog text field through the stage, as the game's screens do. */
public class PbTextFieldTest {
    private static HeadlessApplication app;
    private Stage stage;
    private DialogTextField field;
    private final List<String> changes = new ArrayList<String>();

    @BeforeClass
    public static void startApp() {
        // The headless application sets Gdx's static globals so scene2d runs without a display; it
        // is shared by all tests and exited once after them.
        app = new HeadlessApplication(new ApplicationAdapter() {
        });
        // No GL without a window: the stage's viewport only sets the GL viewport.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
                (proxy, method, args) -> null);
    }

    @AfterClass
    public static void stopApp() {
        app.exit();
    }

    @Before
    public void setUp() {
        // The stage only draws with its batch, which these tests never do.
        Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] { Batch.class },
                (proxy, method, args) -> null);
        stage = new Stage(new ScreenViewport(), batch);
        BitmapFontData data = new BitmapFontData();
        data.imagePaths = new String[0];
        TextFieldStyle style = new TextFieldStyle();
        style.font = new BitmapFont(data, new TextureRegion(), false);
        field = new DialogTextField("", style, null, null);
        field.onlyFontGlyphs = false;
        field.setListener(new TextFieldListener() {
            @Override
            public void onCharTyped(char c) {
            }

            @Override
            public void onTextChanged(String text) {
                changes.add(text);
            }
        });
        stage.addActor(field);
        // The stage delivers typed keys only to its keyboard-focus actor, so the field must hold
        // focus.
        stage.setKeyboardFocus(field);
    }

    private void type(String keys) {
        for (char c : keys.toCharArray()) {
            stage.keyTyped(c);
        }
    }

    @Test
    public void typedCharactersGoInAtTheCursorAndBackspaceTakesTheOneBefore() {
        type("abd");
        // With the cursor between b and d, the next key goes in at index 2.
        field.cursorPosition = 2;
        type("c");
        assertEquals("abcd", field.getInputText());
        // Backspace removes c, the character before the cursor, and leaves the cursor at 2; the
        // listener's latest change is the new text.
        type("\b");
        assertEquals("abd", field.getText());
        assertEquals(2, field.cursorPosition);
        assertEquals("abd", changes.get(changes.size() - 1));
    }

    @Test
    public void characterLimitStopsTypingAndTypingReplacesTheSelection() {
        field.setCharacterLimit(3);
        // With a limit of 3, the fourth key d is dropped.
        type("abcd");
        assertEquals("abc", field.getText());
        field.selectAll();
        // After selectAll, one key replaces all three characters.
        type("z");
        assertEquals("z", field.getText());
    }

    @Test
    public void nothingIsTypedIntoAFieldWithoutKeyboardFocusOrWhileReadOnly() {
        // With no focus the stage delivers nothing, and a disabled field ignores keys even while
        // focused, so neither a nor b appears.
        stage.setKeyboardFocus(null);
        type("a");
        stage.setKeyboardFocus(field);
        field.setDisabled(true);
        type("b");
        assertEquals("", field.getText());
    }
}
