/*
 * Builds a list row for one guild member in a war: an avatar portrait with the guild role icon
 * over its top-left corner, the name above the team level, and two stat lines for attacks and
 * points. populate copies the member's values into labels once, so later changes to the member do
 * not show until populate runs again.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.network.messages.GuildMember;

public final class TeamSummaryRow extends ScrollRowPanel {
	   private AtlasSkin context;

	   public TeamSummaryRow(AtlasSkin context, int index) {
	      super(context, index, false);
	      this.context = context;
	   }

	   public final void populate(GuildMember member) {
	      Table table = new Table();
	      HeroPortrait portrait = new HeroPortrait(this.context, RankDisplayStyle.DISABLED_ALT);
	      portrait.setFromInfo(member.user.avatar);
	      String roleIconPath = UiHelper.getGuildRoleIconPath(member.user.guildRole);
	      Table overlay = new Table();
	      // A null path means the role has no icon. The empty overlay is still stacked, so the
	      // portrait cell keeps the same structure.
	      if(roleIconPath != null) {
	         Image roleIcon = new Image(this.context.getDrawable(roleIconPath), Scaling.fit);
	         // expand with top and left pins the 20 dp icon to the corner of the stack area
	         // instead of centring it.
	         overlay.add(roleIcon).expand().top().left().size(UiHelper.scaleDp(20.0F));
	      }

	      // A Stack draws its children in the order they are added, so the overlay and role icon
	      // are drawn over the portrait.
	      Stack portraitStack = new Stack();
	      portraitStack.add(portrait);
	      portraitStack.add(overlay);
	      Table nameTable = new Table();
	      nameTable.add(WidgetFactory.headingLabelSized(member.user.name, 20));
	      nameTable.row();
	      Actor levelView = UiHelper.createIconLabel(this.context, "common/common/icon_team_level", WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(member.user.teamLevel), 18), false);
	      nameTable.add(levelView).left();
	      int attacksUsed = member.data.attacksUsed;
	      int attacksMax = member.data.attacksMax;
	      // Used count first, then the maximum, each compact-formatted and joined by " / ".
	      String attacksText = UiHelper.formatCompactInt(attacksUsed) + " / " + UiHelper.formatCompactInt(attacksMax);
	      // Three values in a fixed order, earned, then spent, then total, joined by " / ". The
	      // reader must know this order, because only one icon labels the line.
	      String pointsText = UiHelper.formatCompactInt(member.data.pointsEarned) + " / " + UiHelper.formatCompactInt(member.data.pointsSpent) + " / " + UiHelper.formatCompactInt(member.data.pointsTotal);
	      Table statsTable = new Table();
	      // The spacing applies to every cell added after this call, so 3 dp separates the attacks
	      // line from the points line.
	      statsTable.defaults().space(UiHelper.scaleDp(3.0F));
	      Actor attacksView = UiHelper.createIconLabel(this.context, "external_war/external_war/attacks", WidgetFactory.contentLabelSized(attacksText, 14), false);
	      statsTable.add(attacksView).left();
	      statsTable.row();
	      Actor pointsView = UiHelper.createIconLabel(this.context, "base/War/Resource_AttackPoints", WidgetFactory.contentLabelSized(pointsText, 14), false);
	      statsTable.add(pointsView).left();
	      table.add(portraitStack).size(UiHelper.scaleDp(50.0F));
	      table.add(nameTable).expandX().left();
	      table.add(statsTable);
	      // Padding set after the cells still applies, because the table uses it when it lays out.
	      table.pad(UiHelper.scaleDp(5.0F));
	      this.add(table);
	   }
	}
