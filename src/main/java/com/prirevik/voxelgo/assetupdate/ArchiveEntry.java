package com.prirevik.voxelgo.assetupdate;

final class ArchiveEntry {

	public ArchiveEntry(CategoryUpdater owner, String url) {
		this.url = url;
	}

	public String url;
	/**
	 * Passed to downloadSized as the expected size.
	 */
	public long size = -1L; // -1 when the size is not known
}
