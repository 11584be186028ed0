package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.EditGuildCryptSettingsMessage;

final class CryptEntryListener extends ClickTapListener {
	private CryptScreen screen;
	private StarLevel crypt;

	CryptEntryListener(CryptScreen s, StarLevel l) {
		screen = s;
		crypt = l;
	}

	@Override
	public void onTap(InputEvent event) {
		// Ordinal 0 maps to difficulty 1. r is set before the screen closes below, so its close hook
		// finds no change and sends no second message.
		com.prirevik.voxelgo.GameHolder.game.getGuild().getData().cryptDifficulty = crypt.ordinal() + 1;
		com.prirevik.voxelgo.GameHolder.game.getGuild().getData().cryptMaxAttacks = screen.selector.level;
		EditGuildCryptSettingsMessage msg = new EditGuildCryptSettingsMessage();
		msg.guildId = com.prirevik.voxelgo.GameHolder.game.getGuild().getData().basicInfo.guildId;
		msg.cryptDifficulty = crypt.ordinal() + 1;
		msg.cryptMaxAttacks = screen.selector.level;
		com.prirevik.voxelgo.GameHolder.game.getNetwork().send(msg);
		screen.close();
	}
}
