/*
 * Shows a time that advances from a base value at an adjustable rate against the server clock.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.voxelgo.localization.TimeUtil;

public final class ScaledTimeLabel extends TimeLabel {
   private long baseTime;
   private long startTime;
   private double rate = 1.0;

   public ScaledTimeLabel(TextLabelStyle style, long baseTime, long startTime) {
      super(style);
      this.baseTime = baseTime;
      this.startTime = startTime;
   }

   @Override
   public final long getDisplayTime() {
      // Server time elapsed since startTime is scaled by rate and added to baseTime. Example: base
      // 60000, 10000 elapsed and rate 2 give 80000. A rate of 0 freezes the value.
      return (long)((double)this.baseTime + (double)(TimeUtil.serverNow() - this.startTime) * this.rate);
   }

   public final void setRate(double rate) {
      this.rate = rate;
   }
}
