/*
 * Builds the defender-side counterpart of the attack row. The defender's name is on the left and
 * the attacker's on the right, with the arrow turned to point back toward the defender. The row
 * also holds a shield result icon and a mirrored badge. populate must follow construction, and
 * each call adds a new content table to the row.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.WarAttackOutcome;

public final class ShieldRow extends ScrollRowPanel {
	   private AtlasSkin context;

	   public ShieldRow(AtlasSkin context, int index) {
	      super(context, index, false);
	      this.context = context;
	   }

	   public final void populate(WarBattle attack) {
	      Table table = new Table();
	      table.pad(UiHelper.scaleDp(5.0F));
	      PlayerBadge badge = new PlayerBadge(this.context, attack, true);
	      Image arrow = new RotatingArrowImage(this, this.context.getDrawable("common/common/arrow_right_white"), Scaling.fit);
	      arrow.setSize(UiHelper.scaleDp(100.0F), UiHelper.scaleDp(20.0F));
	      // The explicit layout after setSize centres the origin on the 100 by 20 dp box. The 180
	      // degree turn then flips the arrow within its own bounds.
	      arrow.layout();
	      arrow.setRotation(180.0F);
	      Table names = new Table();
	      names.add(WidgetFactory.wrappedHeadingLabelSized(attack.defender.name, 14, 8)).expandX().fillX().uniformX().left();
	      names.add(arrow).size(arrow.getImageWidth(), arrow.getImageHeight());
	      names.add(WidgetFactory.wrappedHeadingLabelSized(attack.attacker.name, 14, 16)).expandX().fillX().uniformX().right();
	      names.row();
	      Image resultIcon;
	      // Only a starless attack counts as a held defence. Flee outcomes show the flee icons,
	      // and any other starless attack shows the intact shield. One or more stars always show
	      // the broken shield.
	      if(attack.stars == 0) {
	         if(attack.outcome == WarAttackOutcome.GRACE_FLEE) {
	            resultIcon = new Image(this.context.getDrawable("base/War/flee_white"));
	         } else if(attack.outcome == WarAttackOutcome.PENALTY_FLEE) {
	            resultIcon = new Image(this.context.getDrawable("base/War/flee_red"));
	         } else {
	            resultIcon = new Image(this.context.getDrawable("base/War/blue_shield"));
	         }
	      } else {
	         resultIcon = new Image(this.context.getDrawable("base/War/blue_shield_broken"));
	      }

	      table.add(resultIcon).size(UiHelper.scaleDp(35.0F));
	      table.add(names).expandX().fillX().padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
	      table.add(badge).size(UiHelper.scaleDp(35.0F));
	      this.add(table);
	   }
	}
