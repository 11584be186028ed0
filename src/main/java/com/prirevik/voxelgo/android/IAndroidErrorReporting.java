package com.prirevik.voxelgo.android;

/**
 * The application that collects crash reports: hands out the sender that passes them to the game
 * server.
 */
public interface IAndroidErrorReporting {
    ErrorSender getErrorSender();
}
