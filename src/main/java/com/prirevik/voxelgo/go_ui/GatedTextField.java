/*
 * Dialog text field whose incoming text updates are gated by a MeterView. While a gate is set and
 * inactive, new text is dropped. With no gate or an active gate, text passes to the parent
 * unchanged.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.ui.widgets.TextInputFilter;
import com.prirevik.voxelgo.go_ui.widgets.MeterView;

import aurelienribon.tweenengine.TweenManager;

final class GatedTextField extends DialogTextField {
    private MeterView gate;

    GatedTextField(String message, TextField.TextFieldStyle style, TweenManager host, TextInputFilter filter, MeterView gate) {
        super(message, style, host, filter);
        this.gate = gate;
    }

    @Override
    public final void updateText(String text) {
        if ((this.gate != null) && (!this.gate.isActive())) {
            // While input is blocked, a null content is still replaced with an empty string, so
            // content becomes non-null.
            if (this.content == null) {
                super.updateText("");
            }
        }
        else {
            super.updateText(text);
        }
    }
}
