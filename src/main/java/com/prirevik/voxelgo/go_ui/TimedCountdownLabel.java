/*
 * Counts down to an absolute server time and tells an optional listener when that time is reached.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.voxelgo.localization.TimeUtil;

public final class TimedCountdownLabel extends TimeLabel {
   private long endTime;
   private CountdownListener listener;

   public TimedCountdownLabel(TextLabelStyle style, long time) {
      this(style, time, null);
   }

   private TimedCountdownLabel(TextLabelStyle style, long time, CountdownListener listener) {
      super(style);
      this.endTime = time;
      this.listener = null;
   }

   @Override
   public final long getDisplayTime() {
      long timeLeft = this.endTime - TimeUtil.serverNow();
      // This is called from updateText, which stops the label once the value is not positive, so
      // under act the listener fires once per run. Direct calls can fire it again.
      if (timeLeft <= 0L && this.listener != null) {
         this.listener.onCountdownEnd(this);
      }

      return timeLeft;
   }

   public final void setListener(CountdownListener listener) {
      this.listener = listener;
   }

   /**
    * Sets a new end time and restarts refreshing after a finished countdown.
    */
   public final void formatTime(long time) {
      this.endTime = time;
      this.running = true;
   }
}
