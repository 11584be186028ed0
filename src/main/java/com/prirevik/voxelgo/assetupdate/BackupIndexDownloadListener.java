/*
 * Handles the fallback index download that starts after the primary index fails. On success it
 * parses the file with the shared IndexParser, and on failure it ends the update through the
 * callback; no timing report is sent either way.
 */
package com.prirevik.voxelgo.assetupdate;

import static com.prirevik.voxelgo.assetupdate.CategoryUpdater.log;

final class BackupIndexDownloadListener implements DownloadListener {
	private CategoryUpdater owner;

	BackupIndexDownloadListener(CategoryUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String url, String local, String finalPath) {
		if (owner.cancelled) {
			return;
		}

		log("have backup index file");
		owner.indexDownloaded = true;
		owner.downloader.readLines(finalPath, owner.indexParser);
	}

	@Override
	public void onProgress(int totalPercent, int filePercent, long downloadedBytes, long totalBytes) {
		if (owner.cancelled) {
			return;
		}
	}

	@Override
	public void onFailure() {
		if (owner.cancelled) {
			return;
		}

		log("backup index file download failed");
		owner.indexDownloaded = false;
		owner.callback.onFailure();
	}

}
