/*
 * Auto-ping settings cycled by AutoPingListener. The label is appended to the button text, and the
 * interval in milliseconds controls when TimeSyncScreen.update2 sends pings.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.concurrent.TimeUnit;

enum PingInterval {

    /**
     * An interval of -1 means off, because callers ping only when the interval is positive.
     */
    NONE(                "", -1),
    ONE_MINUTE(": 1m", TimeUnit.MINUTES.toMillis(1)),
    TEN_SECONDS(": 10s", TimeUnit.SECONDS.toMillis(10)),
    ONE_SECOND(": 1s", TimeUnit.SECONDS.toMillis(1));

    private String label;
    long intervalMillis;

    private PingInterval(String newLabel, long newIntervalMillis) {
        this.label = newLabel;
        this.intervalMillis = newIntervalMillis;
    }

    @Override
    public String toString() {
        return label;
    }

}
