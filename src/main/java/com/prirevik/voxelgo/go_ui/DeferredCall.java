/*
 * Captures a screen type, a tag and a string array so that a call to UINavHelper.navigateTo with
 * them can run later as a Runnable.
 */
package com.prirevik.voxelgo.go_ui;

final class DeferredCall implements Runnable {
   private ScreenType screen;
   private String tag;
   private String[] values;

   DeferredCall(ScreenType screenType, String tagName, String[] valueList) {
      this.screen = screenType;
      this.tag = tagName;
      this.values = valueList;
   }

   @Override
   public final void run() {
      UINavHelper.navigateTo(screen, tag, values);
   }
}
