/*
 * Replaces the client's player state with a full resync from the server. It then rebuilds what
 * depends on that state: mail, known users, chest limit, cell settings, event set and tournament
 * results. The monthly-diamond flag, level and diamond count are captured before the swap, and a
 * count event is posted only for each one that changed. Last, it swaps any queued sync for this
 * one, refreshes the current screen and sends the local stat versions so the server can return
 * updated stats.
 */
package com.prirevik.voxelgo;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.GetUpdatedStats;
import com.prirevik.voxelgo.network.messages.PlayerSyncMessage;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;

final class ResyncHandler implements MessageListener {
	private GameMain client;

	ResyncHandler(GameMain client) {
		this.client = client;
	}

	@Override
	public final void onReceive(com.prirevik.grunt.net.Connection connection, Message message) {
		PlayerSyncMessage resyncMessage = (PlayerSyncMessage) message;
		// These three readings must be taken before playerState is replaced below. Read
		// afterwards, the new state would be compared with itself and no change events would fire.
		boolean monthlyDiamonds = client.playerState.getSettingValue(PlayerFlag.MONTHLY_DIAMOND_DAYS) > 0;
		int prevLevel = client.playerState.getSize();
		int prevDiamonds = client.playerState.getCurrencyAmount(ResourceType.DIAMONDS);
		// Everything from here on reads the new state object, not the one captured above.
		client.playerState = GameHelper.buildAccountState(resyncMessage.header, resyncMessage.extraState, "resync");
		client.socialProfile = resyncMessage.inventory;
		client.playerState.setMails(resyncMessage.entries);
		client.gameDataStore.setKnownUsers(client.playerState.getProfileData().countsById.keySet());
		client.loadChestLimit();
		// The settings delta goes onto the cells of the freshly built state, after the known users
		// and chest limit have been loaded from it.
		GameHelper.applyStateDelta(client.playerState.getCells(), resyncMessage.settings);
		EventManager.setEventSet(resyncMessage.data, client.playerState.getBonusCount());
		DailySignin.resetIfExpired(client.playerState);
		EventBus.post(EventFactory.newSimpleEvent());
		// Cleared first so that cohorts missing from this resync keep no old results; if a
		// cohortID repeats, its last entry wins.
		client.playersById.clear();

		for (RoyalTournamentResult data : resyncMessage.entries2) {
			client.playersById.put(data.cohortID, data);
		}

		// true when the monthly diamond status changed with the resync
		monthlyDiamonds = monthlyDiamonds != client.playerState.getSettingValue(PlayerFlag.MONTHLY_DIAMOND_DAYS) > 0;
		if (monthlyDiamonds) {
			EventBus.post(EventFactory.newCountEvent(client.playerState, CurrencyIds.MONTHLY_DIAMONDS));
		}

		// getSize is compared as the level, so a change in its value posts the LEVEL count event.
		if (prevLevel != client.playerState.getSize()) {
			EventBus.post(EventFactory.newCountEvent(client.playerState, CurrencyIds.LEVEL));
		}
		if (prevDiamonds != client.playerState.getCurrencyAmount(ResourceType.DIAMONDS)) {
			EventBus.post(EventFactory.newCountEvent(client.playerState, CurrencyIds.DIAMONDS));
		}

		// Any older sync still waiting in the queue is dropped, so only this latest one is
		// handled.
		client.removePendingMessages(PlayerSyncMessage.class);
		client.queueMessage(resyncMessage);
		BaseScreen screen = client.screenManager.getCurrentScreen();
		// Widgets are refreshed only when a screen is showing; with none, the skip is silent.
		if (screen != null) {
			screen.refreshWidgets();
		}
		// Carries every timestamp StatsRegistry holds, so the reply can be checked against local
		// versions.
		GetUpdatedStats updateMessage = new GetUpdatedStats();
		updateMessage.statVersions.putAll(StatsRegistry.getTimestamps());
		client.getNetwork().send(updateMessage);
	}
}
