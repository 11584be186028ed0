package com.prirevik.voxelgo.assetupdate;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.localization.ClientErrorType;

/**
 * Reports errors that cannot be shown to the user as silent exceptions.
 */
final class ExceptionReporter implements ErrorListener {

	@Override
	public void onError(Throwable cause) {
		// Before the app or platform services exist, the error is dropped without being reported.
		GameMain app = GameHolder.game;
		if (app != null) {
			PlatformBridge ps = app.getPlatformServices();
			if (ps != null) {
				ps.handleSilentException(cause, ClientErrorType.CONTENT_DOWNLOAD);
			}
		}
	}
}
