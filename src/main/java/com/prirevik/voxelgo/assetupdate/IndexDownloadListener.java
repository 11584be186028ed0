/*
 * Handles the primary index download. On success it parses the file into the archive queue and
 * reports the elapsed time. On failure it reports the failure and retries from the backup content
 * URL through the backup listener. Progress events only record the index size.
 */
package com.prirevik.voxelgo.assetupdate;

import static com.prirevik.voxelgo.assetupdate.CategoryUpdater.log;

import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.network.messages.DownloadTimeMessage;

final class IndexDownloadListener implements DownloadListener {
	private CategoryUpdater owner;

	IndexDownloadListener(CategoryUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String url, String local, String finalPath) {
		if (owner.cancelled) {
			return;
		}

		log("have index file");
		owner.indexDownloaded = true;
		// readLines parses in this thread and normally ends by calling the parser's onFailed, so
		// the queue is built and onStart or onComplete has fired before the timing message is
		// sent. The reported duration therefore includes parsing.
		owner.downloader.readLines(finalPath, owner.indexParser);
		DownloadTimeMessage message = new DownloadTimeMessage();
		if (owner.deviceInfo.isInitialized()) {
			message.deviceID = owner.deviceInfo.getDeviceID();
			if( owner.deviceInfo.getNetworkType()==null) message.connectionType = "NULL";
			else message.connectionType = owner.deviceInfo.getNetworkType();	
		}
		message.content = DownloadType.INDEX.toString();
		message.contentSize = owner.indexSize;
		message.successful = true;
		message.duration = System.currentTimeMillis() - owner.startTime;
		if( owner.messageSender != null) owner.messageSender.send(message);		
	}

	@Override
	public void onProgress(int totalPercent, int filePercent, long downloadedBytes, long totalBytes) {
		if (owner.cancelled) {
			return;
		}

		// only the index size is tracked, no progress is reported
		owner.indexSize = totalBytes;
	}

	@Override
	public void onFailure() {
		if (owner.cancelled) {
			return;
		}

		log("index file download failed");
		
		DownloadTimeMessage message = new DownloadTimeMessage();
		if (owner.deviceInfo.isInitialized()) {
			message.deviceID = owner.deviceInfo.getDeviceID();
			if( owner.deviceInfo.getNetworkType()==null) message.connectionType = "NULL";
			else message.connectionType = owner.deviceInfo.getNetworkType();	
		}
		message.content = DownloadType.INDEX.toString();
		message.contentSize = owner.indexSize;
		message.successful = false;
		message.duration = System.currentTimeMillis() - owner.startTime;
		if( owner.messageSender != null) owner.messageSender.send(message);

    	// The backup listener uses the same parser, so a successful fallback builds the queue the
    	// same way.
    	String backup = GameMain.getBackupContentUrl();
		log("getting backup index: " + backup);
        owner.downloader.download(backup, owner.backupIndexListener);
	}
}
