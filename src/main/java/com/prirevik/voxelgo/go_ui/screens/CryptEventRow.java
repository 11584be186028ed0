/*
 * Builds one row of the crypt attack log: a skull icon, the member's name, the attack result and
 * the power defeated, and the time above a CryptDetailButton. These are layered over a striped
 * background and a border frame. When the log data is null the row stays an empty table. The row
 * passes itself to its detail button, which uses the row's position to place the popup.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiHelper.scaleDp;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.Outcome;
import com.prirevik.voxelgo.network.messages.CryptLogData;
import com.prirevik.voxelgo.localization.TimeUtil;

final class CryptEventRow extends Table {
	private Stack stack = new Stack();

	public CryptEventRow(final CryptTabScreen screen, CryptLogData logData, int index) {
		if (logData != null) {
			Table content = new Table();
			TextLabel resultTxt;
			// Only FAILED gets the orange "failed" text; every other outcome gets the "completed"
			// text in bright blue, with the attack number formatted in.
			if (logData.result == Outcome.FAILED) {
				resultTxt = WidgetFactory.buttonLabelColored(AboutLabels.cryptAttackFailed.format(logData.attackNum), 12, "orange");
			} else {
				resultTxt = WidgetFactory.buttonLabelColored(AboutLabels.cryptAttackCompleted.format(logData.attackNum), 12, "bright_blue");
			}

			// Find the name of the member this entry belongs to
			String playerName = "";
			// The loop never breaks, so if several members share the user ID the last match wins.
			// With no match the name stays the empty string.
			for (int i = 0; i < screen.cryptInfo.members.size(); i++) {
				playerName = screen.cryptInfo.members.get(i).user.userID == logData.userId ? screen.cryptInfo.members.get(i).user.name : playerName;
			}

			TextLabel nameText = WidgetFactory.headingLabelSized(playerName, 14);
			TextLabel powerText = WidgetFactory.contentLabelSized(AboutLabels.cryptPowerDefeated.format(logData.powerDefeated), 12);
			Table energyGoldTable = new Table();
			energyGoldTable.add(nameText).left();
			energyGoldTable.row();
			energyGoldTable.add(resultTxt).expandX().left();
			energyGoldTable.row();
			energyGoldTable.add(powerText).left();
			Table timeAndBtnTable = new Table();
			// The log time is converted to client time before the session-aware formatting.
			Label timeText = WidgetFactory.contentLabel(TimeUtil.formatTime(screen.gameSession, TimeUtil.toClientTime(logData.time)));
			timeAndBtnTable.add(timeText).center();
			timeAndBtnTable.row();
			timeAndBtnTable.add(new CryptDetailButton(screen, logData, this));
			// Only a GOLD outcome uses the gold skull; FAILED and every other outcome use the
			// plain skull.
			Image skullImage = new Image(screen.skin.getDrawable(logData.result == Outcome.GOLD
					? "base/crypt/icon_crypt_skull_gold" : "base/crypt/icon_crypt_skull"));
			content.add(skullImage).size(scaleDp(55)).pad(scaleDp(3)).left();
			content.add(energyGoldTable).expandX().left();
			content.add(timeAndBtnTable).expandX().right().padRight(scaleDp(3));
			// Even indices get the light panel and odd ones the dark, which is the reverse of
			// LogEntryRow's striping.
			if (index % 2 == 0) {
				this.stack.add(new Image(screen.skin.getDrawable("base/retheme/scrolling_panel_light")));
			} else {
				this.stack.add(new Image(screen.skin.getDrawable("base/retheme/scrolling_panel_dark")));
			}

			// Stack children draw in insertion order: background first, then border, then content
			// on top.
			this.stack.add(WidgetFactory.borderFrame(screen.skin));
			this.stack.add(content);
			this.add(this.stack).expandX().fillX();
		}

	}
}
