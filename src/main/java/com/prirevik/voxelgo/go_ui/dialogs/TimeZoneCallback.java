/*
 * Receives the TimeZone picked through a TimeZoneClickListener tap.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.util.TimeZone;

public interface TimeZoneCallback
{
    public void onTimeZoneSelected(TimeZone zone);
}
