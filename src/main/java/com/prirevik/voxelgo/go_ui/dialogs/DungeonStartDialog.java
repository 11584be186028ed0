/*
 * Builds the dialog shown before entering a dungeon. A panel stacks the torch limit text and the
 * depth with a stairs icon, with the reset progress counter overlaid in the bottom-right corner.
 * Below it sits a bar with Skip and Start buttons. Skip only closes the dialog, through
 * DismissClickListener. Start goes through StartDungeonClickListener, which sends the reset
 * request, notifies the optional DungeonStartListener and closes the dialog. Torch and reset
 * figures are read from DungeonHelper once, in the constructor.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonInfoMessage;
import com.prirevik.voxelgo.GameHolder;

public final class DungeonStartDialog extends ResourceDialog {
	/**
	 * This may be null; StartDungeonClickListener checks for null before calling it.
	 */
	DungeonStartListener listener;

	public DungeonStartDialog(DungeonInfoMessage info) {
		// A null message falls back to endless mode at depth 1.
		this(info == null ? BattleMode.DUNGEON_ENDLESS : info.gameMode, info == null ? 1 : info.depth);
	}

	private DungeonStartDialog(BattleMode mode, int depth) { this(mode, depth, null); }

	public DungeonStartDialog(BattleMode mode, int depth, DungeonStartListener dsl) {
		super(AboutLabels.DUNGEON_START_TITLE);

		this.listener = dsl;

		Button skip = WidgetFactory.blueButton(skin, AboutLabels.SKIP);
		skip.addListener(new DismissClickListener(this));

		Button goButton = WidgetFactory.colorButton(skin, AboutLabels.START, StandardButtonTheme.GREEN);
		goButton.addListener(new StartDungeonClickListener(this, mode));

		Table buttonBar = new Table();
		buttonBar.add(skip).uniformX().expandX().fillX();
		// An empty expanding cell pushes the two buttons to opposite edges, and uniformX gives
		// both buttons the same width.
		buttonBar.add().expandX();
		buttonBar.add(goButton).uniformX().expandX().fillX();

		// Center table
		Table tier = new Table();

		Image stairs = new Image(skin.getDrawable("external_dungeon/external_dungeon/stairs"));
		tier.add(stairs).size(UiHelper.scaleDp(25f));
		tier.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(depth), 16));

		// The torch limit depends on the player, the guild and the mode together.
		int torches = DungeonHelper.getTorchLimit(GameHolder.game.getPlayer(), GameHolder.game.getGuild(), mode);
		Table splash = new Table();
		splash.pad(UiHelper.scaleDp(5f));
		splash.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.TORCH_LIMIT_INFO.format(LocalizedStrings.formatAbbreviated(torches)),
			14,
			Align.center)).expandX().fillX();

		splash.row();
		splash.add(tier).padTop(UiHelper.scaleDp(15f));

		Table resetTable = new Table();
		int progress = DungeonHelper.getResetProgress(GameHolder.game.getPlayer(), mode);
		int limit = DungeonHelper.getResetCount(GameHolder.game.getPlayer(), mode);
		resetTable.add(WidgetFactory.contentLabelSized(AboutLabels.RESET_PROGRESS.format(UiHelper.formatCompactInt(progress),
			UiHelper.formatCompactInt(limit),
			"white"), 14));
		resetTable.add(new Image(skin.getDrawable("common/common/icon_refresh"))).padLeft(UiHelper.scaleDp(3f)).size(UiHelper.scaleDp(20));
		Table innerResetTable = new Table();
		// Expanding the cell and anchoring it bottom-right pins the counter to the lower right
		// corner. Because the table shares the Stack with the splash, the counter draws over it.
		innerResetTable.add(resetTable).expand().bottom().right().padBottom(UiHelper.scaleDp(5f)).padRight(UiHelper.scaleDp(5f));
		Stack panel = WidgetFactory.panelBackground(skin);
		panel.add(splash);
		panel.add(innerResetTable);
		this.topContent.add(panel).colspan(2).expandX().fillX();
		this.topContent.row();
		this.topContent.add(buttonBar).expandX().fillX().padTop(UiHelper.scaleDp(10));
	}
}
