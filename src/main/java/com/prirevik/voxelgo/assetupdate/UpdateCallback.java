package com.prirevik.voxelgo.assetupdate;

public interface UpdateCallback {
    void onComplete();
    void onFailure();

    /**
     * Called periodically when files are downloaded
     * @param readyPercent percent, 0-100
     * @param readyBytes total bytes downloaded
     * @param totalBytes total bytes needed
     */
    void onProgress(int readyPercent, long readyBytes, long totalBytes);
    /**
     * Gets the sum of the known archive sizes, which is 0 when no Size was parsable.
     */
    void onStart(long bytes);
    void onCancel();
}
