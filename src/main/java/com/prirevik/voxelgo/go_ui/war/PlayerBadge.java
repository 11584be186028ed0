/*
 * A stack widget whose layout is chosen by the constructor. One form is a battle badge: a toggle
 * marker with an eye icon drawn over it. Other forms are icon rows that put a title over a wrapped
 * description for a panel side, a hero role or a unit skill. The last form is a reward icon beside
 * its amount. Every constructor builds its children immediately, and nothing is rebuilt
 * afterwards.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.network.messages.WarBattle;

public class PlayerBadge extends Stack {
	   public PlayerBadge(AtlasSkin skin, WarBattle attack, boolean mirrored) {
	      // Defaults to the non-compact form. In that form the report appears at the marker's
	      // right edge unless mirrored.
	      this(skin, attack, mirrored, false);
	   }

	   public PlayerBadge(AtlasSkin skin, WarBattle attack, boolean mirrored, boolean compact) {
	      // The marker is added first so the eye icon stacks on top of it. The skin is passed
	      // twice: once as the button skin and once as the context the report is built from.
	      this.add(new TeamMarker(this, skin, StandardButtonTheme.BLUE, skin, attack, mirrored, compact));
	      Container<Image> container = new Container<>(new Image(skin.getDrawable("base/War/icon_eye"), Scaling.fit));
	      // fill with 5 dp padding stretches the eye to the badge's size minus a 5 dp inset on
	      // every side.
	      container.fill().pad(UiHelper.scaleDp(5.0F));
	      this.add(container);
	   }

	   public PlayerBadge(AtlasSkin skin, PanelSide side) {
	      Table text = new Table();
	      text.add(WidgetFactory.buttonLabelColored(UiHelper.getPositionLabel(side), 14, "white")).left();
	      text.row();
	      // expand().fillX().top() lets the description wrap to the width left beside the icon and
	      // stay at the top when the row is taller than the text.
	      text.add(WidgetFactory.wrappedContentLabelColored(UiHelper.getPositionDescription(side), 12, "white", 8)).expand().fillX().top();
	      Image icon = new Image(skin.getDrawable(UiHelper.getPositionIconPath(side)), Scaling.fit);
	      Table row = new Table();
	      // The side, role and skill forms share this row shape: 10 dp side padding only, a 30 dp
	      // icon with 5 dp after it, then the text block taking the remaining space.
	      row.pad(0.0F, UiHelper.scaleDp(10.0F), 0.0F, UiHelper.scaleDp(10.0F));
	      row.add(icon).size(UiHelper.scaleDp(30.0F)).padRight(UiHelper.scaleDp(5.0F));
	      row.add(text).expand().fill();
	      this.add(row);
	   }

	   public PlayerBadge(AtlasSkin skin, RoleType role) {
	      Table text = new Table();
	      text.add(WidgetFactory.buttonLabelColored(UiHelper.getHeroRoleLabel(role), 14, "white")).left();
	      text.row();
	      text.add(WidgetFactory.wrappedContentLabelColored(UiHelper.getHeroRoleLabel(role), 12, "white", 8)).expand().fillX().top();
	      Image icon = new Image(skin.getDrawable(UiHelper.getHeroRoleIconPath(role)), Scaling.fit);
	      Table row = new Table();
	      row.pad(0.0F, UiHelper.scaleDp(10.0F), 0.0F, UiHelper.scaleDp(10.0F));
	      row.add(icon).size(UiHelper.scaleDp(30.0F)).padRight(UiHelper.scaleDp(5.0F));
	      row.add(text).expand().fill();
	      this.add(row);
	   }

	   public PlayerBadge(AtlasSkin skin, UnitTag tag, UnitData state, boolean showDetails) {
	      Table text = new Table();
	      // The description is built from both the unit state and the tag, while the name comes
	      // from the tag alone.
	      String description = LocalizedStrings.getSkillDescription(state, tag);
	      text.add(WidgetFactory.buttonLabelColored(LocalizedStrings.getSkillName(tag), 14, "white")).left();
	      text.row();
	      text.add(WidgetFactory.wrappedContentLabelColored(description, 12, "white", 8)).expand().fillX().top();
	      Image icon = new Image(skin.getDrawable(UiHelper.getSkillIconPath(tag)), Scaling.fit);
	      Table row = new Table();
	      row.pad(0.0F, UiHelper.scaleDp(10.0F), 0.0F, UiHelper.scaleDp(10.0F));
	      row.add(icon).size(UiHelper.scaleDp(30.0F)).padRight(UiHelper.scaleDp(5.0F));
	      row.add(text).expand().fill();
	      this.add(row);
	   }

	   public PlayerBadge(AtlasSkin skin, RewardDrop reward) {
	      // Defaults to 14-size body text rather than a heading.
	      this(skin, reward, 14, false);
	   }

	   public PlayerBadge(AtlasSkin skin, RewardDrop reward, int fontSize, boolean heading) {
	      Table table = new Table();
	      // The quantity is shown through UiHelper's compact integer format rather than as a raw
	      // number.
	      String amount = UiHelper.formatCompactInt(reward.quantity);
	      Label label;
	      if(heading) {
	         label = WidgetFactory.headingLabelSized(amount, fontSize);
	      } else {
	         label = WidgetFactory.contentLabelSized(amount, fontSize);
	      }

	      RewardIcon icon = new RewardIcon(skin, reward);
	      icon.setBaseIconHidden(true);
	      // The icon is sized from the label's preferred height, so it scales with the font. For
	      // example, a label 20 units tall gives a 30 by 30 icon.
	      table.add(icon).size(label.getPrefHeight() * 1.5F);
	      table.add(label).padRight(UiHelper.scaleDp(5.0F)).padLeft(UiHelper.scaleDp(3.0F));
	      this.add(table);
	   }
	}
