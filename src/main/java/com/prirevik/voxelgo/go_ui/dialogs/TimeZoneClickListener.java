/*
 * Tap handler tied to one time zone: it passes that zone to the callback, then closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

import java.util.TimeZone;

final class TimeZoneClickListener extends ClickTapListener
{
    private PopupDialog screen;
    private TimeZoneCallback callback;
    private TimeZone zone;

    TimeZoneClickListener(final PopupDialog screen, TimeZoneCallback callback, TimeZone zone)
    {
        this.screen = screen;
        this.callback = callback;
        this.zone = zone;
    }

    @Override
    public void onTap(InputEvent event)
    {
        // A null callback skips only the notification; the dialog still closes.
        if (callback != null)
        {
            callback.onTimeZoneSelected(zone);
        }
        screen.close();
    }
}
