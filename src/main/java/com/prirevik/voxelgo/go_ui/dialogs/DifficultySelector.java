/*
 * Shows the guild's crypt attack limit between a minus and a plus button on a thick panel
 * background. The limit lives in the package-private level field. That field starts from the guild
 * data, is stepped by the two hold listeners, and is read by CryptScreen and CryptEntryListener.
 * Code that changes level must call updateLabel afterwards so the text follows.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

public final class DifficultySelector extends Table {
	/**
	 * The initial 5 is always replaced by the guild's stored limit in the constructor.
	 */
	int level = 5;
	private Label levelLabel;

	public DifficultySelector(CryptScreen parent, AtlasSkin skin) {
		level = com.prirevik.voxelgo.GameHolder.game.getGuild().getData().cryptMaxAttacks;
		levelLabel = WidgetFactory.contentLabelColored(Integer.toString(com.prirevik.voxelgo.GameHolder.game.getGuild().getData().cryptMaxAttacks), 18, "bright_blue");
		levelLabel.setAlignment(Align.center);
		// Both buttons are 1.5 times the label's preferred height wide. Their height comes from
		// UiHelper.getScaledHeight applied to the plus button's up drawable, and the minus button
		// reuses the same size.
		float selectorButtonSize = levelLabel.getPrefHeight() * 1.5f;

		Button plus = WidgetFactory.iconButton(skin, UiHelper.scaleDp(20), "common/common/icon_buy_plus", CircularButtonTheme.GREEN);
		plus.addListener(new DifficultyIncrementListener(this, plus, parent));
		Button minus = WidgetFactory.iconButton(skin, UiHelper.scaleDp(20), "common/common/icon_minus", CircularButtonTheme.RED);
		minus.addListener(new DifficultyDecrementListener(this, minus, parent));

		Table selector = new Table();
		selector.pad(UiHelper.scaleDp(5));
		// The -1 dp top and bottom pads on all three cells pull the row slightly tighter than the
		// buttons' own bounds.
		selector.add(minus).size(selectorButtonSize, UiHelper.getScaledHeight(plus.getStyle().up, selectorButtonSize))
				.pad(UiHelper.scaleDp(-1), 0, UiHelper.scaleDp(-1), 0);
		selector.add(levelLabel).width(UiHelper.percentOfWidth(20)).pad(UiHelper.scaleDp(-1), 0, UiHelper.scaleDp(-1), 0);
		selector.add(plus).size(selectorButtonSize, UiHelper.getScaledHeight(plus.getStyle().up, selectorButtonSize))
				.pad(UiHelper.scaleDp(-1), 0, UiHelper.scaleDp(-1), 0);

		Stack mainStack = new Stack();
		Image background = new Image(skin.getDrawable("base/panels/panel_thick"));
		mainStack.add(background);
		mainStack.add(selector);
		add(mainStack);

		// The raw number set on the label earlier is replaced here, so a stored limit of 0 ends up
		// showing the aboutItem335 text instead.
		updateLabel();
	}

	final void updateLabel() {
		if (level == 0) {
			levelLabel.setText(AboutLabels.aboutItem335);
		} else {
			levelLabel.setText(UiHelper.formatCompactInt(level));
		}
	}
}
