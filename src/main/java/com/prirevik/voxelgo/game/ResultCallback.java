package com.prirevik.voxelgo.game;

/** The name some callers give ResultCallback2; every ResultCallback is one. */
public interface ResultCallback extends ResultCallback2 {
}
