/*
 * Downloads the owner's archive queue one entry at a time. Each success marks the archive in
 * preferences, sends a timing report, pops the queue head and fetches the next entry. Progress
 * events are turned into an overall percentage for the callback. Every handler returns early once
 * the owner is cancelled.
 */
package com.prirevik.voxelgo.assetupdate;

import static com.prirevik.voxelgo.assetupdate.CategoryUpdater.log;

import com.prirevik.voxelgo.network.messages.DownloadTimeMessage;

final class ArchiveDownloadListener implements DownloadListener {

	private CategoryUpdater owner;
	
	ArchiveDownloadListener(CategoryUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String url, String local, String finalPath) {
		if (owner.cancelled) {
			return;
		}

		log("completed " + local);
		// The key is the URL joined directly to the local name, and it is flushed at once so the
		// mark is stored immediately.
		String key = url + local;
		log("adding to prefs: " + key);
		owner.prefs.putBoolean(key, true);
		owner.prefs.flush();
		
		DownloadTimeMessage message = new DownloadTimeMessage();
		if (owner.deviceInfo.isInitialized()) {
			message.deviceID = owner.deviceInfo.getDeviceID();
			if( owner.deviceInfo.getNetworkType()==null) message.connectionType = "NULL";
			else message.connectionType = owner.deviceInfo.getNetworkType();			
		}
		message.content = DownloadType.ARCHIVE.toString();
		message.contentSize = owner.archiveDownloaded;
		message.successful = true;
		// downloadNextArchive reset the start time and downloaded size, so duration and size cover
		// this archive only.
		message.duration = System.currentTimeMillis() - owner.archiveStartTime;
		message.reason = owner.version;
		if( owner.messageSender != null) owner.messageSender.send(message);

		// The entry must be popped before downloadNextArchive, which always fetches index 0, and
		// the count must rise first for the size-free percentage in onProgress.
		owner.archiveQueue.remove(0);
		owner.completedArchives++;
		owner.downloadNextArchive();
	}

	@Override
	public void onProgress(int totalPercent, int filePercent, long downloadedBytes, long totalBytes) {
		if (owner.cancelled) {
			return;
		}

		owner.archiveDownloaded = totalBytes;
		
		// make sure we don't divide by zero
		if (owner.totalBytes > 0) {
			// first we need to figure out the part of this that's been downloaded
			long bytesDownloadedSoFar = owner.completedBytes;
			// add the in-progress bytes
			bytesDownloadedSoFar += downloadedBytes;
			// With known sizes: completedBytes 100, this file at 50 bytes and an index total of
			// 200 gives 150/200, reported as 75. Once the file reports 100 percent, its size is
			// folded into completedBytes.
			if (totalPercent == 100) {
				owner.completedBytes += totalBytes;
			}

			// how far along is that?  we want a percentage
			float pctDone = (float)bytesDownloadedSoFar / owner.totalBytes;
			// that's a percentage but we want an int between 0 and 100
			int totalPercentAll = (int)(pctDone * 100f);
			// almost ready to report!  last thing is the total bytes we had to download
			long totalBytesAll = owner.totalBytes;

			owner.callback.onProgress(totalPercentAll, bytesDownloadedSoFar, totalBytesAll);
		} else {
			// Without sizes each archive gets an equal share. With 4 archives, 1 done,
			// totalPercent 60 and filePercent 40, the file part is 30+20=50, scaled to 12, plus 25
			// for the finished archive, giving 37.
			int filePercentAll = (int)(0.5f * totalPercent) + (int)(0.5f * filePercent);
			float filesDoneF = (float)owner.completedArchives / owner.totalArchives;
			int archivePercent = (int)(filesDoneF * 100);
			filePercentAll = (int)((float) filePercentAll / (float) owner.totalArchives);
			int percent = filePercentAll + archivePercent;
	
			owner.callback.onProgress(percent, downloadedBytes, totalBytes);
		}
	}

	@Override
	public void onFailure() {
		if (owner.cancelled) {
			return;
		}
		
		log("archive download failed");

		DownloadTimeMessage message = new DownloadTimeMessage();
		if (owner.deviceInfo.isInitialized()) {
			message.deviceID = owner.deviceInfo.getDeviceID();
			if( owner.deviceInfo.getNetworkType()==null) message.connectionType = "NULL";
			else message.connectionType = owner.deviceInfo.getNetworkType();
		}
		message.content = DownloadType.ARCHIVE.toString();
		message.contentSize = owner.archiveDownloaded;
		message.successful = false;
		message.duration = System.currentTimeMillis() - owner.archiveStartTime;
		message.reason = owner.version;
		if( owner.messageSender != null) owner.messageSender.send(message);
		
		// The failed entry stays at index 0 of the queue, so continueDownload retries it.
		owner.callback.onFailure();
	}
}
