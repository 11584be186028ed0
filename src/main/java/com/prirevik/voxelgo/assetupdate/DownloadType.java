/*
 * Labels download-time reports as covering the index file or an archive.
 */
package com.prirevik.voxelgo.assetupdate;

enum DownloadType {
	INDEX,
	ARCHIVE
}
