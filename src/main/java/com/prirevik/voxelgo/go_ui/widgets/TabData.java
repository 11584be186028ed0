package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.go_ui.ScreenType;

/**
 * Mutable description of one tab or home button; every field starts null until it is assigned.
 * screenType is where it leads, label its text, unlockable what must be unlocked first (null for
 * nothing), buttonName the name the tutorial finds it by, iconPath its picture.
 */
public class TabData {
   public ScreenType screenType;
   public String title;
   public CharSequence label;
   public Unlockable unlockable;
   public String buttonName;
   public String iconPath;

   public TabData() {
   }
}
