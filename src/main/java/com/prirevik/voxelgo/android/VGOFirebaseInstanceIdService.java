/*
 * Saves the token returned by the Firebase instance ID object on each refresh into voxelgoPrefs
 * under push_notif_android_token, overwriting the previous value.
 */
package com.prirevik.voxelgo.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class VGOFirebaseInstanceIdService extends FirebaseInstanceIdService {
	
    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().c();
        
        SharedPreferences sharedPref = getSharedPreferences("voxelgoPrefs", Context.MODE_PRIVATE);
        sharedPref.edit().putString("push_notif_android_token", token).apply();
    }
}
