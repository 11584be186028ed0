/*
 * Supplies fonts, number formatting and the tween manager to shared UI code by forwarding to
 * GameHolder.game, so that field must be set before any call.
 */
package com.prirevik.voxelgo;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.prirevik.common.ui.FontSource;
import com.prirevik.common.ui.textfield.FontHandle;
import com.prirevik.voxelgo.go_ui.UiHelper;

public final class FontProvider implements FontSource {
    @Override
    public final FontHandle getFontHandle(int what) {
        FontHandle handle;
        // what is read as a 1-based slot: 2 gives switchMap[1] = 1, the alternate font; 1 gives 2
        // and any unset slot gives 0, both the default font; a value outside 1 to the Palette
        // count throws ArrayIndexOutOfBoundsException.
        switch(FontSwitchMap.switchMap[what - 1]) {
            case 1:
                handle = com.prirevik.voxelgo.GameHolder.game.getAlternateFont();
                break;
            default:
                handle = com.prirevik.voxelgo.GameHolder.game.getDefaultFont();
        }

        return handle;
    }

    @Override
    public final BitmapFont getBitmapFont(String what, int size) {
        return com.prirevik.voxelgo.GameHolder.game.getAssetManager().loadFont(what, size);
    }

    @Override
    public final String formatPrimary(float value) {
        return UiHelper.formatCompactFloat(value);
    }

    @Override
    public final String formatSecondary(float value) {
        // Formats exactly as formatPrimary does.
        return UiHelper.formatCompactFloat(value);
    }

    @Override
    public final TweenManager getTweenHost() {
        return com.prirevik.voxelgo.GameHolder.game.getTweenManager();
    }
}
