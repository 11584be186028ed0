package com.prirevik.common.textfield;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.prirevik.common.ui.textfield.NativeKeyboard;
import com.prirevik.common.ui.widgets.TextFieldListener;
import com.prirevik.common.ui.widgets.TextInputFilter;

/**
 * The text field of the game's dialogs and screens. All text set from outside goes through
 * {@link #updateText(String)}, which subclasses may refuse.
 */
public class DialogTextField extends PbTextField {
    /** The text last set through updateText; null until the first one. */
    protected String content;

    public DialogTextField(String text, TextFieldStyle style, TweenManager host, TextInputFilter filter) {
        super(text, style, host, filter);
    }

    public void updateText(String text) {
        this.content = text == null ? "" : text;
        super.setText(this.content);
    }

    @Override
    public void setText(String text) {
        updateText(text);
    }

    public String getInputText() {
        return getText();
    }

    public void setMessageText(CharSequence messageText) {
        this.messageText = messageText == null ? null : messageText.toString();
    }

    @Override
    public void setFontSize(float size) {
        float lineHeight = this.style.font.getLineHeight();
        if (lineHeight > 0) {
            this.fontScale = size / lineHeight;
            invalidateMeasure();
        }
    }

    @Override
    public void setHintText(CharSequence hintText) {
        setMessageText(hintText);
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /** Numeric fields bring up the number pad. */
    public void setNumeric(boolean numeric) {
        this.numeric = numeric;
    }

    /** The most characters the field takes; 0 or less for no limit. */
    public void setCharacterLimit(int maxLength) {
        this.maxLength = maxLength;
    }

    /** False keeps the device's on-screen keyboard from showing when the field is touched. */
    public void setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
    }

    public void setNativeKeyboard(NativeKeyboard keyboard) {
        this.cursorActor = keyboard;
    }

    public void setListener(TextFieldListener listener) {
        this.listener = listener;
    }

    /** Empties the text (the chat's send); unlike Actor.clear() the field keeps its listeners. */
    @Override
    public void clear() {
        updateText("");
    }
}
