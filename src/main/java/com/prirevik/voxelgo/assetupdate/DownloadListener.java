package com.prirevik.voxelgo.assetupdate;

/**
 * The listeners in this package ignore every callback once their updater has been cancelled.
 */
public interface DownloadListener {
	/**
	 * 
	 * @param url the download url
	 * @param local the local name the file was saved as
	 * @param path the path to the saved file
	 */
	void onSuccess(String url, String local, String path);

	/**
	 * Called periodically when files are downloaded
	 * @param totalPercent percent of completion, 0-100
	 * @param filePercent percent of completion of the file
	 * @param downloadedBytes total bytes downloaded
	 * @param filesize file size in bytes
	 */
	void onProgress(int totalPercent, int filePercent, long downloadedBytes, long filesize);
	/**
	 * Called instead of onSuccess when the download does not complete.
	 */
	void onFailure();
}
