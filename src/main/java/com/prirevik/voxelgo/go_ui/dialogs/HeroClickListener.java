/*
 * Handles a tap on a hero card: a hero above the player's getSize() value produces an error
 * message, a hero whose cooldown has ended opens a confirmation popup, and a hero still cooling
 * down ignores the tap.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.InfoData;
import com.prirevik.voxelgo.localization.TimeUtil;

final class HeroClickListener extends ClickTapListener {
    final HireHeroPickerScreen screen;
    final InfoData entry;

    HeroClickListener(final HireHeroPickerScreen screen, final InfoData entry) {
        this.screen = screen;
        this.entry = entry;
    }

    @Override
    public final void onTap(InputEvent event) {
        if (entry.unit.getLevel() > GameHolder.game.getPlayer().getSize()) {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.REQUIRES_TEAM_LEVEL.format(entry.unit.getLevel()));
        } else if (entry.timestamp <= TimeUtil.serverNow()) {
            // The confirm listener keeps this listener so the later request and its result handler
            // can reach the entry and the picker screen.
            HireConfirmListener confirmListener = new HireConfirmListener(this);
            (new PopupDialog(entry, confirmListener, screen.battleMode)).show();
        }

    }
}
