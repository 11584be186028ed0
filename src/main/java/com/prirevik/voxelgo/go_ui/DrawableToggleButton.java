/*
 * Scene2d button whose up drawable follows the tutorial. Each frame, act fetches the current
 * screen's tutorial group, and while that widget is anchored to this button the pressed texture is
 * drawn as the up state; otherwise the off texture is drawn. It reports itself as closable for the
 * info widget host contract.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidgetHost;

public abstract class DrawableToggleButton extends Button implements InfoWidgetHost {

   private Drawable upDrawable;
   private Drawable downDrawable;

   public DrawableToggleButton(AtlasSkin skin, StandardButtonTheme theme) {
      super(skin.getDrawable(theme.offTexture),
            skin.getDrawable(theme.pressedTexture),
            null);
      // Both drawables are kept outside the style so that act can switch the style's up drawable
      // back and forth every frame.
      this.upDrawable = skin.getDrawable(theme.offTexture);
      this.downDrawable = skin.getDrawable(theme.pressedTexture);
   }

   /**
    * Shows the pressed drawable while the active info widget is anchored to this button.
    */
   @Override
   public void act(float delta) {
      super.act(delta);
      InfoWidget activeWidget = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getTutorialGroup();
      if (activeWidget != null && activeWidget.getAnchor() == this) {
         this.getStyle().up = this.downDrawable;
      } else {
         this.getStyle().up = this.upDrawable;
      }
   }

   @Override
   public boolean isClosable() {
      return true;
   }

}
