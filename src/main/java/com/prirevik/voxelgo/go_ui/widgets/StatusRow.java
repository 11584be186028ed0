/*
 * Three separate horizontal rows share this Table subclass, and the constructor chooses which one
 * is built. The first is a friend entry looked up by id, the second shows one resource amount
 * changing into another, and the third is a bar of three resource meters splitting the screen
 * width in thirds.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.ResourceType;

import com.prirevik.voxelgo.GameHolder;

public class StatusRow extends Table {
   /**
    * Friend row keyed by onceYouHatched. It always begins with a back-button image, followed by an
    * empty expanding cell when the social data has no such friend. A known friend gets a portrait,
    * name, remove-friend button and team-level badge instead.
    */
   public StatusRow(AtlasSkin skin, long onceYouHatched) {
      this.add(new Image(skin.getDrawable("base/buttons/button_chat_back"), Scaling.fit)).height(UiHelper.scaleDp(40.0F)).width(UiHelper.scaleDp(25.0F)).pad(UiHelper.scaleDp(5.0F)).padBottom(0.0F);
      Friend friend = GameHolder.game.getSocialData().findFriend(onceYouHatched);
      if(friend == null) {
         this.add().expand();
      } else {
         HeroPortrait portrait = new HeroPortrait(skin);
         portrait.setFromInfo(friend.otherUserInfo.avatar);
         TextLabel nameLabel = WidgetFactory.buttonLabel(friend.otherUserInfo.name);
         Button friendButton = WidgetFactory.sizedColorButton(skin, AboutLabels.removeFriendLabel, 12, StandardButtonTheme.BLUE);
         friendButton.addListener(new RemoveFriendClickListener(this, friend));
         // Transform with a centred origin lets the 0.9 scale shrink the button around its middle
         // instead of toward its lower-left corner.
         friendButton.setTransform(true);
         friendButton.setOrigin(friendButton.getPrefWidth() / 2.0F, friendButton.getPrefHeight() / 2.0F);
         friendButton.setScale(0.9F);
         Table infoTable = new Table();
         infoTable.add(nameLabel).expandX().left().padTop(UiHelper.scaleDp(5.0F));
         infoTable.row();
         infoTable.add(friendButton).expandX().left();
         TextLabel levelLabel = WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(friend.otherUserInfo.teamLevel), 14);
         Table levelTable = new Table();
         levelTable.add(levelLabel).expand().left().bottom();
         Stack levelStack = new Stack();
         levelStack.add(new Image(skin.getDrawable("common/common/icon_team_level"), Scaling.fit));
         levelStack.add(levelTable);
         this.add(portrait).size(UiHelper.scaleDp(45.0F)).padTop(UiHelper.scaleDp(5.0F));
         this.add(infoTable).expandX().left().padLeft(UiHelper.scaleDp(5.0F));
         this.add(levelStack).size(UiHelper.scaleDp(45.0F)).padRight(UiHelper.scaleDp(10.0F));
         // The whole row is touchable and carries CloseClickListener, while the button has its own
         // RemoveFriendClickListener.
         this.setTouchable(Touchable.enabled);
         this.addListener(new CloseClickListener(this));
      }

   }

   /**
    * Row showing one resource amount turning into another; when afterValue differs from beforeValueA
    * it is shown first with a slash over it.
    */
   public StatusRow(AtlasSkin skin, ResourceType type1, int beforeValueA, ResourceType type2, int beforeValueB, String val, int afterValue) {
      Image before = new Image(skin.getDrawable(UiHelper.getResourceIconPath(type1)), Scaling.fit);
      Image after = new Image(skin.getDrawable(UiHelper.getResourceIconPath(type2)), Scaling.fit);

      Image arrow = new Image(skin.getDrawable("common/common/icon_arrow_right"), Scaling.fit);
      Label beforeLabel = WidgetFactory.contentLabelColored(UiHelper.formatCompactInt(beforeValueA), 14, "white");
      // Starts at "0" and is handed beforeValueB through setValue.
      TextLabel afterLabel = WidgetFactory.contentLabelColored("0", 14, "white");
      afterLabel.setValue(beforeValueB, true, 0.5f);
      TextLabel topUp = WidgetFactory.contentLabelColored(val, 14, "green");

      // Only on a mismatch is beforeLabel turned red, with the struck-out afterValue and type1's
      // icon placed in front of it.
      if(afterValue != beforeValueA) {
         beforeLabel.setColor(Colors.get("red"));
         Image orig = new Image(skin.getDrawable(UiHelper.getResourceIconPath(type1)), Scaling.fit);
         Label origLabel = WidgetFactory.contentLabelColored(UiHelper.formatCompactInt(afterValue), 14, "white");
         Image slash = new Image(skin.getDrawable("common/common/icon_slash"));
         Table origTable = new Table();
         // Icons are sized to the label's preferred height so each icon matches its number's line
         // height.
         origTable.add(orig).size(origLabel.getPrefHeight()).padLeft(UiHelper.scaleDp(5.0F));
         origTable.add(origLabel);

         float labelHeight = origLabel.getPrefHeight();
         float labelWidth = origLabel.getPrefWidth();

         Table slashTable = new Table();
         // The slash spans icon plus number (label width + height) and is 1.5 label heights tall,
         // but the -0.25 height pads shrink its layout height back to one. With height 20 and
         // width 40 it is 60 by 30 and overhangs by 5 above and below.
         slashTable.add(slash).expand().width(labelWidth + labelHeight).height(1.5f * labelHeight).padTop(-0.25f * labelHeight).padBottom(-0.25f * labelHeight);

         Stack origStack = new Stack();
         origStack.add(origTable);
         origStack.add(slashTable);
         this.add(origStack);
      }

      // Main sequence: type1 icon and beforeValueA, an arrow at 1.5 label heights, then type2 icon
      // and afterLabel.
      this.add(before).size(beforeLabel.getPrefHeight()).padLeft(UiHelper.scaleDp(5f));
      this.add(beforeLabel);
      this.add(arrow).size(beforeLabel.getPrefHeight() * 1.5f).padLeft(UiHelper.scaleDp(10f)).padRight(UiHelper.scaleDp(10f));
      this.add(after).size(beforeLabel.getPrefHeight());
      this.add(afterLabel);
      // The green extra label appears only when val isn't empty.
      if(val.length() > 0) {
         this.add(topUp).padRight(UiHelper.scaleDp(5.0F)).padLeft(UiHelper.scaleDp(5.0F));
      }
      // The trailing expanding cell takes the leftover width so the content stays packed on the
      // left.
      this.add().expandX();
   }

   /**
    * Gold, diamond and stamina meters, each a third of screen width; the stamina meter gets one
    * extra true argument.
    */
   public StatusRow(AtlasSkin skin) {
      StaminaMeter holder0 = new StaminaMeter(skin, ResourceType.GOLD, true);
      StaminaMeter holder1 = new StaminaMeter(skin, ResourceType.DIAMONDS, true);
      StaminaMeter holder2 = new StaminaMeter(skin, ResourceType.STAMINA, true, true);
      this.add(holder0).width(UiHelper.percentOfWidth(100.0F) / 3.0F);
      this.add(holder1).width(UiHelper.percentOfWidth(100.0F) / 3.0F);
      this.add(holder2).width(UiHelper.percentOfWidth(100.0F) / 3.0F);
   }
}
