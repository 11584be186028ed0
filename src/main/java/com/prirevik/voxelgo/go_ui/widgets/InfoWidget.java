/*
 * Popup panel with a pointer arrow. It fills its parent and places a content table above or below
 * a given point. Callers set the anchor and info position. layout then sizes the content to its
 * preferred size, capped at 90 percent of the screen width, and while showing calls updatePosition
 * to put the arrow at the point and the panel against it. Adding the widget to a parent or
 * removing it posts a tutorial event naming the anchor. Subclasses can change the drawables by
 * overriding the two path methods.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialParamKey;
import com.prirevik.voxelgo.go_ui.UiHelper;

public class InfoWidget extends WidgetGroup {
   /**
    * Captured once at class load, whereas getMaxPanelWidth reads the current width.
    */
   protected static final float screenWidth;
   protected static final float screenHeight;
   protected com.prirevik.voxelgo.go_ui.AtlasSkin context;
   protected Vector2 infoPosition;
   protected Table content;
   protected Image arrow;
   /**
    * Chooses which side of the info position the panel goes on; updatePosition branches on it.
    */
   private boolean flipped = false;
   /**
    * Starts true and has no setter here. While it is false, layout hides the arrow and skips
    * positioning.
    */
   private boolean showing = true;
   /**
    * The actor the popup belongs to. It supplies the tutorial name, and when it is a hero portrait
    * its frame height lowers the flipped arrow.
    */
   private Actor anchor;

   public InfoWidget(com.prirevik.voxelgo.go_ui.AtlasSkin skin) {
      // The one-argument form opens flipped, with the panel below the point.
      this(skin, true);
   }

   public InfoWidget(com.prirevik.voxelgo.go_ui.AtlasSkin skin, boolean flipped) {
      this.context = skin;
      this.flipped = flipped;
      // The full-parent widget does not take touches itself, so only the content and the arrow
      // receive input.
      this.setTouchable(Touchable.childrenOnly);
      this.content = new Table();
      // Both path methods are overridable and run during construction, so an override must not
      // rely on the subclass's own fields.
      this.content.setBackground(skin.getDrawable(this.getBackgroundPath()));
      this.arrow = new Image(skin.getDrawable(this.getArrowPath()));
      this.setFillParent(true);
      this.addActor(this.content);
      this.addActor(this.arrow);
   }

   @Override
   protected void setParent(Group parent) {
      super.setParent(parent);
      // Runs on attach and on detach. A null parent posts the hidden event and any other parent
      // posts the shown event, each tagged with the anchor's tutorial name, so the anchor should
      // be set before the widget is added.
      EventBus.post(EventFactory.newContextEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), parent == null?TutorialEvent.INFO_WIDGET_HIDDEN:TutorialEvent.INFO_WIDGET_SHOWN).putParam(TutorialParamKey.TYPE, ActorExtensions.getTutorialName(this.anchor)));
   }

   protected String getBackgroundPath() {
      return "base/panels/long_tap";
   }

   protected String getArrowPath() {
      return "base/panels/notch";
   }

   public void updatePosition() {
      if(this.infoPosition == null) {
         // Without a point it only logs, and leaves the arrow and content where they were.
         Gdx.app.error("InfoWidget", "Can't update widget position, infoPosition not set!");
      } else {
         // Validating first keeps the preferred sizes read below current.
         this.content.validate();
         if(this.flipped) {
            // Arrow points up and the panel hangs below the info position
            this.arrow.setOrigin(this.arrow.getWidth() / 2.0F, this.arrow.getHeight() / 2.0F);
            // The turn happens about the center set just above, so the turned arrow keeps the same
            // bounding box.
            this.arrow.setRotation(180.0F);
            // The arrow sits wholly below the point. For a hero portrait anchor it drops further
            // by the portrait's frame height.
            this.arrow.setPosition(this.infoPosition.x - this.arrow.getWidth() / 2.0F, this.infoPosition.y - this.arrow.getHeight() - (this.anchor instanceof HeroPortrait?((HeroPortrait)this.anchor).getFrameHeight():0.0F));
            // The panel's top lands at the arrow's lower edge plus the background's bottom border
            // height less 0.75 dp. With a 6-unit border at a dp scale of 1, the panel reaches 5.25
            // up into the arrow's box.
            this.content.setPosition(this.infoPosition.x - this.content.getPrefWidth() / 2.0F, this.arrow.getY() - this.content.getPrefHeight() + this.content.getBackground().getBottomHeight() - UiHelper.scaleDp(0.75F));
         } else {
            this.arrow.setPosition(this.infoPosition.x - this.arrow.getWidth() / 2.0F, this.infoPosition.y);
            // The panel's bottom starts at the arrow's top, lowered by the bottom border height
            // and raised 0.75 dp. E.g. an arrow top at 200 with a 6-unit border puts the panel at
            // 194.75 at a dp scale of 1.
            this.content.setPosition(this.infoPosition.x - this.content.getPrefWidth() / 2.0F, this.arrow.getY() + this.arrow.getHeight() - this.content.getBackground().getBottomHeight() + UiHelper.scaleDp(0.75F));
         }

         // Keep the panel inside the screen horizontally
         if(this.content.getX() + this.content.getWidth() > (float)Gdx.graphics.getWidth()) {
            this.content.setX((float)Gdx.graphics.getWidth() - this.content.getWidth());
         }

         // The left clamp runs last, so a panel wider than the screen ends at x 0 with its right
         // part off screen.
         if(this.content.getX() < 0.0F) {
            this.content.setX(0.0F);
         }
      }

   }

   @Override
   public void layout() {
      // Validated before its preferred size is read, so the popup is sized to its current
      // children.
      this.content.validate();
      this.arrow.setSize(UiHelper.scaleDp(28.0F), UiHelper.scaleDp(15.0F));
      // E.g. on a 1080-wide screen, a panel that prefers 1200 is cut to 972 wide.
      this.content.setSize(Math.min(getMaxPanelWidth(), this.content.getPrefWidth()), this.content.getPrefHeight());
      this.arrow.setVisible(this.showing);
      if(this.showing) {
         this.updatePosition();
      }

   }

   public final Table getContent() {
      return this.content;
   }

   public final boolean isShowing() {
      return this.showing;
   }

   protected static float getMaxPanelWidth() {
      return (float)Gdx.graphics.getWidth() * 0.9F;
   }

   public final void setAnchor(Actor anchor) {
      this.anchor = anchor;
   }

   public final Actor getAnchor() {
      return this.anchor;
   }

   /**
    * The vector is kept by reference, so later changes to it move the popup at the next layout.
    */
   public final void setInfoPosition(Vector2 infoPosition) {
      this.infoPosition = infoPosition;
   }

   static {
      // Gdx.graphics must already be set up when this class first loads, or these reads fail.
      screenWidth = (float)Gdx.graphics.getWidth();
      screenHeight = (float)Gdx.graphics.getHeight();
   }
}
