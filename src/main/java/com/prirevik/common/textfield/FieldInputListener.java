/*
 * Turns scene2d pointer and keyboard events into edits on a PbTextField, reading and writing its
 * cursor, selection, text and timing fields directly. Touches place the cursor and take keyboard
 * focus, and the tap count chooses between showing the cursor, selecting a word or selecting all
 * text. keyDown handles clipboard shortcuts and cursor movement, and starts a repeating tween for
 * held arrow and paste keys that keyUp cancels. keyTyped inserts or deletes characters, then
 * notifies the field and its listener; keyDown and keyTyped act only while the field is enabled
 * and holds the stage's keyboard focus.
 */
package com.prirevik.common.textfield;

import aurelienribon.tweenengine.Tween;
import com.prirevik.common.ui.widgets.TextInputFilter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.UIUtils;

public final class FieldInputListener extends ClickListener {

    /**
     * The field whose state every handler mutates; it is package-private so KeyRepeatCallback can
     * reach the field's key repeat task.
     */
    final PbTextField textField;

    public FieldInputListener(PbTextField pbTextField) {
        this.textField = pbTextField;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The tap count cycles modulo 4: 2 selects a word, 3 selects all, 4 wraps to 0 and shows
        // the cursor, and 1 does nothing here because touchDown has already placed the cursor.
        final int tapCount = getTapCount() % 4;

        if (tapCount == 0) {
            this.textField.showCursor();
        }

        if (tapCount == 2) {
            // wordRangeAt returns the start and end indices as a two-element array.
            int[] range = this.textField.wordRangeAt(x);
            this.textField.selectRange(range[0], range[1]);
        }

        if (tapCount == 3) {
            this.textField.selectAll();
        }
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // ClickListener tracks the press and the tap count first; if it declines the touch, the
        // field ignores it too.
        if (!super.touchDown(event, x, y, pointer, button)) {
            return false;
        }

        // On the first pointer only the primary button places the cursor; other pointers are
        // accepted with any button.
        if (pointer == 0 && button != 0) {
            return false;
        }

        // A disabled field still accepts the touch, so it keeps receiving drag and up events, but
        // the cursor and focus stay unchanged.
        if (this.textField.disabled) {
            return true;
        }

        placeCursor(x);
        Stage stage = this.textField.getStage();
        if (stage != null) {
            stage.setKeyboardFocus(this.textField);
        }

        this.textField.cursorActor.show(true);

        // With selectOnTouch the touch point becomes the selection anchor, so a later drag extends
        // the selection from there.
        if (this.textField.selectOnTouch) {
            this.textField.selectionAnchor = this.textField.cursorPosition;
            this.textField.hasSelection = true;
        }

        return true;
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
        // A drag moves only the cursor while the anchor stays put, so the selection runs from the
        // anchor to the drag point.
        placeCursor(x);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
         // A touch that ends where the anchor was set leaves an empty selection, so the selection
         // is dropped.
         if (this.textField.selectionAnchor == this.textField.cursorPosition) {
             this.textField.hasSelection = false;
         }

        super.touchUp(event, x, y, pointer, button);
    }

    private void placeCursor(float x) {
        this.textField.lastEditTime = 0;
        this.textField.cursorOff    = false;
        // cursorIndexAt maps the local x coordinate to a character index, and keyboard suggestions
        // are reset because the insertion point has changed.
        this.textField.cursorPosition = this.textField.cursorIndexAt(x);

        Gdx.app.resetKeyboardSuggestions();
    }

    private void moveCursorToStart() {
        this.textField.cursorPosition   = 0;
        Gdx.app.resetKeyboardSuggestions();
    }

    private void moveCursorToEnd() {
        // The end position is text.length(), one past the last character.
        this.textField.cursorPosition   = this.textField.text.length();
        Gdx.app.resetKeyboardSuggestions();
    }

