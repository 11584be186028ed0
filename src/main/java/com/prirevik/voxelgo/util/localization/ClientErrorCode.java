package com.prirevik.voxelgo.util.localization;

import com.prirevik.voxelgo.errors.ErrorCode;

/**
 * Error codes that the client raises itself, under the name PlayerData uses; each is the
 * ErrorCode of the same name.
 */
public final class ClientErrorCode {
    public static final ErrorCode HERO_ABOVE_TEAM_LEVEL = ErrorCode.HERO_ABOVE_TEAM_LEVEL;

    private ClientErrorCode() {
    }
}
