/*
 * Scene2d table that shows one damage number as a styled label, followed by a crit icon when the
 * info marks it critical. Outside code sets and reads the rise speed, drift speed and age fields
 * through the accessors. Because the class is poolable, reset() clears those fields so the
 * instance can be reused.
 */
package com.prirevik.voxelgo.shake;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public class DamageText extends Table implements Poolable {

   private DamageInfo info;
   private Label label;
   private float riseSpeed;
   private float driftSpeed;
   private float age;

   public DamageText(AtlasSkin skin, CharSequence text, DamageInfo dInfo) {
      this.info = dInfo;

      TextLabelStyle style = WidgetFactory.markupLabel(FontStyle.Heading.getFontName(), dInfo.fontSize, dInfo.color, true);
      this.label = new TextLabel(text, style, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
      this.add(this.label);
      if(dInfo.critical) {
         // The icon is sized to the label's preferred height, and a negative bottom pad of 20% of
         // that height shifts it against the text; a 40 px label gives a 40 px icon with a -8 px
         // bottom pad.
         this.add(new Image(skin.getDrawable("base/combat/crit_icon"), Scaling.fit)).size(this.label.getPrefHeight()).padLeft(UiHelper.scaleDp(3.0F)).padBottom(this.label.getPrefHeight() * -0.2F);
      }

   }

   public final DamageInfo getInfo() {
      return this.info;
   }

   public final Label getLabel() {
      return this.label;
   }

   public final float getRiseSpeed() {
      return this.riseSpeed;
   }

   public final void setRiseSpeed(float newRiseSpeed) {
      this.riseSpeed = newRiseSpeed;
   }

   public final float getDriftSpeed() {
      return this.driftSpeed;
   }

   public final void setDriftSpeed(float newDriftSpeed) {
      this.driftSpeed = newDriftSpeed;
   }

   public final float getAge() {
      return this.age;
   }

   public final void setAge(float newAge) {
      this.age = newAge;
   }

   @Override
   public void reset() {
      // Only the alpha, the motion fields and the user object are cleared; the label text, the
      // info and any crit icon built in the constructor stay as they were.
      this.getColor().a = 1.0F;
      this.age = 0.0F;
      this.riseSpeed = 0.0F;
      this.driftSpeed = 0.0F;
      this.setUserObject(null);
   }

   @Override
   public String toString() {
      return this.label.getText().toString();
   }
}