    @Override
    public final boolean keyDown(InputEvent event, int keycode) {
        if (PbTextField.isDebugLogging(this.textField)) {
            Gdx.app.log("PBTextField", "keyDown: code " + keycode);
        }

        if (this.textField.disabled) {
            return false;
        }

        // These are reset on every key press to an enabled field, even when the focus check below
        // then rejects the key.
        this.textField.lastEditTime = 0;
        this.textField.cursorOff    = false;

        Stage stage = this.textField.getStage();
        if (stage == null || stage.getKeyboardFocus() != this.textField) {
            return false;
        }

        // repeat marks the keys that should keep firing while held: paste, left and right.
        boolean repeat = false;
        boolean ctrl = UIUtils.ctrl();
        boolean byWord;
        if (ctrl) {
            boolean keepSelection = this.textField.keepSelection;
            byWord = true;
        } else {
            byWord = false;
        }

        if (ctrl) {
            // Ctrl+V does not return, so it falls through to the cursor handling, the clamp and
            // the repeat scheduling.
            if (keycode == Keys.V) {
                repeat = true;
                this.textField.paste();
            }

            // Copy, cut and select-all return at once, skipping the clamp and the repeat
            // scheduling.
            if (keycode == Keys.C || keycode == Keys.INSERT) {
                this.textField.copy();
                return true;
            }

            if (keycode == Keys.X || keycode == Keys.DEL) {
                this.textField.cut();
                return true;
            }

            if (keycode == Keys.A) {
                this.textField.selectAll();
                return true;
            }
        }

        if (UIUtils.shift()) {
            if (keycode == Keys.INSERT) {
                this.textField.paste();
            }

            // Shift+Forward Delete with a selection copies it and then deletes it, which acts as a
            // cut.
            if (keycode == Keys.FORWARD_DEL && this.textField.hasSelection) {
                this.textField.copy();
                this.textField.deleteSelection();
            }

            // The cursor position from before the move becomes the selection anchor if no
            // selection exists yet.
            int prevCursor = this.textField.cursorPosition;
            boolean moved = true;

            if (keycode == Keys.LEFT) {
                repeat = true;
                this.textField.moveCursor(false, byWord);
            } else if (keycode == Keys.RIGHT) {
                repeat = true;
                this.textField.moveCursor(true, byWord);
            } else if (keycode == Keys.HOME) {
                moveCursorToStart();
            } else if (keycode == Keys.END) {
                moveCursorToEnd();
            } else {
                moved = false;
            }

            // Moving the cursor with shift held starts a selection at the old cursor position
            if (moved && !this.textField.hasSelection) {
                this.textField.selectionAnchor = prevCursor;
                this.textField.hasSelection = true;
            }
        } else {
            // Without shift, these moves leave hasSelection unchanged, and each one calls
            // showCursor after moving.
            if (keycode == Keys.LEFT) {
                repeat = true;
                this.textField.moveCursor(false, byWord);
                this.textField.showCursor();
            }

            if (keycode == Keys.RIGHT) {
                repeat = true;
                this.textField.moveCursor(true, byWord);
                this.textField.showCursor();
            }

            if (keycode == Keys.HOME) {
                moveCursorToStart();
                this.textField.showCursor();
            }

            if (keycode == Keys.END) {
                moveCursorToEnd();
                this.textField.showCursor();
            }
        }

        // Whatever the moves did, the cursor ends within 0..text.length(); for example, LEFT with
        // the cursor at 0 stays at 0.
        this.textField.cursorPosition = MathUtils.clamp(this.textField.cursorPosition, 0, this.textField.text.length());

        // The repeat tween is replaced only when none is scheduled or a different key is held;
        // pressing RIGHT while LEFT repeats replaces it, and a repeated LEFT press keeps the
        // running tween.
        if (repeat && (!this.textField.keyRepeat.isScheduled() || this.textField.keyRepeat.keycode != keycode)) {
            this.textField.keyRepeat.keycode = keycode;
            this.textField.keyRepeat.cancel();

            // The tween calls KeyRepeatCallback after REPEAT_DELAY and then endlessly (repeat -1)
            // every REPEAT_INTERVAL; it runs while it is held in the field's tweens collection.
            Tween kr = Tween.call(new KeyRepeatCallback(this))
                                     .delay(PbTextField.REPEAT_DELAY)
                                     .repeat(-1, PbTextField.REPEAT_INTERVAL);
            this.textField.tweens.add(kr);
        }

        return true;
    }

    @Override
    public final boolean keyUp(InputEvent event, int keycode) {
        if (this.textField.disabled) {
            return false;
        }

        // Any key release on an enabled field stops the repeat, even if it is not the repeating
        // key.
        this.textField.keyRepeat.cancel();
        return true;
    }

