package com.prirevik.voxelgo.social;

import java.util.Map;

/**
 * Receives the signed-in user's details, keyed by field; a field the service does not know is absent.
 */
public interface UserInfoCallback {
   void onUserInfo(Map<UserInfoField, String> info);
}
