/*
 * Label whose invalidation stops at itself, so TeamPowerCard can change its font scale during the
 * card's own layout without invalidating the card again.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.FontProvider;
import com.prirevik.common.textfield.TextLabel;

final class InvalidatingLabel extends TextLabel {
   InvalidatingLabel(TeamPowerCard card, CharSequence text, com.prirevik.common.text.textfield.TextLabelStyle style, FontProvider fontProvider, RankingsScreen screen) {
      super(text, style, fontProvider);
   }

   /**
    * Invalidates only this label, not its parents
    */
   @Override
   public final void invalidateHierarchy() {
      this.invalidate();
   }
}
