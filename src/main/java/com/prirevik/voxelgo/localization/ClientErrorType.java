package com.prirevik.voxelgo.localization;

/**
 * Client error types, each with a string label.
 */
public enum ClientErrorType {
    CONTENT_DOWNLOAD("ContentDownload"),
    OUT_OF_MEMORY("OutOfMemory"),
    MEMORY_CRITICAL("MemoryCritical"),
    LOGIN_REQUEST("LoginRequest"),
    CAMERA_ERROR("CameraError"),
    INVALID_COMBAT_FORMATION("InvalidCombatFormation");

    /**
     * The label is the constant name in camel case; getLabel returns it rather than name().
     */
    private String label;

    ClientErrorType(String label) {
        this.label = label;
    }

    /**
     * @return the label of this {@link ClientErrorType}
     */
    public final String getLabel() {
        return label;
    }
}
