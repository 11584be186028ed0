/*
 * Keeps the editing state of a one-line field (text, cursor index, selection anchor) in
 * package-private fields and helpers, so the FieldInputListener built with the field, to which
 * KeyRepeat replays held keys, can work on them. Glyph positions of the text are measured once per
 * text and font and serve both touch hit-testing and drawing. draw also moves the horizontal
 * scroll offset that later hit tests read. act runs the cursor blink and, when no tween manager
 * was given, the field's own tweens, which KeyRepeat checks to tell whether a held key is
 * repeating. The style's font may be shared, so the field's font scale is applied and undone
 * around each measurement and each draw.
 */
package com.prirevik.common.textfield;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.Pools;
import com.prirevik.common.ui.textfield.NativeKeyboard;
import com.prirevik.common.ui.textfield.TextFieldWidget;
import com.prirevik.common.ui.textfield.WireTypes;
import com.prirevik.common.ui.widgets.TextFieldListener;
import com.prirevik.common.ui.widgets.TextInputFilter;

/**
 * A one-line editable text field drawn with a {@link TextFieldStyle}. Touches, keys and typed
 * characters reach it through its {@link FieldInputListener}; held arrow keys repeat through a
 * tween on the given tween manager. Until text is entered, the message text shows in its place.
 */
public abstract class PbTextField extends TextFieldWidget implements WireTypes {
    static final float REPEAT_DELAY = 0.4f;
    static final float REPEAT_INTERVAL = 0.1f;
    /** Seconds that the cursor stays lit after an edit, and then the length of each blink. */
    private static final float BLINK_TIME = 0.32f;

    /**
     * The style's font may be shared with other actors; its scale changes only between
     * beginFontScale and endFontScale.
     */
    TextFieldStyle style;
    String text = "";
    String messageText;
    /**
     * Cursor index between characters, 0 to text.length(); setText and selectRange clamp it into
     * that range.
     */
    int cursorPosition;
    /**
     * The other end of a selection; it may lie before or after the cursor, so readers take the min
     * and max of the two.
     */
    int selectionAnchor;
    /**
     * The deletion helpers remove the anchor-to-cursor range whatever this flag says, so their
     * callers check it first.
     */
    boolean hasSelection;
    boolean disabled;
    boolean selectOnTouch = true;
    /**
     * When set, cursor moves keep an existing selection, which then runs from the unchanged anchor
     * to the new cursor.
     */
    boolean keepSelection;
    boolean focusNavigation = true;
    boolean acceptEnter;
    /**
     * When set, paste drops characters that the style's font has no glyph for.
     */
    boolean onlyFontGlyphs = true;
    /**
     * cursorOff is the blink state; lastEditTime counts seconds since showCursor, and blinkTime
     * counts seconds since the last toggle.
     */
    boolean cursorOff;
    float lastEditTime;
    float blinkTime;
    /**
     * 0 or less means no limit; see hasRoomFor.
     */
    int maxLength;
    boolean numeric;
    boolean showKeyboard = true;
    boolean debugLogging;
    /** Scale of the style's font while this field measures or draws, 1 for its own size. */
    float fontScale = 1;
    /**
     * The font's own scale, saved by beginFontScale and restored by endFontScale; there is one
     * pair of slots, so the two calls must not nest.
     */
    private float savedScaleX;
    private float savedScaleY;
    /** The on-screen keyboard that a touch brings up. */
    NativeKeyboard cursorActor = new DefaultKeyboard();
    TextInputFilter pendingTask;
    TextFieldListener listener;
    /**
     * Tweens started for this field; KeyRepeat treats any of them still running as a scheduled
     * repeat.
     */
    final TweenGroup tweens;
    final KeyRepeat keyRepeat = new KeyRepeat();
    private final FieldInputListener inputListener;
    private final GlyphLayout layout = new GlyphLayout();
    /** x of the left edge of each character, and of the end, for the text last measured. */
    private float[] glyphX = new float[] { 0 };
    /**
     * Text and font that glyphX was measured for; a null measuredText forces the next measure.
     */
    private String measuredText;
    private BitmapFont measuredFont;
    /**
     * Horizontal scroll of the text in pixels, set in draw so the cursor stays visible and read by
     * cursorIndexAt, so hit tests use the offset of the last draw.
     */
    private float scrollOffset;

