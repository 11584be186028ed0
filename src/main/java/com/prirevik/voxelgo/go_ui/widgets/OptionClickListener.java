/*
 * Handles a tap on one dropdown row: plays the button sound, passes the text to options.addEntry,
 * makes it the selected entry, folds the list and flashes the highlight over the selected label.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.Tween;

final class OptionClickListener extends ClickTapListener {
    private OptionRow row;
    private CharSequence text;

    OptionClickListener(OptionRow row, SortDropdown owner, CharSequence text) {
        this.row = row;
        this.text = text;
    }

    @Override
    public final void onTap(InputEvent event) {
        GameHolder.game.getSoundManager().play(SoundId.ui_no_background_button);
        row.owner.options.addEntry(text);
        row.owner.select(text);
        row.owner.collapse();
        // Killing earlier tweens first means a second pick within the one-second flash restarts
        // from 0.4 instead of two tweens driving highlight2 at once.
        GameHolder.game.getTweenManager().killTarget(row.owner.highlight2);
        row.owner.highlight2.getColor().a = 0.4f;
        Tween fadeOut = Tween.to(row.owner.highlight2, 3, 1.0f).target(0);
        GameHolder.game.getTweenManager().add(fadeOut);
    }
}
