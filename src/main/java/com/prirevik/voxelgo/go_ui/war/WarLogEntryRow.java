/*
 * Builds one war log row for an attack on a tower. The row shows a title naming the tower, a tower
 * image drawn for the stored rank tier, and an optional note. rightAligned mirrors the row so the
 * tower sits on the right. An empty 40 dp cell on the opposite side balances the tower image.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.network.messages.RankTier;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.Tier;

public final class WarLogEntryRow extends ScrollRowPanel {
	   private AtlasSkin context;
	   private RankTier rankTier;

	   public WarLogEntryRow(AtlasSkin context, int index, RankTier rankTier) {
	      super(context, index, false);
	      this.context = context;
	      this.rankTier = rankTier;
	   }

	   public final void populateEntry(WarBattle attack, boolean rightAligned) {
	      Table text = new Table();
	      text.add(WidgetFactory.headingLabelColored(AboutLabels.warLogTowerTitle.format(UiHelper.getTowerLabel(attack.node)), 16, "war_log_orange"));
	      // The texture lookup receives the inverse of rightAligned, so the tower art follows the
	      // side it is placed on. The last argument is always false.
	      Drawable towerDrawable = this.context.getDrawable(UiHelper.getTowerTexturePath(attack.node, this.rankTier, !rightAligned, false));
	      Image tower = new Image(towerDrawable, Scaling.fit);
	      // The keep always gets its own note and takes priority over any lost bonus. Other towers
	      // show a lost-bonus line only when the bonus is neither null nor NONE, and otherwise
	      // show the title alone.
	      if(attack.node == Tier.KEEP) {
	         text.row();
	         text.add(WidgetFactory.contentLabelSized(AboutLabels.warLogKeepNote, 14)).padTop(UiHelper.scaleDp(10.0F));
	      } else if(attack.nodeBonusLost != WarBonusType.NONE && attack.nodeBonusLost != null) {
	         text.row();
	         text.add(WidgetFactory.contentLabel(AboutLabels.warLogAbilityUsed.format(UiHelper.getWarBonusLabel(attack.nodeBonusLost)))).padTop(UiHelper.scaleDp(10.0F));
	      }

	      Table row = new Table();
	      row.pad(UiHelper.scaleDp(5.0F));
	      if(rightAligned) {
	         // Empty cell the same size as the tower. It keeps the expanded text centred between
	         // two equal 40 dp ends.
	         row.add().size(UiHelper.scaleDp(40.0F));
	         row.add(text).expandX();
	         row.add(tower).size(UiHelper.scaleDp(40.0F));
	      } else {
	         row.add(tower).size(UiHelper.scaleDp(40.0F));
	         row.add(text).expandX();
	         row.add().size(UiHelper.scaleDp(40.0F));
	      }

	      this.add(row);
	   }
	}
