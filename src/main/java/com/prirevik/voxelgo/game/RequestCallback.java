package com.prirevik.voxelgo.game;

/** Told whether a request to the server succeeded, with what it returned (null on failure). */
public interface RequestCallback {
    void onResult(boolean success, Object result);
}
