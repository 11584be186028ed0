/*
 * Turns a tab-separated index file into the updater's archive queue. Lines arrive through
 * onComplete and are stored as column-name maps. onFailed, called after the last line, filters and
 * sorts those rows by revision, then queues each matching row for the wanted categories before
 * telling the callback to start or complete.
 */
package com.prirevik.voxelgo.assetupdate;

import static com.prirevik.voxelgo.assetupdate.CategoryUpdater.log;

import com.prirevik.voxelgo.AssetFormat;
import com.prirevik.voxelgo.LoadPhase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class IndexParser implements LineListener {

	private CategoryUpdater owner;
	private int lineCount;
	private List<String> header;
	private List<Map<String, String>> rows;

	IndexParser(CategoryUpdater owner) {
		this.owner = owner;
		lineCount = 0;
		header = new ArrayList<String>();
		rows = new ArrayList<Map<String, String>>();
	}

	@Override
	public void onComplete(String line) {
		if (owner.cancelled) {
			return;
		}

		// the first line holds the column names
		if (lineCount == 0) {
			for (String headerCellOne : line.split("\t")) {
				header.add(headerCellOne);
			}
		} else {
			// String.split drops trailing empty cells, and short rows get empty strings for
			// missing columns: with header Category, URL, Size, the line "A\tB" yields Size = "".
			// Cells beyond the header are ignored.
			String[] cells = line.split("\t");

			Map<String, String> row = new HashMap<String, String>();
			for (int cellNum = 0; cellNum < header.size(); cellNum++) {
				String headerCell = header.get(cellNum);
				String value = "";
				if (cellNum < cells.length) {
					value = cells[cellNum];
				}
				row.put(headerCell, value);
			}
			rows.add(row);
		}
		lineCount++;
	}

	@Override
	public void onFailed() {
		if (owner.cancelled) {
			return;
		}

		log("index complete");

		// Both copies are taken before rows is filtered, so each list starts from every parsed
		// row.
		List<Map<String, String>> streamedRows = new ArrayList<Map<String, String>>(rows);
		List<Map<String, String>> txtRows = new ArrayList<Map<String, String>>(rows);
		
		// removeExcluded keeps only rows whose Environment, Density and Compression all equal the
		// given values, ignoring case. A row missing any of those columns is dropped.
		removeExcluded(rows, owner.branch, owner.indexType, owner.archiveType);
		removeExcluded(streamedRows, owner.branch, owner.backupIndexType, owner.backupArchiveType);
		removeExcluded(txtRows, owner.branch, owner.backupIndexType, AssetFormat.TXT.name());

		RevisionComparator comp = new RevisionComparator();
		Collections.sort(rows, comp);
		Collections.sort(streamedRows, comp);
		Collections.sort(txtRows, comp);

		if (owner.cancelled) {
			return;
		}

		for (LoadPhase cat : owner.categories) {
			List<Map<String, String>> rowsToUse = rows;
			// Streamed categories use the backup density and compression, persistent ones use the
			// backup density with TXT, and all others use the primary types.
			if (cat.isStreamed()) {
				rowsToUse = streamedRows;
			} else if (cat.isPersistent()) {
				rowsToUse = txtRows;
			}
			for (Map<String, String> row : rowsToUse) {
				if (row.get("Category") != null && row.get("Category").equals(cat.name())) {
					String url = row.get("URL");
					// A URL already marked true in prefs is skipped unless its category is in
					// enabledCategories, which forces a fresh download.
					if (owner.prefs.getBoolean(url, false)) {
						if (!owner.enabledCategories.contains(cat)) {
							continue;
						}
					}
					ArchiveEntry entry = new ArchiveEntry(owner, url);
					owner.archiveQueue.add(entry);

					// Found a world additional and we're going to download it, which means we don't have one now
					if (cat == LoadPhase.WORLD_ADDITIONAL) {
						log("Setting hasWorldAdditional to false during download");
						owner.app.getAssetManager().setHasWorldAdditional(false);
					}

					// A missing or non-numeric Size leaves entry.size at -1 and adds nothing to
					// totalBytes. ArchiveDownloadListener falls back to its size-free percentage
					// only if no row had a size.
					try {
						entry.size = Long.parseLong(row.get("Size"));
						owner.totalBytes += entry.size;
					} catch (NumberFormatException e) {}
				}
			}
		}

		// No download begins here: onStart only passes the byte total, and startArchives in
		// CategoryUpdater is what starts the queue.
		if (owner.archiveQueue.size() > 0) {
			owner.totalArchives = owner.archiveQueue.size();
			owner.callback.onStart(owner.totalBytes);
		} else {
			log("nothing to download, update complete");
			owner.callback.onComplete();
		}
	}

	private void removeExcluded(List<Map<String, String>> rowsList, String branch, String density, String compression) {
		List<Map<String, String>> toBeRemoved = new ArrayList<Map<String, String>>();
		toBeRemoved.addAll(filterOut(rowsList, "Environment", branch));
		toBeRemoved.addAll(filterOut(rowsList, "Density", density));
		toBeRemoved.addAll(filterOut(rowsList, "Compression", compression));
		for (Map<String, String> row : toBeRemoved) {
			rowsList.remove(row);
		}
	}

	/**
	 * Returns list of items NOT containing the given value
	 */
	private static List<Map<String, String>> filterOut(List<Map<String, String>> list, String key, String val) {
		List<Map<String, String>> newList = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : list) {
			String v = row.get(key);
			if (v != null && v.equalsIgnoreCase(val)) {
				continue;
			}
			newList.add(row);
		}
		return newList;
	}

}
