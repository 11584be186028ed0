/*
 * Change listener for a purchase control. Each change event calls PurchasingScreen.doPurchase with
 * the stored message, the payload's product id and a newly generated random UUID string.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;
import com.prirevik.voxelgo.network.messages.IAPProductMessage;

import java.util.UUID;

final class SendUuidListener extends ChangeListener {
	private String message;
	private IAPProductMessage payload;

	SendUuidListener(final PurchaseRowPanel purchaseListener,
			String message,
			IAPProductMessage payload) {
		this.message = message;
		this.payload = payload;
	}

	/**
	 * The UUID is made per event, so two change events send two different identifiers.
	 */
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// Perform the purchase!
		PurchasingScreen.doPurchase(message, payload.productId, UUID.randomUUID().toString());
	}
}
