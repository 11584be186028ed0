package com.prirevik.voxelgo.game;

/** The name some callers give RequestCallback; every ResultCallback is one. */
public interface ResultCallback extends RequestCallback {
}
