/*
 * Builds the guild crypt dialog inside a scroll pane: a top panel holds a DifficultySelector for
 * the attack limit, and below it sits one row per unlocked crypt difficulty with a button plus
 * legion and token counts. Rows come from CryptStats and the guild's member count. Difficulties
 * above the guild's MAX_CRYPT_DIFFICULTY perk get a gray button with no tap listener. Tapping a
 * blue button goes to CryptEntryListener, which reads selector.level, stores and sends both
 * settings, then closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.EditGuildCryptSettingsMessage;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.util.DisplayStrings;

/**
 * Dialog for the guild crypt difficulty and attack limit. The limit is sent to the server when
 * the dialog closes with it changed.
 */
public final class CryptScreen extends ResourceDialog {

	/**
	 * Package-private so CryptEntryListener can read its level when a difficulty is tapped. It is
	 * assigned in the constructor before any listener can fire.
	 */
	DifficultySelector selector;

	public CryptScreen() {
		super(AboutLabels.aboutItem336);

		Table contentTable = new Table();
		ScrollPane pane = new ScrollPane(contentTable);
		// Horizontal scrolling is off and vertical scrolling is on, so a long difficulty list
		// scrolls while the width follows the panels.
		pane.setScrollingDisabled(true, false);

		Stack infoBackground = WidgetFactory.panelBackground(skin);
		// INFO PANEL
		{
			Table contentTable1 = new Table();

			// NUM ATTACKS SELECTOR
			{
				TextLabel difficultyLabel = WidgetFactory.headingLabelSized(AboutLabels.aboutItem337, 14);
				selector = new DifficultySelector(this, skin);

				contentTable1.add(difficultyLabel).expandX().fillX().left().padLeft(UiHelper.scaleDp(8))
						.padBottom(UiHelper.scaleDp(5)).padTop(UiHelper.scaleDp(5));
				contentTable1.row();
				contentTable1.add(selector).expandX().padBottom(UiHelper.scaleDp(10));
			}

			infoBackground.add(contentTable1);
		}

		Stack resourceBackground = WidgetFactory.panelBackground(skin);
		// RESOURCE PANEL
		{
			Table resourcePool = new Table();

			TextLabel poolLabel = WidgetFactory.headingLabelSized(AboutLabels.AssetRef16, 14);
			resourcePool.add(poolLabel).expandX().left().padLeft(UiHelper.scaleDp(8)).padTop(UiHelper.scaleDp(5))
					.padBottom(UiHelper.scaleDp(5));
			resourcePool.row();

			// Counts depend on the member count at build time, so they do not refresh while the
			// dialog stays open.
			for (StarLevel crypt : CryptStats.getUnlockedDifficulties()) {

				int legionCount = CryptStats.getLegionCount(crypt, com.prirevik.voxelgo.GameHolder.game.getGuild().getData().memberCount);
				int tokenCount = CryptStats.calculateTokens(crypt, com.prirevik.voxelgo.GameHolder.game.getGuild().getData().memberCount);

				// A difficulty is listed only when both counts are positive. A zero or negative
				// result from either call drops the whole row instead of showing a gray button.
				if (legionCount <= 0 || tokenCount <= 0) {
					continue;
				}

				int myCrypt = com.prirevik.voxelgo.GameHolder.getPerkValue(com.prirevik.voxelgo.GameHolder.game.getGuild(), GuildPerk.MAX_CRYPT_DIFFICULTY);
				// Difficulties are 1-based against the perk value. With a perk of 2, ordinals 0
				// and 1 stay unlocked and ordinal 2 (difficulty 3) is locked.
				boolean locked = crypt.ordinal() + 1 > myCrypt;

				// Locking turns the button gray. The tap listener below is attached only when the
				// difficulty is unlocked.
				Button button = WidgetFactory.sizedColorButton(skin, DisplayStrings.getDifficultyName(crypt), 12, locked ? StandardButtonTheme.GRAY : StandardButtonTheme.BLUE);
				if (!locked) {
					button.addListener(new CryptEntryListener(this, crypt));
				}

				Table info = new Table();
				TextLabel contentLabel = WidgetFactory.contentLabelSized(AboutLabels.aboutItem333.format(legionCount), 12);
				TextLabel contentLabel2 = WidgetFactory.contentLabelSized(AboutLabels.aboutItem334.format(tokenCount), 12);
				info.add(contentLabel).expandX().left();
				info.row();
				info.add(contentLabel2).expandX().left();

				Table join = new Table();
				join.add(button).width(UiHelper.scaleDp(130)).expandX().left().padLeft(UiHelper.scaleDp(5));
				join.add(info).left().padLeft(UiHelper.scaleDp(10));

				resourcePool.add(join).pad(UiHelper.scaleDp(5)).padBottom(UiHelper.scaleDp(10));
				resourcePool.row();
			}

			resourceBackground.add(resourcePool);
		}

		contentTable.add(infoBackground).expandX().fillX().padBottom(UiHelper.scaleDp(5)).padTop(UiHelper.scaleDp(5));
		contentTable.row();
		contentTable.add(resourceBackground);

		// The pane is capped at 73 percent of screen height, and the negative top pad pulls it 8
		// dp closer to the content above.
		topContent.add(pane).padTop(UiHelper.scaleDp(-8)).height(UiHelper.percentOfHeight(73));
	}

	@Override
	public void onOpened() {
		super.onOpened();
		// Sends only when the selector value differs from r, then copies it into r, so a later
		// close with no change sends nothing.
		if (com.prirevik.voxelgo.GameHolder.game.getGuild().getData().cryptMaxAttacks != selector.level) {
			EditGuildCryptSettingsMessage msg = new EditGuildCryptSettingsMessage();
			msg.guildId = com.prirevik.voxelgo.GameHolder.game.getGuild().getData().basicInfo.guildId;
			// Only the attack limit differs here, so the stored difficulty is resent as it is.
			msg.cryptDifficulty = com.prirevik.voxelgo.GameHolder.game.getGuild().getData().cryptDifficulty;
			msg.cryptMaxAttacks = selector.level;
			com.prirevik.voxelgo.GameHolder.game.getNetwork().send(msg);
			com.prirevik.voxelgo.GameHolder.game.getGuild().getData().cryptMaxAttacks = selector.level;
		}
	}

	@Override
	protected boolean isTopAligned() {
		return true;
	}
}
