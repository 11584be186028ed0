/*
 * Seven named phases declared as plain constants, without fields or behavior.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum ScreenState {
   BASE_UI,
   WAIT_FOR_AGE,
   ASSET_UPDATE,
   PRE_GAME,
   GAME,
   LAUNCHING,
   DONE;
}
