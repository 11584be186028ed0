package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.ui.FontSource;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.text.textfield.TextLabelStyle;

final class CountLabel extends TextLabel {
    CountLabel(ItemTypeCell owner, CharSequence text, TextLabelStyle style, FontSource options) {
        super(text, style, options);
    }

    /**
     * Text changes relayout only this label, not the whole icon. ItemTypeCell.layout() lays out its
     * container itself.
     */
    @Override
    public final void invalidateHierarchy() { // keep invalidation local to this label
        this.invalidate();
    }
}
