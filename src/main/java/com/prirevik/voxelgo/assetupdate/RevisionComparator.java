/*
 * Orders index rows by ascending numeric Revision. Rows whose Revision is missing or not an int
 * sort after all others.
 */
package com.prirevik.voxelgo.assetupdate;

import java.util.Comparator;
import java.util.Map;

final class RevisionComparator implements Comparator<Map<String, String>> {
	
	@Override
	public int compare(Map<String, String> o1, Map<String, String> o2) {
		return Long.compare(revision(o1), revision(o2));
	}

	private static long revision(Map<String, String> row) {
		try {
			return Integer.parseInt(row.get("Revision"));
		} catch (NumberFormatException e) {
			return Long.MAX_VALUE;
		}
	}
}
