/*
 * On an in-app products message, stores it as the client's bootUpdate, refreshes the products with
 * false, then queues the same message on the client so it can be handled again later.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.MessageListener;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.IAPProductsMessage;

final class IAPProductsHandler implements MessageListener {
	private GameMain client;

	IAPProductsHandler(GameMain client) {
		this.client = client;
	}

	@Override
	public final void onReceive(com.prirevik.grunt.net.Connection connection, Message message) {
		IAPProductsMessage iapMessage = (IAPProductsMessage) message;
		this.client.bootUpdate = iapMessage;
		this.client.updateProducts(false);
		this.client.queueMessage(iapMessage);
	}
}
