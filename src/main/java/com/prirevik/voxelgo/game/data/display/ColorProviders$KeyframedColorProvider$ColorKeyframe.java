package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;

public class ColorProviders$KeyframedColorProvider$ColorKeyframe {

   public float time;
   public Color color;
   
   public ColorProviders$KeyframedColorProvider$ColorKeyframe(){
      color = new Color(Color.WHITE);
   }
   
   /**
    * Stores the given Color as is, without copying. addKeyframe hands it a fresh copy.
    */
   public ColorProviders$KeyframedColorProvider$ColorKeyframe(float time, Color color) {
      this();
      this.time = time;
      this.color = color;
   }
}
