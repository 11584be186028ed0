/*
 * A TextLabel whose invalidateHierarchy invalidates only itself, so text or size changes relayout
 * just this label and not its parent groups.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.ui.FontSource;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.text.textfield.TextLabelStyle;

final class WrappingLabel extends TextLabel
{
    WrappingLabel(HeroPortrait owner, CharSequence text, TextLabelStyle style, FontSource skin)
    {
        super(text, style, skin);
    }

    @Override
    public final void invalidateHierarchy()
    {
        invalidate();
    }
}
