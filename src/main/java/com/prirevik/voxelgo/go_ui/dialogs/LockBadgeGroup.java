/*
 * Lays out one image as a thin bar inside a WidgetGroup, recomputing its bounds from the two
 * stored widths each time layout runs.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class LockBadgeGroup extends WidgetGroup {
   private Image icon;
   private float barWidth;
   private float totalWidth;

   LockBadgeGroup(EventPanel panel, Image icon, float barWidth, float totalWidth) {
      super();
      this.icon = icon;
      this.barWidth = barWidth;
      this.totalWidth = totalWidth;
   }

   @Override
   public final void layout() {
      // The bar is 10dp tall and its vertical centre sits at barWidth/2, starting barWidth/2 from
      // the left with width barWidth + totalWidth. Example: barWidth 40 and totalWidth 200 give x
      // 20, y 20 minus 5dp, width 240.
      this.icon.setBounds(this.barWidth / 2.0F, this.barWidth / 2.0F - UiHelper.scaleDp(5.0F), this.barWidth + this.totalWidth, UiHelper.scaleDp(10.0F));
      this.icon.layout();
   }
}
