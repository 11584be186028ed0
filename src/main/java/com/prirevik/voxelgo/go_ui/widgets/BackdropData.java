/*
 * Wraps a backdrop as static display data by passing its atlas path and label to the parent
 * constructor.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.display.StaticDisplayData;

public final class BackdropData extends StaticDisplayData {
   public BackdropData(HomeSceneView view, Backdrop backdrop) {
      super(backdrop.atlasPath, backdrop.label);
   }
}
