/*
 * Reports an outcome: a bare failure, or completion with a result string.
 */
package com.prirevik.voxelgo.assetupdate;

public interface LineListener {
   void onFailed();

   void onComplete(String result);
}
