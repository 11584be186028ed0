/*
 * Answers a tap on a currency meter by playing the plus-button sound and reporting the press to
 * the tutorial. It then opens the purchasing screen for DIAMONDS, or a get-resource prompt for any
 * other resource type.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class CurrencyMeterClickListener extends ClickTapListener {
	private CurrencyMeter meter;

	CurrencyMeterClickListener(CurrencyMeter x) {
		super();
		meter = x;

	}

	@Override
	public void onTap(InputEvent event) {
		com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_plus_button);
		// The tutorial is told of the press before navigation starts.
		TutorialEventBuilder.firePressButton(meter);
		if (meter.type == ResourceType.DIAMONDS) {
			UINavHelper.navigateTo(ScreenType.PURCHASING, "DiamondMeter");
		} else
			UINavHelper.showGetResourcePrompt(meter.type, "MainMenu", null);
	}
}
