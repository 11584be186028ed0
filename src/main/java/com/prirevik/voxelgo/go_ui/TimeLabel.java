/*
 * Base label for clock-style text whose value the subclass supplies through getDisplayTime. While
 * running, act refreshes the text at most once per wall-clock second and formats it as a localized
 * duration with an optional prefix. Refreshing stops once the value is zero or below.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.voxelgo.localization.LocalizedStrings;

public abstract class TimeLabel extends TextLabel {
   private long lastUpdate;
   protected boolean running = true;
   private boolean paused = false;
   private CharSequence prefix = null;
   private int timeFormat = 4;
   private boolean usesFixedTime = false;
   private boolean finished = false;

   public TimeLabel(TextLabelStyle style) {
      super(" ", style, GameHolder.game.getFontProvider());
      // Alignment 1 is libGDX's Align.center.
      this.setAlignment(1);
   }

   @Override
   public void act(float deltaTime) {
      super.act(deltaTime);
      // lastUpdate starts at 0, so the first act while running refreshes immediately.
      if (this.running && System.currentTimeMillis() - this.lastUpdate >= 1000L) {
         this.updateText();
      }
   }

   public final void updateText() {
      long time = this.getDisplayTime();
      Math.round(time / 1000.0F);
      if (this.prefix != null) {
         this.setText(this.prefix + this.formatTime(time));
      } else {
         this.setText(this.formatTime(time));
      }

      this.lastUpdate = System.currentTimeMillis();
      // Stopping here means a finished countdown is drawn once at its final value;
      // setRunning(true) resumes refreshing.
      if (time <= 0L) {
         this.running = false;
      }
   }

   public abstract long getDisplayTime();

   private String formatTime(long elapsedTime) {
      return LocalizedStrings.formatDurationWithFallback(elapsedTime, this.timeFormat, null);
   }

   public final void setPrefix(CharSequence prefix) {
      this.prefix = prefix;
   }

   public final void setRunning(boolean running) {
      this.running = running;
   }

   public final void setTimeFormat(int format) {
      this.timeFormat = format;
   }

   @Override
   public void layout() {
      int oldRun = this.getGlyphLayout().runs.size;
      float oldWidth = this.getGlyphLayout().width;
      super.layout();
      // The parent layout is invalidated only when the text wraps into a different number of runs
      // or its width moves by more than 10 scaled dp. This keeps per-second digit changes from
      // relaying out the surrounding UI.
      if (this.getGlyphLayout().runs.size != oldRun || Math.abs(this.getGlyphLayout().width - oldWidth) > UiHelper.scaleDp(10.0F)) {
         super.invalidateHierarchy();
      }
   }

   @Override
   public void invalidateHierarchy() {
      this.invalidate();
   }
}
