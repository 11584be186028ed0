package com.prirevik.common.ui.textfield;

import com.badlogic.gdx.scenes.scene2d.ui.Widget;

/**
 * A text field widget, as the guild search screen holds it.
 */
public abstract class TextFieldWidget extends Widget {
    public abstract String getText();

    public abstract void setText(String text);

    public abstract void setHintText(CharSequence hintText);

    /** Draws the text with the font scaled to this line height. */
    public abstract void setFontSize(float size);
}
