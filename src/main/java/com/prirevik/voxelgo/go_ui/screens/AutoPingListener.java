/*
 * Cycles the time-sync screen's auto-ping setting on each click and shows the new setting in the
 * button's text and checked state. TimeSyncScreen.update2 reads the same autoPingInterval field to
 * decide when to send a ping.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class AutoPingListener extends ClickListener {

    private TimeSyncScreen screen;
    private LabeledButton  button;

    AutoPingListener(TimeSyncScreen incomingScreen, LabeledButton incomingButton) {
        super();
        this.screen = incomingScreen;
        this.button = incomingButton;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.autoPingInterval = GameHelper.enumByOrdinal(PingInterval.class, screen.autoPingInterval.ordinal() + 1, PingInterval.NONE);
        button.setText("Auto-Ping" + screen.autoPingInterval);
        // The button is checked only for a positive interval, so NONE, whose interval is -1, shows
        // as unchecked.
        button.setChecked(screen.autoPingInterval.intervalMillis > 0);
    }

}
