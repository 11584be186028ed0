/*
 * Contract for actors that can show an info popup: they supply its widget and anchor point, and
 * say whether it can close and whether it is anchored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;

public interface InfoWidgetHost {
   boolean isClosable();

   InfoWidget getInfoWidget();

   Vector2 getInfoPosition();

   boolean isAnchored();
}
