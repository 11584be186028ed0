package com.prirevik.voxelgo.assetupdate;

import java.util.Comparator;
import java.util.Map;

/**
 * Sorts rows by ascending numeric Revision, so lower revisions are queued first.
 */
final class RevisionComparator implements Comparator<Map<String, String>> {
	
	@Override
	public int compare(Map<String, String> o1, Map<String, String> o2) {
		int diff = 0;
		try {
			diff = Integer.parseInt(o1.get("Revision")) - Integer.parseInt(o2.get("Revision"));
		} catch (NumberFormatException e) {}
		return diff;
	}
}
