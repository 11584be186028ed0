package com.prirevik.voxelgo.core;

/**
 * The object that GdxPools' data pool hands out; nothing reads a member of it yet.
 */
public class PooledData {
}
