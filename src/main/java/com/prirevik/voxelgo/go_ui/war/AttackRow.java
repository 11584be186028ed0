/*
 * Builds one scrollable list row that shows a war attack from the attacker's side. The row holds a
 * result icon, then the attacker name, a right-pointing arrow and the defender name, then a badge
 * that opens a battle report. The constructor only stores the skin. populate must be called
 * afterwards with the battle, and each call adds a new content table to the row.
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

public final class AttackRow extends ScrollRowPanel {
	   /**
	    * Skin used for every drawable and for the badge; it is the same object handed to the
	    * superclass.
	    */
	   private AtlasSkin context;

	   public AttackRow(AtlasSkin context, int index) {
	      super(context, index, false);
	      this.context = context;
	   }

	   public final void populate(WarBattle attack) {
	      Table table = new Table();
	      table.pad(UiHelper.scaleDp(5.0F));
	      PlayerBadge badge = new PlayerBadge(this.context, attack, false);
	      Image arrow = new Image(this.context.getDrawable("common/common/arrow_right_white"), Scaling.fit);
	      // The arrow is sized to a 100 by 20 dp box and laid out at once, so the fitted image
	      // bounds read for its cell below are already computed.
	      arrow.setSize(UiHelper.scaleDp(100.0F), UiHelper.scaleDp(20.0F));
	      arrow.layout();
	      Table names = new Table();
	      // uniformX on both name cells gives them equal width, which keeps the arrow centred
	      // between attacker and defender whatever the name lengths.
	      names.add(WidgetFactory.wrappedHeadingLabelSized(attack.attacker.name, 14, 8)).expandX().fillX().uniformX().left();
	      names.add(arrow).size(arrow.getImageWidth(), arrow.getImageHeight());
	      names.add(WidgetFactory.wrappedHeadingLabelSized(attack.defender.name, 14, 16)).expandX().fillX().uniformX().right();
	      names.row();
	      Image resultIcon;
	      // Stars win over the outcome. Any star shows the sword, even for a flee outcome. With
	      // zero stars the flee outcomes pick their icons, and every other zero-star attack shows
	      // the broken sword.
	      if(attack.stars > 0) {
	         resultIcon = new Image(this.context.getDrawable("base/War/blue_sword"));
	      } else if(attack.outcome == WarAttackOutcome.GRACE_FLEE) {
	         resultIcon = new Image(this.context.getDrawable("base/War/flee_white"));
	      } else if(attack.outcome == WarAttackOutcome.PENALTY_FLEE) {
	         resultIcon = new Image(this.context.getDrawable("base/War/flee_red"));
	      } else {
	         resultIcon = new Image(this.context.getDrawable("base/War/sword_blue_broken"));
	      }

	      table.add(resultIcon).size(UiHelper.scaleDp(35.0F));
	      table.add(names).expandX().fillX().padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
	      table.add(badge).size(UiHelper.scaleDp(35.0F));
	      this.add(table);
	   }
	}
