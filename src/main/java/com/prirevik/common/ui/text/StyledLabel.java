package com.prirevik.common.ui.text;

import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.ui.FontSource;

/**
 * A {@link TextLabel} made in one given colour (WidgetFactory.coloredLabel: the trap window's
 * result title). It is the game's label; the name only says the style was chosen for it.
 */
public class StyledLabel extends TextLabel {

    public StyledLabel(CharSequence text, TextLabelStyle style, FontSource fonts) {
        super(text, style, fonts);
    }
}
