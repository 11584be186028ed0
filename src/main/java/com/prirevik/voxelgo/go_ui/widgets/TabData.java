package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.go_ui.ScreenType;

/**
 * Mutable description of one tab; every field starts null until it is assigned.
 */
public class TabData {
   public ScreenType mode;
   public String title;
   public CharSequence description;
   public Unlockable category;
   public String key;

   public TabData() {
   }
}
