/*
 * On tap, navigates to the purchasing screen with the string account_screen. The AccountScreen
 * given to the constructor is not kept.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class OpenAccountListener extends ClickTapListener {
    OpenAccountListener(AccountScreen screen) {
    }

   @Override
   public final void onTap(InputEvent event) {
      UINavHelper.navigateTo(ScreenType.PURCHASING, "account_screen");
   }
}
