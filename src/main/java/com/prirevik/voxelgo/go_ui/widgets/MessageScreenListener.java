/*
 * On a change event, asks ArenaScreen to show a promotion for the type stored in the ArenaInfo
 * given at construction; that data must be non-null when the event fires.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.screens.ArenaScreen;
import com.prirevik.voxelgo.network.messages.ArenaInfo;

final class MessageScreenListener extends ChangeListener {

	private ArenaInfo messageData;
	
	MessageScreenListener(ArenaRankPanel panel, ArenaInfo data) {
		super();
		this.messageData = data;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		ArenaScreen.maybeShowPromotion(messageData.type);		
	}
	
}
