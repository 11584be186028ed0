/*
 * Callback a TimedCountdownLabel invokes once its remaining time reaches zero or less.
 */
package com.prirevik.voxelgo.go_ui;

public interface CountdownListener {
   void onCountdownEnd(TimedCountdownLabel label);
}
