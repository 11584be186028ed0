package com.prirevik.voxelgo.assetupdate;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LevelConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Class to download a file and put it in a specific location. This is all managed in its own thread,
 * to keep things off the UI/main thread.
 * 
 * Notifies {@link DownloadListener} as it progresses.
 */
public final class FileDownloader {

	private DownloadTask task;
	private String baseDirectory;
	private ErrorListener errorListener;

	/**
	 * 
	 * @param baseDirectory
	 * @param errorListener optional, will be notified of any errors that happen
	 */
	public FileDownloader(String baseDirectory, ErrorListener errorListener) {
		this.baseDirectory = baseDirectory;
		this.errorListener = errorListener;
	}

	/**
	 * Downloads the file at the given url.
	 * 
	 * Will notify the listener through the approriate methods as the download is in progress.
	 * @param url file at URL
	 * @param listener to be notified of the file progress or failure
	 */
	public void download(String url, DownloadListener listener) {
		// -1 marks the size as unknown.
		downloadSized(url, -1, listener);
	}

	/**
	 * Downloads the file at the given url.
	 * 
	 * Will notify the listener through the approriate methods as the download is in progress.
	 * @param url file at URL
	 * @param fileSize the expected size of the file, or -1 if not known
	 * @param listener to be notified of the file progress or failure
	 */
	public void downloadSized(String url, long fileSize, DownloadListener listener) {
		// Each call replaces task, so cancel() reaches only the latest download.
		this.task = new DownloadTask(this, url, fileSize, listener, errorListener);
		Thread thread = new Thread(task);
		thread.start();
	}

	/**
	 * Cancels the active download
	 */
	public void cancel() {
		Gdx.app.log("FileDownloader", "cancelling...");
		if (task != null) {
			task.cancel();
		}
	}

	/**
	 * Runs on the calling thread and passes each line to the listener in order.
	 */
	public void readLines(final String filepath, LineListener listener) {
		FileHandle handle = Gdx.files.local(filepath);
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			// Desktop reads from external storage, while other platforms read local storage.
			handle = Gdx.files.external(filepath);
		}
		if (handle == null) {
			if (errorListener != null) {
				errorListener.onError(new Exception("file handle is null when trying to parse downloaded file"));
			}
			return;
		}
		if (!handle.exists()) {
			// A missing file returns without calling onFailed, so the listener gets no end signal.
			return;
		}

		BufferedReader in = null;
		InputStream inputStream = null;

		try {
			inputStream = new FileInputStream(handle.file());
			in = new BufferedReader(new InputStreamReader(inputStream));
			String line;

			while ((line = in.readLine()) != null) {
				listener.onComplete(line);
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try { inputStream.close(); } catch (IOException e) { e.printStackTrace(); }
			}
			if (in != null) {
				try { in.close(); } catch (IOException e) {}
			}
		}
		// also reached after a read error
		listener.onFailed();
	}

	/**
	 * Creates the directory as a side effect if it is absent.
	 */
	FileHandle assetsDir() {
		FileHandle base = GameHolder.externalDirectory(baseDirectory);
		FileHandle ret = base.child("Assets" + File.separator);
		ret.mkdirs();
		return ret;
	}

	FileHandle downloadsDir() {
		FileHandle base = GameHolder.externalDirectory(baseDirectory);
		FileHandle ret = base.child("Downloads" + File.separator);
		ret.mkdirs();
		return ret;
	}
	
	public void clearCache() {
		// In MODE_B the cached assets and downloads are never deleted.
		if (GameConfig.defaultKind == LevelConstants.MODE_B) {
			return;
		}
		FileHandle asset = assetsDir();
		if (asset.exists()) {
			asset.deleteDirectory();
		}
		FileHandle download = downloadsDir();
		if (download.exists()) {
			download.deleteDirectory();
		}
	}
}
