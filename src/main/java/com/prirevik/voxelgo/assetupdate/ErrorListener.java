/*
 * Single-method callback that receives a Throwable reported by its caller.
 */
package com.prirevik.voxelgo.assetupdate;

public interface ErrorListener {
   void onError(Throwable error);
}