    @Override
    public final boolean keyTyped(InputEvent event, char key) {
        if (PbTextField.isDebugLogging(this.textField)) {
            Gdx.app.log("PBTextField", "keyTyped: " + key + " " + (int)key);
        }

        if (this.textField.disabled) {
            return false;
        }

        // Tab, newline, carriage return and backspace pass; every other character below 32 is
        // rejected, while DEL (0x7f) passes because it is above 32.
        switch (key) {
        case '\t':
        case '\n':
        case '\r':
        case '\b':
            break;
        default:
            if (key < 32) {
                return false;
            }
        }

        Stage stage = this.textField.getStage();
        if (stage == null || stage.getKeyboardFocus() != this.textField) {
            return false;
        }

        // With focusNavigation on, tab and newline move focus instead of editing, and whether
        // shift is held is passed on.
        if ((key == '\t' || key == '\n') && this.textField.focusNavigation) {
            this.textField.moveFocus(UIUtils.shift());
        } else {
            boolean delete    = (key == '\u007f');
            boolean backspace = (key == '\b');
            boolean newLine   = (key == '\r' || key == '\n');
            // A newline is inserted only if acceptEnter is set; any other character is inserted
            // unless onlyFontGlyphs limits input to glyphs the font contains.
            boolean insert    = newLine ? this.textField.acceptEnter : (!this.textField.onlyFontGlyphs || this.textField.style.font.getData().hasGlyph(key));

            boolean isEdit = (backspace || delete);

            if (insert || isEdit) {
                // An insert or an edit first removes any existing selection, and
                // clampedCursorAfterDelete supplies the new cursor position.
                if (this.textField.hasSelection) {
                    if (PbTextField.isDebugLogging(this.textField)) {
                        Gdx.app.log("PBTextField", "keyTyped updating cursor from delete");
                    }
                    this.textField.cursorPosition = this.textField.clampedCursorAfterDelete(false);
                } else {
                    if (backspace && this.textField.cursorPosition > 0) {
                        if (PbTextField.isDebugLogging(this.textField)) {
                            Gdx.app.log("PBTextField", "keyTyped handling backspace");
                        }
                        // The left operand still sees the old cursor before the post-decrement:
                        // text "abc" with cursor 2 gives "a" + "c" = "ac", and the cursor becomes
                        // 1.
                        this.textField.text =
                            this.textField.text.substring(0, this.textField.cursorPosition - 1) + this.textField.text.substring(this.textField.cursorPosition--);
                        this.textField.blinkTime = 0;
                    }
                    if (delete && this.textField.cursorPosition < this.textField.text.length()) {
                        if (PbTextField.isDebugLogging(this.textField)) {
                            Gdx.app.log("PBTextField", "keyTyped handling delete");
                        }
                        // The character at the cursor is removed and the cursor stays: "abc" with
                        // cursor 1 becomes "ac".
                        this.textField.text = this.textField.text.substring(0, this.textField.cursorPosition) + this.textField.text.substring(this.textField.cursorPosition + 1);
                    }
                }

                // The check for !isEdit is needed because insert can also be true for backspace
                // and delete when onlyFontGlyphs is off.
                if (insert && !isEdit) {
                    if (!newLine) {
                        TextInputFilter pending = this.textField.pendingTask;
                    }
                    if (!this.textField.hasRoomFor(this.textField.text.length())) {
                        return true;
                    }

                    String character = newLine ? "" : String.valueOf(key);

                    if (PbTextField.isDebugLogging(this.textField)) {
                        Gdx.app.log("PBTextField", "keyTyped insert with " + this.textField.cursorPosition + " insertion: " + character + " text: " + this.textField.text);
                    }

                    // The post-increment places the cursor just after the inserted text.
                    this.textField.text = PbTextField.insertAt(this.textField.cursorPosition++, character, this.textField.text);
                }

                this.textField.notifyChanged();

                // Keyboard suggestions are reset only on platforms that support Android editables.
                if (Gdx.app.supportsAndroidEditables()) {
                    Gdx.app.resetKeyboardSuggestions();
                }
            }
        }

        // The listener hears every accepted typed character, including focus navigation keys and
        // characters that changed no text.
        if (this.textField.listener != null) {
            this.textField.listener.onCharTyped(key);
            this.textField.listener.onTextChanged(this.textField.text);
        }

        return true;
    }

}
