/*
 * Holds scene lighting: a list of directional lights and an ambient color defaulting to 40% gray.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;

import java.util.ArrayList;

public class BasicLightParams {   
   public ArrayList<DirectionalLight> directionalLights = new ArrayList<DirectionalLight>();
   public Color ambient = new Color(.4f, .4f, .4f, 1);
   
   public BasicLightParams() {}
   
   /**
    * Adds a default light only when the list is empty, then returns the first light, so repeated
    * calls share one instance.
    */
   public DirectionalLight getDirectional() {
      if (directionalLights.size() == 0) {
         directionalLights.add(new DirectionalLight().set(.8f, .8f, .8f, .2f, -.4f, -.2f));
      }
      return directionalLights.get(0);
   }
}
