package com.prirevik.voxelgo.assetupdate;

import com.prirevik.voxelgo.GameContext;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.LevelConstants;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.ReleaseChannel;
import com.prirevik.voxelgo.localization.DeviceInfo;
import com.prirevik.voxelgo.network.NetworkClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles updating of asset categories
 */
public final class CategoryUpdater {
	/**
	 * All updater classes log under this one tag.
	 */
	public static void log(String s) {
		Gdx.app.log("CategoryUpdater", s);
	}

	/**
	 * Categories to fetch, matched against the index "Category" column by enum name.
	 */
	List<LoadPhase> categories = new ArrayList<LoadPhase>();
	List<LoadPhase> enabledCategories = new ArrayList<LoadPhase>();

	/**
	 * Set the list of categories that need to be downloaded
	 */
	public final void setCategories(List<LoadPhase> list) {
		// Stores the caller's list itself, so cancel() also clears the list passed in here.
		this.categories = list;
	}

	/**
	 * Set the list of categories that are downloaded again even if already downloaded
	 */
	public final void setEnabledCategories(List<LoadPhase> list) {
		// Archives of these categories are queued even when prefs already record their URL.
		this.enabledCategories = list;
	}

	final Preferences prefs;

	/**
	 * Number of archives in this update
	 */
	int totalArchives = 0;

	/**
	 * Number of archives we downloaded so far
	 */
	int completedArchives = 0;

	DownloadListener indexListener;

	/**
	 * Receives the index one line at a time from readLines, then onFailed once reading ends.
	 */
	LineListener indexParser;

	private DownloadListener archiveListener;

	GameMain app;
	FileDownloader downloader;
	DeviceInfo deviceInfo;
	NetworkClient messageSender;
	DownloadListener backupIndexListener;
	UpdateCallback callback;
	String version = "";
	String branch;
	String indexType;
	String archiveType;
	String backupIndexType;
	String backupArchiveType;
	boolean indexDownloaded = false;

	/**
	 * The head entry stays queued until its download succeeds, so after a failure it is still
	 * first.
	 */
	List<ArchiveEntry> archiveQueue = new ArrayList<ArchiveEntry>();

	/**
	 * Total number of bytes we need to download
	 */
	long totalBytes = 0;

	/**
	 * Total number of bytes completed so far
	 */
	long completedBytes = 0;

	/**
	 * True if the network updater has been cancelled
	 */
	boolean cancelled = false;

	long indexSize;
	long startTime;
	/**
	 * File size from the latest archive progress callback, reported in the timing message.
	 */
	long archiveDownloaded;
	long archiveStartTime;

	/**
	 * Fields are read by the listener classes, so they are package-private rather than private.
	 */
	public CategoryUpdater() {
		indexListener = new IndexDownloadListener(this);
		backupIndexListener = new BackupIndexDownloadListener(this);
		indexParser = new IndexParser(this);
		archiveListener = new ArchiveDownloadListener(this);

		app = GameHolder.game;
		downloader = new FileDownloader(GameContext.getDownloadDirectory(), new ExceptionReporter());
		deviceInfo = app.getPlatformInfo();
		messageSender = app.getNetwork();

		// MODE_B uses one fixed prefs name; otherwise each live environment keeps its own record
		// of downloaded archives.
		String prefsName = GameConfig.defaultKind == LevelConstants.MODE_B ? "voxelgo_archive_prefs" : "voxelgo_archive_prefs_" + GameConfig.liveEnvironment;
		prefs = Gdx.app.getPreferences(prefsName);
	}

	/**
	 * Set the listener to notify of events
	 */
	public final void setListener(UpdateCallback value) {
		this.callback = value;
	}

	/**
	 * Start downloading the given categories.
	 * @param url the URL to load the index file from
	 */
	public final void start(String url, String version) {
		// The callback must already be set through setListener, since empty input reports
		// onComplete right away.
		if ((categories == null) || (categories.size() == 0)) {
			log("nothing to download, update complete");
			callback.onComplete();
			return;
		}

		if (downloader == null) {
			log("downloader is null");
			callback.onFailure();
			return;
		}

		this.version = version;

		log("checking for updates: " + categories);

		// Rows whose Environment is not this branch are dropped when the index is parsed.
		branch = ReleaseChannel.BETA.name();
		if (GameConfig.liveEnvironment.isSecure()) {
			branch = ReleaseChannel.LIVE.name();
		}
		indexType = app.getScreenDensity(false).name();
		archiveType = GameMain.getCompressionFormat(false).name();
		// The backup density and compression are used for streamed and persistent categories, not
		// for the backup index.
		backupIndexType = app.getScreenDensity(true).name();
		backupArchiveType = GameMain.getCompressionFormat(true).name();
		totalBytes = 0;
		completedBytes = 0;

		log("getting index: " + url);

		startTime = System.currentTimeMillis();
		indexSize = 0;
		downloader.download(url, indexListener);
	}

	/**
	 * Stop everything and clear the queued work.
	 */
	public final void cancel() {
		log("cancelling...");
		// Nothing in this class clears this flag, so every later listener callback and
		// startArchives call is ignored.
		cancelled = true;

		indexDownloaded = false;
		archiveQueue.clear();
		totalArchives = 0;
		completedArchives = 0;
		categories.clear();
		enabledCategories.clear();

		if (downloader != null) {
			downloader.cancel();
		}
		
		if (callback != null) {
			callback.onCancel();
		}
	}

	/**
	 * Starts downloading the queued archives once the index has been read
	 */
	public final void startArchives() {
		if (cancelled) {
			log("not downloading archives because of cancel");
			return;
		}

		if (!indexDownloaded) {
			log("not downloading archives because we did not download the index");
			return;
		}

		long bytesOfData = 0;
		for (ArchiveEntry entry : archiveQueue) {
			bytesOfData += entry.size;
		}

		// Uses decimal megabytes: 12,500,000 bytes gives 12, which reaches the limit of 10.
		int megabytesOfData = (int) (bytesOfData / (1000 * 1000));

		boolean shouldRestrict = GameHolder.game.getPlatformServices().shouldRestrictDataUsage();
		// Large downloads on a restricted connection are not started here; continueDownload starts
		// them without this check.
		if (shouldRestrict && !archiveQueue.isEmpty() && megabytesOfData >= 10) {
			GameHolder.game.postOnMainThread(bytesOfData);
		} else {
			log("Starting download of " + archiveQueue.size() + " archives...");
			downloadNextArchive();
		}
	}

	/**
	 * Continues downloading the queued archives
	 */
	public final void continueDownload() {
		downloadNextArchive();
	}

	final void downloadNextArchive() {
		if (archiveQueue.size() == 0) {
			log("update complete");
			callback.onComplete();
			return;
		}
		
		ArchiveEntry entry = archiveQueue.get(0);

		archiveStartTime = System.currentTimeMillis();
		archiveDownloaded = 0;
		downloader.downloadSized(entry.url, entry.size, archiveListener);
	}
}
