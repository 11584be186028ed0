/*
 * Shows the config screen's environment and custom seed as buttons in a two-row table. The
 * environment button starts with the enum constant's name and passes clicks to
 * CombatSimConfigScreen.updateEnvironment through ToggleEnvironmentListener. The seed button opens
 * a SeedDialog through EditSeedListener, and the label is rewritten once a seed is set.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;

public final class SpecialOptionsDialog extends ResourceDialog {
	/**
	 * Read by EditSeedListener, SeedChosenCallback and ToggleEnvironmentListener to reach the
	 * screen's seed and environment.
	 */
	final CombatSimConfigScreen screen;
	
	public SpecialOptionsDialog(CombatSimConfigScreen scr) {
		super("Special Options");
		this.screen = scr;
		TextLabel envLabel = WidgetFactory.contentLabel("Environment:");
		final LabeledButton envButton = WidgetFactory.sizedColorButton(skin, scr.environment.name(), 12, StandardButtonTheme.BLUE);
		envButton.addListener(new ToggleEnvironmentListener(this, scr, envButton));
		TextLabel seedLabel = WidgetFactory.contentLabel("Custom Seed:");
		String seedStr = Long.toString(this.screen.seed);
		// Long seeds are cut to 16 characters for the button label
		seedStr = seedStr.substring(0, Math.min(seedStr.length(), 16)) + (seedStr.length() > 16 ? "..." : "");
		// A short seed such as 42 is shown unchanged.
		LabeledButton seedButton = WidgetFactory.sizedColorButton(skin, seedStr, 12, StandardButtonTheme.BLUE);
		seedButton.addListener(new EditSeedListener(this, scr, seedButton));
		this.topContent.add(envLabel).padRight(UiHelper.scaleDp(10));
		this.topContent.add(envButton);
		this.topContent.row();
		this.topContent.add(seedLabel).padRight(UiHelper.scaleDp(10));
		this.topContent.add(seedButton);
	}
}