    public PbTextField(String text, TextFieldStyle style, TweenManager host, TextInputFilter filter) {
        // setText runs before style is assigned and dispatches to any subclass override, whose own
        // field initializers have not run yet, so neither may depend on the style.
        setText(text);
        this.style = style;
        this.tweens = new TweenGroup(host);
        this.pendingTask = filter;
        this.inputListener = new FieldInputListener(this);
        addListener(this.inputListener);
        // The on-screen keyboard goes away with the keyboard focus.
        addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (!focused) {
                    // Kills the field's tweens so a held-key repeat cannot keep editing a field
                    // that has lost focus.
                    PbTextField.this.keyRepeat.cancel();
                    PbTextField.this.cursorActor.show(false);
                }
            }
        });
        // Needs style to be set first, since the preferred height reads its background and font.
        setSize(getPrefWidth(), getPrefHeight());
    }

    static boolean isDebugLogging(PbTextField field) {
        return field.debugLogging;
    }

    /**
     * position must lie in 0..text.length(); insertAt(2, "X", "abcd") gives "abXcd".
     */
    static String insertAt(int position, String insertion, String text) {
        return text.substring(0, position) + insertion + text.substring(position);
    }

    @Override
    public void setText(String text) {
        this.text = text == null ? "" : text;
        this.hasSelection = false;
        // The cursor stays where it was unless the new text is shorter: cursor 5 with new text
        // "abc" becomes 3. No change event is fired here.
        this.cursorPosition = Math.min(this.cursorPosition, this.text.length());
    }

    @Override
    public String getText() {
        return this.text;
    }

    public TextFieldStyle getStyle() {
        return this.style;
    }

    /** Lights the cursor again and restarts its blink. */
    void showCursor() {
        this.cursorOff = false;
        this.blinkTime = 0;
        // A lastEditTime of 0 keeps the cursor lit for BLINK_TIME before act resumes the blink.
        this.lastEditTime = 0;
    }

    void selectRange(int start, int end) {
        int length = this.text.length();
        // Both ends are clamped and their order kept: selectRange(9, -2) on "hello" gives anchor
        // 5, cursor 0 and a selection of the whole text.
        this.selectionAnchor = Math.max(0, Math.min(start, length));
        this.cursorPosition = Math.max(0, Math.min(end, length));
        this.hasSelection = this.selectionAnchor != this.cursorPosition;
    }

    void selectAll() {
        selectRange(0, this.text.length());
    }

    /** The start and end of the word (a run of letters or digits) under x. */
    int[] wordRangeAt(float x) {
        int index = cursorIndexAt(x);
        int start = index;
        int end = index;
        // Expands left while the character before start is a letter or digit, and right while the
        // one at end is; in "ab cd" index 2 gives {0, 2}, and an index between two non-word
        // characters gives an empty range.
        while (start > 0 && Character.isLetterOrDigit(this.text.charAt(start - 1))) {
            start--;
        }
        while (end < this.text.length() && Character.isLetterOrDigit(this.text.charAt(end))) {
            end++;
        }
        return new int[] { start, end };
    }

    /** The cursor index nearest to x, in the field's own coordinates. */
    int cursorIndexAt(float x) {
        float[] positions = measure();
        // Moves to text coordinates by removing the background's left padding and adding the
        // scroll offset.
        float textX = x - textLeft() + this.scrollOffset;
        for (int i = 0; i < positions.length - 1; i++) {
            // Returns the first index whose character midpoint lies right of x: with positions {0,
            // 10, 20}, x 4 gives 0, x 12 gives 1, and anything from 15 on gives 2.
            if (textX < (positions[i] + positions[i + 1]) / 2) {
                return i;
            }
        }
        return positions.length - 1;
    }

    void moveCursor(boolean forward, boolean byWord) {
        int limit = forward ? this.text.length() : 0;
        int step = forward ? 1 : -1;
        // At either end nothing moves and the selection flag is left untouched.
        if (this.cursorPosition == limit) {
            return;
        }
        this.cursorPosition += step;
        if (byWord) {
            // Keeps crossing the character on the moving side while it is a letter or digit; the
            // first step is always taken, so in "ab cd" a forward word move from 0 stops at 2, and
            // from 2 it passes the space and stops at 5.
            while (this.cursorPosition != limit && isWordChar(forward ? this.cursorPosition : this.cursorPosition - 1)) {
                this.cursorPosition += step;
            }
        }
        // The same as keeping hasSelection only when keepSelection is set.
        if (!this.hasSelection || !this.keepSelection) {
            this.hasSelection = false;
        }
    }

    private boolean isWordChar(int index) {
        return Character.isLetterOrDigit(this.text.charAt(index));
    }

    void copy() {
        if (this.hasSelection) {
            clipboard().setContents(selectedText());
        }
    }

    void cut() {
        if (this.hasSelection && !this.disabled) {
            copy();
            deleteSelection();
            notifyChanged();
        }
    }

    void paste() {
        String contents = clipboard().getContents();
        // A null clipboard or a disabled field changes nothing and fires no event.
        if (contents == null || this.disabled) {
            return;
        }
        if (this.hasSelection) {
            // Removed without its own event; the single notifyChanged at the end reports the
            // deletion and the insertion together.
            deleteSelection();
        }
        StringBuilder insertion = new StringBuilder();
        for (int i = 0; i < contents.length(); i++) {
            char c = contents.charAt(i);
            if (c == '\r' || c == '\n') {
                continue;
            }
            if (this.onlyFontGlyphs && !this.style.font.getData().hasGlyph(c)) {
                continue;
            }
            // Counts the text left after the deletion plus what is gathered so far: maxLength 5,
            // text "abc" and a clipboard of "xyz" insert only "xy".
            if (!hasRoomFor(this.text.length() + insertion.length())) {
                break;
            }
            insertion.append(c);
        }
        this.text = insertAt(this.cursorPosition, insertion.toString(), this.text);
        this.cursorPosition += insertion.length();
        // Fires even when nothing was inserted.
        notifyChanged();
    }

    void deleteSelection() {
        // The cursor lands at the start of the removed range.
        this.cursorPosition = clampedCursorAfterDelete(false);
    }

    /** Removes the selected text and returns where the cursor then stands. */
    int clampedCursorAfterDelete(boolean fireChange) {
        // Anchor 4 and cursor 1 in "abcdef" leave "aef" and return 1.
        int start = Math.min(this.selectionAnchor, this.cursorPosition);
        int end = Math.max(this.selectionAnchor, this.cursorPosition);
        start = Math.max(0, start);
        end = Math.min(this.text.length(), end);
        this.text = this.text.substring(0, start) + this.text.substring(end);
        this.hasSelection = false;
        if (fireChange) {
            notifyChanged();
        }
        return start;
    }

    private String selectedText() {
        int start = Math.min(this.selectionAnchor, this.cursorPosition);
        int end = Math.max(this.selectionAnchor, this.cursorPosition);
        return this.text.substring(Math.max(0, start), Math.min(this.text.length(), end));
    }

    /** True while a text of the given length still leaves room for one more character. */
    boolean hasRoomFor(int length) {
        // With maxLength 3, a length of 2 has room and a length of 3 does not.
        return this.maxLength <= 0 || length < this.maxLength;
    }

    /** Tells the field's change listeners that its text changed. */
    void notifyChanged() {
        // The event comes from a pool and is freed right after firing, so listeners must not keep
        // it.
        ChangeEvent event = Pools.obtain(ChangeEvent.class);
        fire(event);
        Pools.free(event);
    }

    /** Hands the keyboard focus to the next (or, going up, the previous) text field on the stage. */
    void moveFocus(boolean up) {
        Stage stage = getStage();
        if (stage == null) {
            return;
        }
        Array<PbTextField> fields = new Array<PbTextField>();
        // Fields are gathered in depth-first child order from the root, which sets the order that
        // focus moves follow.
        collectFields(stage.getRoot(), fields);
        // A field missing from the list, such as a disabled or hidden one, gets -1, so moving down
        // reaches the first field and moving up reaches none.
        int index = fields.indexOf(this, true) + (up ? -1 : 1);
        if (index >= 0 && index < fields.size) {
            PbTextField next = fields.get(index);
            stage.setKeyboardFocus(next);
            next.selectAll();
        } else {
            // Past either end the focus stays here and only the on-screen keyboard is hidden.
            this.cursorActor.show(false);
        }
    }

    private static void collectFields(Group group, Array<PbTextField> fields) {
        for (Actor child : group.getChildren()) {
            // Visibility is checked on the field itself, not on its parent groups, and a matched
            // field is not searched for children.
            if (child instanceof PbTextField && !((PbTextField) child).disabled && child.isVisible()) {
                fields.add((PbTextField) child);
            } else if (child instanceof Group) {
                collectFields((Group) child, fields);
            }
        }
    }

    private Clipboard clipboard() {
        return Gdx.app.getClipboard();
    }

    private boolean hasFocus() {
        Stage stage = getStage();
        return stage != null && stage.getKeyboardFocus() == this;
    }

    private Drawable background(boolean focused) {
        // Priority is disabled, then focused, then the plain background, each step falling through
        // when the style leaves it null.
        if (this.disabled && this.style.disabledBackground != null) {
            return this.style.disabledBackground;
        }
        if (focused && this.style.focusedBackground != null) {
            return this.style.focusedBackground;
        }
        return this.style.background;
    }

    private float textLeft() {
        Drawable background = background(hasFocus());
        return background == null ? 0 : background.getLeftWidth();
    }

    /** The left edge of each character of the text, measured again only when the text changes. */
    private float[] measure() {
        // invalidateMeasure sets measuredText to null and equals(null) is false, so the next call
        // measures again; a change of fontScale alone is not noticed without that call.
        if (!this.text.equals(this.measuredText) || this.style.font != this.measuredFont) {
            float[] positions = new float[this.text.length() + 1];
            beginFontScale(this.style.font);
            // positions[i] is the width of the first i characters laid out together, so kerning
            // between them counts, and positions[0] stays 0; the work grows with the square of the
            // length but runs only when the text or font changes.
            for (int i = 1; i <= this.text.length(); i++) {
                this.layout.setText(this.style.font, this.text.substring(0, i));
                positions[i] = this.layout.width;
            }
            endFontScale(this.style.font);
            this.glyphX = positions;
            this.measuredText = this.text;
            this.measuredFont = this.style.font;
        }
        return this.glyphX;
    }

    /** Applies the field's font scale to a (shared) font until endFontScale. */
    private void beginFontScale(BitmapFont font) {
        // Other actors may draw with this font, so its own scale is saved and the field's scale is
        // multiplied on top of it.
        this.savedScaleX = font.getScaleX();
        this.savedScaleY = font.getScaleY();
        if (this.fontScale != 1) {
            font.getData().setScale(this.savedScaleX * this.fontScale, this.savedScaleY * this.fontScale);
        }
    }

    private void endFontScale(BitmapFont font) {
        if (this.fontScale != 1) {
            font.getData().setScale(this.savedScaleX, this.savedScaleY);
        }
    }

    /** Forgets the measured glyph positions, as after a change of font or scale. */
    void invalidateMeasure() {
        this.measuredText = null;
        invalidateHierarchy();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Advances only a tween manager that this field owns; a host manager is updated by its
        // owner.
        this.tweens.update(delta);
        this.lastEditTime += delta;
        // For BLINK_TIME after showCursor the cursor stays lit; then it toggles each time
        // blinkTime reaches BLINK_TIME, so it goes dark at about 0.64 s and lights again at about
        // 0.96 s.
        if (this.lastEditTime < BLINK_TIME) {
            this.cursorOff = false;
        } else {
            this.blinkTime += delta;
            if (this.blinkTime >= BLINK_TIME) {
                this.cursorOff = !this.cursorOff;
                this.blinkTime = 0;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        boolean focused = hasFocus();
        Color color = getColor();
        float x = getX();
        float y = getY();
        float width = getWidth();
        float height = getHeight();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        Drawable background = background(focused);
        float left = 0;
        float right = 0;
        if (background != null) {
            background.draw(batch, x, y, width, height);
            left = background.getLeftWidth();
            right = background.getRightWidth();
        }
        float visibleWidth = width - left - right;
        // measure runs before beginFontScale because it scales and restores the font itself, and a
        // nested call would overwrite the saved scale.
        float[] positions = measure();
        BitmapFont font = this.style.font;
        beginFontScale(font);
        // Clamped so an index past the measured text cannot read outside the array.
        float cursorX = positions[Math.min(this.cursorPosition, positions.length - 1)];
        // Scroll so that the cursor stays inside the visible part of the field.
        if (cursorX - this.scrollOffset > visibleWidth) {
            // With a visible width of 100 and the cursor at 130 the offset becomes 30; moving the
            // cursor back to 20 then lowers it to 20.
            this.scrollOffset = cursorX - visibleWidth;
        } else if (cursorX < this.scrollOffset) {
            this.scrollOffset = cursorX;
        }
        float textX = x + left - this.scrollOffset;
        // BitmapFont draws downward from y, so adding half the cap height to the middle centres
        // capital letters in the field.
        float textY = y + height / 2 + font.getCapHeight() / 2;

        if (focused && this.hasSelection && this.style.selection != null) {
            // Drawn before the text so the glyphs sit on top; the rectangle runs from the
            // descender line (getDescent is negative) up to the cap height.
            float from = positions[Math.min(Math.min(this.selectionAnchor, this.cursorPosition), positions.length - 1)];
            float to = positions[Math.min(Math.max(this.selectionAnchor, this.cursorPosition), positions.length - 1)];
            this.style.selection.draw(batch, textX + from, textY - font.getCapHeight() + font.getDescent(), to - from,
                    font.getCapHeight() - font.getDescent());
        }

        if (this.text.isEmpty()) {
            // Shown only while the text is empty and the field is unfocused, falling back to the
            // field's font and grey; a separate message font is drawn at its own scale.
            if (!focused && this.messageText != null) {
                BitmapFont messageFont = this.style.messageFont != null ? this.style.messageFont : font;
                Color messageColor = this.style.messageFontColor != null ? this.style.messageFontColor : Color.GRAY;
                messageFont.setColor(messageColor.r, messageColor.g, messageColor.b, messageColor.a * color.a * parentAlpha);
                messageFont.draw(batch, this.messageText, x + left, textY, visibleWidth, Align.left, false);
            }
        } else {
            Color fontColor = this.style.fontColor;
            // Colour priority matches the background: disabled, then focused, then plain.
            if (this.disabled && this.style.disabledFontColor != null) {
                fontColor = this.style.disabledFontColor;
            } else if (focused && this.style.focusedFontColor != null) {
                fontColor = this.style.focusedFontColor;
            }
            font.setColor(fontColor.r, fontColor.g, fontColor.b, fontColor.a * color.a * parentAlpha);
            font.draw(batch, this.text, textX, textY);
        }

        // The cursor spans the same height as the selection and is as wide as the cursor
        // drawable's minimum width.
        if (focused && !this.disabled && !this.cursorOff && this.style.cursor != null) {
            this.style.cursor.draw(batch, textX + cursorX, textY - font.getCapHeight() + font.getDescent(),
                    this.style.cursor.getMinWidth(), font.getCapHeight() - font.getDescent());
        }
        // Restores the shared font's scale before other actors draw with it.
        endFontScale(font);
    }

    @Override
    public float getPrefWidth() {
        // A fixed width, which the constructor uses as the field's first size.
        return 150;
    }

    @Override
    public float getPrefHeight() {
        Drawable background = this.style.background;
        float padding = background == null ? 0 : background.getTopHeight() + background.getBottomHeight();
        // Top and bottom padding of 4, line height 20 and scale 1.5 give 38, raised to 40 when the
        // background's minimum height is 40.
        return Math.max(padding + this.style.font.getLineHeight() * this.fontScale, background == null ? 0 : background.getMinHeight());
    }

    /** Shows the device's own on-screen keyboard, numeric for numeric fields. */
    final class DefaultKeyboard implements NativeKeyboard {
        @Override
        public void show(boolean visible) {
            // With showKeyboard false, both showing and hiding are skipped.
            if (PbTextField.this.showKeyboard) {
                Gdx.input.setOnscreenKeyboardVisible(visible,
                        PbTextField.this.numeric ? Input.OnscreenKeyboardType.NumberPad : Input.OnscreenKeyboardType.Default);
            }
        }
    }

    /** The tweens that this field started, run by the host tween manager (or its own without one). */
    final class TweenGroup {
        private final TweenManager host;
        private final boolean ownManager;
        private final Array<BaseTween<?>> started = new Array<BaseTween<?>>();

        TweenGroup(TweenManager host) {
            // Without a host the group makes its own manager, which act then advances through
            // update.
            this.host = host != null ? host : new TweenManager();
            this.ownManager = host == null;
        }

        void add(BaseTween<?> tween) {
            this.started.add(tween);
            this.host.add(tween);
        }

        boolean isRunning() {
            // Walks from the end so removeIndex does not skip the entry after a removed one.
            for (int i = this.started.size - 1; i >= 0; i--) {
                if (this.started.get(i).isFinished()) {
                    this.started.removeIndex(i);
                }
            }
            return this.started.size > 0;
        }

        void killAll() {
            for (BaseTween<?> tween : this.started) {
                tween.kill();
            }
            this.started.clear();
        }

        void update(float delta) {
            if (this.ownManager) {
                this.host.update(delta);
            }
        }
    }

    /** Repeats the held key (an arrow key or paste) while its tween runs. */
    final class KeyRepeat {
        int keycode;

        boolean isScheduled() {
            // True while any unfinished tween started for this field remains, not only a key
            // repeat.
            return PbTextField.this.tweens.isRunning();
        }

        void cancel() {
            // Kills each tween still listed for this field and empties the list.
            PbTextField.this.tweens.killAll();
        }

        void run() {
            // A field taken off the stage stops repeating instead of editing text no one sees.
            if (getStage() == null) {
                cancel();
                return;
            }
            // Replays the stored keycode with a null event, so keyDown must not read the event on
            // this path.
            PbTextField.this.inputListener.keyDown(null, this.keycode);
        }
    }
}
