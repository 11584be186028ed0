package com.prirevik.voxelgo.assetupdate;

public interface DownloadListener2 {
   void onFailed();

   void onComplete(String result);
}
