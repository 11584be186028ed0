/*
 * Plain enum of the two release channels, with no extra state.
 */
package com.prirevik.voxelgo;

public enum ReleaseChannel {
   BETA,
   LIVE
}
